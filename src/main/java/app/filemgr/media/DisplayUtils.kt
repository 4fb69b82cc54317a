/*
 * Converts dp with the system's display metrics: at density 3, dp(40) gives 120f. LOG is shared
 * under the adapter's tag.
 */
package app.filemgr.media

import android.content.res.Resources
import android.util.TypedValue
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Screen units and the media adapters' log. */
object DisplayUtils {
    @JvmField
    val LOG: Logger = LoggerFactory.getLogger("AbstractMediaFilesAdapter")

    /** dp in pixels of the screen. */
    @JvmStatic
    fun dp(value: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)
}
