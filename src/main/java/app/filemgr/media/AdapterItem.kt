package app.filemgr.media

import app.filelist.MediaFileInfo

/**
 * One row of a media list: a file (view type 0), a group header (1) or the trailing row (4).
 * checked tracks the row's selection.
 */
class AdapterItem @JvmOverloads constructor(
    @JvmField val mediaFile: MediaFileInfo? = null,
    @JvmField val viewType: Int = if (mediaFile == null) 4 else 0,
    @JvmField val header: String? = null,
    @JvmField var checked: Boolean = false,
) {
    /** Each set bit i of defaults takes parameter i's default, as Kotlin's default arguments do. */
    constructor(mediaFile: MediaFileInfo?, viewType: Int, header: String?, defaults: Int) : this(
        mediaFile,
        if (defaults and 2 != 0) (if (mediaFile == null) 4 else 0) else viewType,
        if (defaults and 4 != 0) null else header,
    )
}
