/*
 * Long-pressing a row flips its item's selection, redraws that row and passes the item to the
 * adapter's onItemSelected callback.
 */
package app.filebrowser

import android.view.View
import app.model.FileItem

internal class ItemLongClickListener(private val adapter: DirContentAdapter) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = v.tag as Int
        val item = adapter.visibleItems[position] as FileItem
        // A null selection counts as unselected, so it becomes true.
        item.selected = !(item.selected ?: false)
        adapter.notifyItemChanged(position)
        adapter.onItemSelected.invoke(item)
        return true
    }
}
