/*
 * Keeps three parallel lists of share targets and shows them as a pick list. Choosing entry n
 * starts intents[n], so the lists must keep the same length and order.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog

/** The apps that can take a share, in one order across intents, names and icons. */
class ShareChooserInfo(
    private val context: Context,
    val intents: ArrayList<Intent>,
    val names: ArrayList<String>,
    val icons: ArrayList<Drawable?>,
) {
    /** Lets the user pick an app and hands it the files; dialogs need an activity's themed context. */
    fun show(context: Context = this.context) {
        // With no targets, shows a one-button message dialog instead of an empty list, and stops.
        if (intents.isEmpty()) {
            AlertDialog.Builder(context).setMessage("没有可以分享的应用").setPositiveButton("确定", null).show()
            return
        }
        AlertDialog.Builder(context)
            .setTitle("分享")
            .setItems(names.toTypedArray()) { _, which -> context.startActivity(intents[which]) }
            .show()
    }
}
