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
                val context = target as FileExplorerActivity
                if (isChecked) {
                    val mode = context.dirContentAdapter
                    mode.let {
                        // NonSelectableItem rows are skipped. Every other visible item is cast to
                        // FileItem and reported through onItemSelected, both when selecting and
                        // when clearing.
                        for (item in mode!!.visibleItems) {
                            if (item is NonSelectableItem) {
                                continue
                            }
                            (item as FileItem).selected = true
                            mode!!.onItemSelected.invoke(item as FileItem)
                        }
                        // One full refresh after the loop updates every checkbox at once.
                        mode.notifyDataSetChanged()
                    }
                } else {
                    val mode = context.dirContentAdapter
                    mode.let {
                        for (item in mode!!.visibleItems) {
                            if (item is NonSelectableItem) {
                                continue
                            }
                            (item as FileItem).selected = false
                            mode!!.onItemSelected.invoke(item as FileItem)
                        }
                        mode.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                // button.tag must hold the row's index into visibleItems.
                val pos = button!!.tag as Int
                AppConstants.log("DirContentAdapter", "pos=" + pos + " check===: " + isChecked)
                val mode = target as DirContentAdapter
                val fileItem = mode.visibleItems[pos]
                (fileItem as FileItem).selected = isChecked
                // 选择项变更
                mode.onItemSelected.invoke(fileItem)
            }
        }
    }

}
