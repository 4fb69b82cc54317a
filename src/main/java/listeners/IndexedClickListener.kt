package listeners

import android.view.View
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.AdapterItem

/**
 * One click listener class for several call sites, chosen by kind. Kind 4: a row's select icon
 * toggles the row's selection; the view's tag holds the row's position.
 */
class IndexedClickListener(private val kind: Int, private val target: Any, private val extra: Any? = null) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val adapter = target as AbstractMediaFilesAdapter
                adapter.toggleChecked(extra as AdapterItem, view.tag as Int)
                adapter.notifySelectionChanged(adapter.totalCount)
            }
        }
    }
}
