/*
 * Serves as both a dialog-button listener and a view click listener, each dispatching on kind. A
 * kind that a given onClick variant does not handle makes that click do nothing. The target is
 * cast to the type the kind expects, so a mismatched pairing throws ClassCastException only when
 * the click happens.
 */
package listeners

import android.content.DialogInterface
import android.view.View
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.AdapterItem
import privacy.PrivacyDialogHelper

/**
 * One click listener for dialog buttons and views; kind picks what target is and what a click
 * does. Kind 1: the privacy confirmation's "leave" button rejects the policy. Kind 4: a media
 * row's select icon toggles the row's selection; the view's tag holds the row's position.
 */
class IndexedClickListener @JvmOverloads constructor(
    private val kind: Int,
    private val target: Any,
    private val item: Any? = null,
) : DialogInterface.OnClickListener, View.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                (target as PrivacyDialogHelper).listener.invoke(false)
            }
        }
    }

    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val adapter = target as AbstractMediaFilesAdapter
                // item is cast to a non-null AdapterItem, so kind 4 needs the three-argument
                // constructor. The view's tag must be a boxed Int.
                adapter.toggleChecked(item as AdapterItem, view.tag as Int)
                // After the toggle, the change is reported with the adapter's totalCount.
                adapter.notifySelectionChanged(adapter.totalCount)
            }
        }
    }
}
