/*
 * Toggles the row at the tag's position, then reports the adapter's total count. The tag must be
 * an Integer or the cast throws. Returning true consumes the long press, so no plain click
 * follows.
 */
package app.filemgr.media

import android.view.View

/** A long press on a row toggles its selection; the view's tag holds the row's position. */
class RowLongClickListener(private val adapter: AbstractMediaFilesAdapter, private val item: AdapterItem) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.toggleChecked(item, view.tag as Int)
        adapter.notifySelectionChanged(adapter.totalCount)
        return true
    }
}
