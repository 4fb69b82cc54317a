/*
 * Routes one click to one of many actions, chosen by the integer kind fixed at construction, and
 * casts the stored target to the type that action works on. Kinds 6, 12 and 13 also read an Int
 * index from the clicked view's tag, so that view must carry one. The listener keeps no state
 * beyond kind and target; each action reads and changes state on its target. Only kind 13 hands
 * work to a coroutine task, and every other branch finishes inside onClick.
 */
package app.listeners

import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.audio.AudioActionHandler
import app.audio.AudioTaskDefaults
import app.audio.NoProgressCallback as TaskCallback
import app.binding.MainActivityBinding
import app.filebrowser.DirContentAdapter
import app.model.DirectoryItem
import app.model.FileItem
import app.filelist.CategoryItem
import app.filelist.AudioListFragment
import app.filelist.MediaAdapter
import app.filelist.MediaUriCollector
import app.filemgr.media.AdapterItem
import app.filemgr.media.AppUtils
import app.filemgr.media.BaseSelectionFragment
import androidx.appcompat.widget.PopupMenu
import app.print.TableViewAdapter
import app.table.SortStatus
import com.ixbeto.alldocumentreader.activity.PrintPdfActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.MaterialDatePicker
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.MainActivity

/**
 * kind and target must match when the listener is built: if the target is not the type the chosen
 * branch casts to, a ClassCastException is thrown only when the view is clicked. Any kind not
 * listed falls to the last branch, which expects a BaseSelectionFragment.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
            when (kind) {
                        13-> {
                            // The tag holds the row's position in adapter.rows and is read at
                            // click time, so it must stay current when the row is rebound.
                            val position= (view?.tag as Int)
                            val adapter = target as MediaAdapter
                            val item = adapter.rows[position] as AdapterItem
                            // Any checked item means selection mode, so a plain click changes the
                            // selection instead of opening the file.
                            if (adapter.checkedItems.size > 0) {
                                // in selection mode a click toggles the item
                                adapter.toggleChecked(item, position)
                                adapter.notifySelectionChanged(adapter.totalCount)
                            } else {
                                val mediaInfo = item.mediaFile
                                if (mediaInfo != null) {
                                    // Outside selection mode, the item opens only when it has a
                                    // mediaFile that resolves to a content Uri; otherwise the
                                    // click does nothing.
                                    val activity = adapter.activity
                                    val mediaUri = mediaInfo.getContentUri(activity)
                                    if (mediaUri != null) {
                                        // The task runs in the activity's lifecycleScope, so it is
                                        // cancelled if the activity is destroyed before it
                                        // finishes.
                                        AppUtils.launchTask(
                                                activity.lifecycleScope,
                                                AudioTaskDefaults(),
                                                MediaUriCollector(adapter, null),
                                                AudioActionHandler(mediaUri, adapter, 5),
                                                TaskCallback(4)
                                        )
                                    }
                                }
                            }
                        }
                        12 -> {
                            // The tag is the index of the chosen option and is passed unchanged to
                            // the category item.
                            val optionIndex = (view?.tag as Int)

                            (target as CategoryItem).clickHandler(optionIndex)

                        }

                        11 -> { // puts the single checked file into the play queue right after the current track
                            val fragment = (target as AudioListFragment)

                            val adapter = fragment.itemAdapter
                            if (adapter != null) {
                                val checked = adapter.checkedItems
                                // Only a single checked item is inserted. With zero or several
                                // checked, nothing is queued, but the action still ends and the
                                // selection is cleared below.
                                if (checked != null && checked.size == 1) {
                                    val mediaInfo = checked[0].mediaFile
                                    if (mediaInfo != null) {
                                        val mediaUri = mediaInfo.getContentUri(fragment.requireContext())
                                        if (mediaUri != null) {
                                            val svcConnection = fragment.audioPlaybackServiceConnection
                                            // With no connection or binder, the queue is left
                                            // alone, but the toast still shows.
                                            svcConnection?.binder?.apply {

                                                val mediaService = this

                                                //write new queue
                                                val srcUri = mediaService.currentUri
                                                val uriQueue = mediaService.queue ?: mutableListOf()
                                                val newQueue: MutableList<Uri?> = mutableListOf<Uri?>()
                                                // Rebuilds the queue in one pass: every entry except
                                                // the chosen Uri is copied, and the chosen Uri is
                                                // placed right after the current one. Example: queue
                                                // [A, B, C] with current B and chosen D gives [A, B,
                                                // D, C]. Chosen A with current C gives [B, C, A], so
                                                // the Uri moves rather than being duplicated. If the
                                                // current Uri is not in the queue, the chosen Uri
                                                // does not end up in it.
                                                uriQueue?.forEach()
                                                {
                                                    if (it != mediaUri) {
                                                        newQueue.add(it)
                                                    }
                                                    if (it == srcUri)
                                                        newQueue.add(mediaUri)
                                                }

                                                // The queue is assigned before onQueueChanged runs,
                                                // so the listener reads the new order.
                                                mediaService.queue = (newQueue)

                                                mediaService.listener?.onQueueChanged()

                                            }
                                            Toast.makeText(fragment.requireContext(), R.string.msg_toast_appended, Toast.LENGTH_LONG).show()
                                        }
                                    }
                                }
                            }
                            // These run whatever the branches above did, so the action ends and
                            // all checks clear even when nothing was queued.
                            fragment.onActionDone()
                            fragment.itemAdapter?.uncheckAll()
                        }
                        10 -> {
                            val sheetBehavior = (target as BottomSheetBehavior<*>)
                            // Any state other than expanded, such as collapsed, hidden or
                            // mid-drag, leads to expanded; only an expanded sheet collapses.
                            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            } else {
                                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }

                        }
                        9 -> {
                            val activity = (target as MainActivity)
                            // The flag is flipped first and then read, so the fade follows the new
                            // value: hidden gives a 400 ms fade-out and shown gives a 500 ms
                            // fade-in.
                            activity.optionsShown = activity.optionsShown.not()
                            run {
                                val contentView: View =  (activity.binding  as MainActivityBinding).contentView
                                val fadeIn =  activity.optionsShown
                                if(fadeIn.not())
                                    AppUtils.fadeOut(contentView, 400L)
                                else
                                    AppUtils.fadeIn(contentView, 500L)

                            }
                        }
                        8 -> {
                            // PopupMenu.show throws when the popup has no anchor.
                            (target as PopupMenu).show()
                        }

                        7 -> {
                            (target as MaterialDatePicker<*>).dismiss()
                        }
                        6 -> {
                            val position = (view?.tag as Int)
                            val adapter = (target) as DirContentAdapter
                            val itemClicked =
                                    (adapter.visibleItems[position] as FileItem)
                            if (itemClicked is DirectoryItem) {
                                val path = itemClicked.path
                                // The current path moves only when onDirClick reports the click
                                // as handled. Non-directory items go to onFileClick
                                // instead.
                                val handled = adapter.onDirClick(path) as Boolean
                                if (handled) adapter.setCurrentPath(itemClicked.path)
                            } else {
                                adapter.onFileClick(itemClicked)
                            }
                        }
                        5 -> {
                           val popup = (target as PopupWindow)
                            popup.dismiss()
                        }
                        4 -> {
                            val tableView = (target as TableViewAdapter).tableView

                            // Any status other than ascending, including unsorted, sorts
                            // ascending, so repeated clicks alternate ascending, descending,
                            // ascending.
                            if (tableView.getRowHeaderSortingStatus() != SortStatus.ASCENDING) {
                                Log.d("TableViewAdapter", "Order Ascending")
                                tableView.sortRows(SortStatus.ASCENDING)
                            } else {
                                Log.d("TableViewAdapter", "Order Descending")
                                tableView.sortRows(SortStatus.DESCENDING)
                            }
                        }
                        3 -> {

                            (target as PrintPdfActivity).onBackPressed()
                        }
                        2 -> {
                            (target as PasswordToggleEndIconDelegate).apply {

                                passwordField?.let {
                                    // keep the cursor position across the change
                                    val pos = it.selectionEnd
                                    if (it.transformationMethod is PasswordTransformationMethod) {
                                        //showing text
                                        it.transformationMethod = null
                                    } else {
                                        it.transformationMethod =
                                                PasswordTransformationMethod.getInstance()
                                    }
                                    if (pos >= 0) it.setSelection(pos)
                                    // refreshState runs only after the transformation and cursor
                                    // are set, and not at all when passwordField is null.
                                    refreshState()
                                }
                            }
                        }
                        1 -> {
                            (target as Updater).update()
                        }
                        0 -> {
                            // With no editText, nothing is cleared and refreshState is not called.
                            val view = (target as ClearTextEndIconDelegate).editText

                            view?.let {
                                it.text?.clear()
                                (target as ClearTextEndIconDelegate).refreshState()
                            }
                        }

                        else ->{
                            // toggled is flipped before the hook runs, so onToggleOn and
                            // onToggleOff see the new value, while the old value decides which
                            // hook is called.
                            val fragment = target as BaseSelectionFragment
                            val wasToggled = fragment.toggled
                            fragment.toggled = !wasToggled
                            if (!wasToggled) fragment.onToggleOn() else fragment.onToggleOff()
                        }
            }


            
    }
}
