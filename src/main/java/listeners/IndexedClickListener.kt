package listeners

import android.content.DialogInterface
import android.view.View
import privacy.PrivacyDialogHelper

/**
 * One click listener for dialog buttons and views; kind picks what target is and what a click
 * does. Kind 1: the privacy confirmation's "leave" button rejects the policy. Kind 4 (a media
 * row's select icon, View clicks) is added by the lead with AbstractMediaFilesAdapter.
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
    }
}
