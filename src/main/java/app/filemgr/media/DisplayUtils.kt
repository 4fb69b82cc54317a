package app.filemgr.media

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Screen units and the media adapters' log. */
object DisplayUtils {
    @JvmField
    val LOG: Logger = LoggerFactory.getLogger("AbstractMediaFilesAdapter")

    @JvmStatic
    fun dp(value: Int): Float = AppUtils.dpToPx(value)
}
