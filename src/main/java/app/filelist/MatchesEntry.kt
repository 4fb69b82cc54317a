package app.filelist

import java.io.File

/** True when item is select itself or lies inside the folder select. */
fun matchesEntry(select: MediaFileInfo, item: MediaFileInfo): Boolean =
    item.path == select.path || item.path.startsWith(select.path + File.separator)
