/*
 * Adapts a no-argument function to a dialog button: any button press runs it, and its result is
 * dropped.
 */
package app.ui

import android.content.DialogInterface

/** A dialog button that runs action; kind tells the call sites apart. */
class ActionClickListener(private val kind: Int, private val action: () -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
