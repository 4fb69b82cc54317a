/*
 * Builds a plain AlertDialog whose custom view is a horizontal row holding a spinning ProgressBar
 * and one text line; set message before calling create().
 */
package app.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** Builds a dialog that shows a spinner and message while a task runs; kind tells the call sites apart. */
class ProgressDialogBuilder(private val kind: Int, private val context: Context) {
    var message: String? = null

    fun create(): AlertDialog {
        // Converts 16dp to pixels and truncates the result; for example, density 1.5 gives 24.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.HORIZONTAL
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        val text = TextView(context)
        // message is read only here, so changing it after create() does not change a dialog that
        // is already built.
        text.text = message
        text.setPadding(padding, 0, 0, 0)
        content.addView(text)
        // The dialog cannot be cancelled, so the back key and outside taps leave it open and the
        // caller has to dismiss it.
        return AlertDialog.Builder(context).setView(content).setCancelable(false).create()
    }
}
