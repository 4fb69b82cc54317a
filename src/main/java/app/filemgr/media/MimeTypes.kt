package app.filemgr.media

import android.webkit.MimeTypeMap

object MimeTypes {
    /** The MIME type of path's extension, or all files when it is unknown. */
    @JvmStatic
    fun getMimeType(path: String?): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.orEmpty().substringAfterLast('.', "").lowercase())
            ?: "*/*"
}
