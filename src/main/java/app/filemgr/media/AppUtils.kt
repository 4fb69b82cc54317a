package app.filemgr.media

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Helpers shared by the screens: logging, preferences, toasts, view animations and tasks. */
object AppUtils {
    @JvmField
    val LOG: Logger = LoggerFactory.getLogger("FileManager")

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Fades the view out over duration ms, then removes it from the layout. */
    @JvmStatic
    fun animateHide(view: View, duration: Int) {
        fadeOut(view, duration.toLong())
    }

    /** Shows the view and fades it in over duration ms. */
    @JvmStatic
    fun animateShow(view: View, duration: Int) {
        fadeIn(view, duration.toLong())
    }

    @JvmStatic
    fun fadeIn(view: View, duration: Long) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    @JvmStatic
    fun fadeOut(view: View, duration: Long) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }

    /**
     * Runs a task in scope: starter first, then the task on the IO dispatcher; each value that the
     * task reports reaches onProgress on the main thread, and its result reaches onResult.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchTask(
        scope: CoroutineScope,
        starter: Function0<*>,
        task: Function2<*, *, *>,
        onResult: Function1<*, *>,
        onProgress: Function1<*, *>,
    ) {
        scope.launch {
            runTask(
                { starter() },
                onResult as (Any?) -> Unit,
                task as suspend (suspend (Any?) -> Unit) -> Any?,
                onProgress as (Any?) -> Unit,
            )
        }
    }
}
