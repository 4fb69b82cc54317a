/*
 * A Kotlin function type that Java can call, dispatched on kind. Unknown kinds do nothing, and
 * every call returns Unit. The three list kinds share one shape: a null value is skipped,
 * otherwise the summary-and-files pair is stored on the fragment and setupList is called after it.
 * Subclasses may override invoke entirely.
 */
package observers

import app.filelist.AppsListFragment
import app.filelist.CategoryFragment
import app.filelist.ImagesListFragment
import app.filelist.MediaFileInfo
import app.filelist.MediaListFragment
import com.zeus.mbassist.splash.ZSplashActivity

/**
 * One callback class for several call sites; kind picks what target is and what happens with the
 * value passed in. The home page's and the audio page's handlers extend it.
 */
open class FragmentCallback(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // a file row was opened in a category list
            5 -> (target as MediaListFragment).onMediaFileSelected(value as MediaFileInfo)
            // a category list's summary and files arrived; null means still loading
            6 -> if (value != null) (target as AppsListFragment).run {
                // The cast checks only that the value is a Pair, not its element types. Any other
                // non-null value throws ClassCastException.
                fileStorageSummaryAndMediaFileInfo = value as Pair<*, *>
                setupList()
            }
            7 -> if (value != null) (target as CategoryFragment).run {
                fileStorageSummaryAndMediaFileInfo = value as Pair<*, *>
                setupList()
            }
            8 -> if (value != null) (target as ImagesListFragment).run {
                fileStorageSummaryAndMediaFileInfo = value as Pair<*, *>
                setupList()
            }
            // the privacy consent dialog's answer on the splash screen
            20 -> (target as ZSplashActivity).onPrivacyResult(value as Boolean)
        }
        // Returning Unit lets Java callers treat this as a Function1 and ignore the result.
        return Unit
    }
}
