/*
 * Click handler shared by two screens. The type picks the role, and first, second and third hold
 * role-specific objects. Type 0 serves the hidden-files entry of the explorer popup: it closes the
 * popup, flips the activity's showHiddenFiles flag, relabels the entry and rebuilds the directory
 * adapter's visible list. Any other type serves a media list row. While at least one item is
 * checked, a tap toggles that row's check. With nothing checked, a tap reports the item to the
 * adapter's listener and then opens the file.
 */
package app.explorer

import android.util.Log
import android.view.View
import android.widget.PopupWindow
import app.binding.ActivityFileExplorerBinding
import app.filebrowser.DirContentAdapter
import app.filelist.MediaFileInfo
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.AdapterItem
import app.popup.PopupMenuBinding
import app.common.AppConstants
import com.garrofen.file.explorer.FileExplorerActivity
import java.lang.ref.WeakReference

class ExplorerClickListener(val type: Int, val first: Any, val second: Any, val third: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val popup = first as PopupWindow
                popup.dismiss()
                val activity = second as FileExplorerActivity
                // Flipping showHiddenFiles shows or hides the hidden files. The label then
                // names the next action, not the current state.
                activity.showHiddenFiles = !activity.showHiddenFiles
                val popupBinding = third as PopupMenuBinding
                if (activity.showHiddenFiles) {
                    popupBinding.hiddenFilesText.text = "不显示隐藏文件"
                } else {
                    popupBinding.hiddenFilesText.text = "显示隐藏文件"
                }
                val binding = activity.binding as ActivityFileExplorerBinding
                val recyclerView = binding.dirContentList
                recyclerView.let {
                    val adapter = recyclerView.adapter
                    adapter?.let {
                        val recyclerViewAdapter = recyclerView.adapter as DirContentAdapter
                        // The adapter gets the new flag before the rebuild below, so
                        // getFilteredItems reads the updated value.
                        recyclerViewAdapter.setShowHidden(activity.showHiddenFiles)
                        Log.i("DirContentAdapter", "setShowHideFile: " + recyclerViewAdapter.getShowHidden())
                        // The visible list is cleared and refilled from the filtered items.
                        // Re-applying the current sort rule then orders the refilled list.
                        recyclerViewAdapter.getVisibleItems().clear()
                        recyclerViewAdapter.getVisibleItems().addAll(recyclerViewAdapter.getFilteredItems())
                        recyclerViewAdapter.setSortRule(recyclerViewAdapter.getSortRule())
                    }
                }
            }
            else -> {
                // The row position comes from the view's tag, which must be an Int set when the
                // row was bound.
                val position = view!!.tag as Int
                val mediaFileInfo = first as MediaFileInfo
                AppConstants.log("click===mediaFileInfo===" + mediaFileInfo)
                val adapter = second as AbstractMediaFilesAdapter
                // With one or more items checked, a tap grows or shrinks the selection instead of
                // opening the file.
                if (adapter.checkedItems.size > 0) {
                    adapter.toggleChecked(third as AdapterItem, position)
                    adapter.notifySelectionChanged(adapter.totalCount)
                } else {
                    val listener = adapter.listener
                    listener?.invoke(mediaFileInfo)
                    // The activity is passed through a WeakReference, so openFile does not keep
                    // the activity alive.
                    mediaFileInfo.openFile(WeakReference(adapter.activity))
                }
            }
        }
    }
}
