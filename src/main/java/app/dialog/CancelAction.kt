/*
 * Dismisses the dialog passed to onClick whatever button index arrives, so one instance can serve
 * as any button of any dialog.
 */
package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes its dialog; kind tells the call sites apart in logs. */
class CancelAction(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
