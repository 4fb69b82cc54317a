/*
 * Turns checkbox changes into file selection in the explorer list. The integer type picks the
 * role, and target holds either the activity or the adapter. Type 0 works as a select-all switch:
 * it sets or clears the selected flag on each visible FileItem, reports each one through the
 * adapter's onItemSelected callback, then redraws the list once. Type 1 serves a single row and
 * reads the row position from the button's tag, so that tag must be set before the listener fires.
 */
package app.explorer

import android.widget.CompoundButton
import app.filebrowser.DirContentAdapter
import app.model.FileItem
import app.model.NonSelectableItem
import app.common.AppConstants
import com.garrofen.file.explorer.FileExplorerActivity

/**
 * type 0 handles select-all for the activity, 1 handles one row's checkbox for an adapter.
 */
class CheckChangeListener(val type: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                AppConstants.log("FileExplorerActivity", "selectAll: " + isChecked)
                val activity = target as FileExplorerActivity
                if (isChecked) {
                    val adapter = activity.dirContentAdapter
                    adapter.let {
                        for (item in adapter!!.visibleItems) {
                            // NonSelectableItem entries are skipped. Every other visible item must
                            // be a FileItem, or the cast below throws ClassCastException.
                            if (item is NonSelectableItem) {
                                continue
                            }
                            (item as FileItem).selected = true
                            adapter!!.onItemSelected.invoke(item)
                        }
                        // A single full refresh after the loop rebinds every row's checkbox to its
                        // new state, instead of one update per item.
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    val adapter = activity.dirContentAdapter
                    adapter.let {
                        for (item in adapter!!.visibleItems) {
                            if (item is NonSelectableItem) {
                                continue
                            }
                            (item as FileItem).selected = false
                            adapter!!.onItemSelected.invoke(item)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                // The tag must hold an Int index into visibleItems. A missing tag or an index past
                // the end of the list throws.
                val pos = button!!.tag as Int
                AppConstants.log("DirContentAdapter", "pos=" + pos + " check===: " + isChecked)
                val adapter = target as DirContentAdapter
                // No notify call follows here, because the checkbox that fired this change already
                // shows the new state.
                val fileItem = adapter.visibleItems[pos]
                (fileItem as FileItem).selected = isChecked
                // 选择项变更
                adapter.onItemSelected.invoke(fileItem)
            }
        }
    }

}
