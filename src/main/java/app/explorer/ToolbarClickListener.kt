/*
 * Dispatches the explorer's toolbar and menu buttons, with type picking the action for the given
 * activity. Share, delete and the more popup act directly on activity.selectedFiles. Copy and move
 * only change the activity's operation state. The finish button (type 5) later reads that state to
 * choose between pasting and moving into the current path. Delete asks for confirmation through
 * DialogConfirmListener type 0. Popup entries are routed to PopupItemClickListener,
 * PopupClickListener or ExplorerClickListener. Paste and move run in coroutines on the activity's
 * lifecycleScope.
 */
package app.explorer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ActivityFileExplorerBinding
import app.listeners.ClickDispatcher
import app.popup.PopupMenuBinding
import app.common.AppConstants
import com.garrofen.file.explorer.FileExplorerActivity
import com.garrofen.file.explorer.R
import kotlinx.coroutines.launch
import java.io.File

class ToolbarClickListener(val activity: FileExplorerActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // 分享
                AppConstants.log("jdoe", "fileShare")
                val selection = activity.selectedFiles
                // Directories are dropped at this step. A selection of only folders therefore ends
                // in the empty-selection toast.
                var files = selection.map { File(it.path) }
                files = files.filter { it.isFile }
                if (files.isEmpty()) {
                    Toast.makeText(activity, "请选择文件", Toast.LENGTH_SHORT).show()
                } else {
                    if (files.isNotEmpty()) {
                        val builder = StrictMode.VmPolicy.Builder()
                        StrictMode.setVmPolicy(builder.build())
                        builder.detectFileUriExposure()
                        val shareIntent = Intent("android.intent.action.SEND_MULTIPLE")
                        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val fileUris = ArrayList<Uri>()
                        files.forEach {
                            fileUris.add(Uri.fromFile(it))
                        }
                        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris)
                        // The wildcard MIME type matches any share target, since the selected
                        // files may be of mixed types.
                        shareIntent.type = "*/*"
                        activity.startActivity(Intent.createChooser(shareIntent, "分享"))
                    }
                }
            }
            1 -> {
                // 复制
                AppConstants.log("jdoe", "fileCopy")
                // Copying only enters COPYING mode here. The copy itself happens when the finish
                // button (type 5) is pressed in the destination folder.
                activity.setOperationState(FileExplorerMode.COPYING)
            }
            2 -> {
                // 移动
                AppConstants.log("jdoe", "fileMove")
                // Moving likewise only enters MOVING mode, and the move waits for the finish
                // button.
                activity.setOperationState(FileExplorerMode.MOVING)
            }
            3 -> {
                // 删除
                AppConstants.log("jdoe", "fileDelete")
                activity.setOperationState(FileExplorerMode.DELETING)
                // The paths are copied into a new list now, so the confirm listener deletes
                // exactly this selection.
                val files = activity.selectedFiles.map { it.path }
                AppConstants.log("jdoe", "doDelete===files=" + files)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("删除文件")
                builder.setMessage("确定删除选中的文件吗?")
                builder.setPositiveButton("确定", DialogConfirmListener(0, activity, files))
                builder.setNegativeButton("取消", DialogDismissListener(activity, 0))
                builder.show()
            }
            4 -> {
                // 更多
                AppConstants.log("jdoe", "fileMore")
                val popup = PopupWindow(LayoutInflater.from(activity).inflate(R.layout.explorer_more_popup, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // f_info, f_rename and f_cut must exist in the popup's content view. The
                // asserts below throw if any of them is absent.
                val info = popup.contentView?.findViewById<View>(R.id.f_info)
                val rename = popup.contentView?.findViewById<View>(R.id.f_rename)
                val cut = popup.contentView?.findViewById<View>(R.id.f_cut)
                // Info, rename and cut are enabled only when exactly one file is selected. With
                // zero files, or two or more, they are disabled and drawn at half opacity.
                if (activity.selectedFiles.size == 1) {
                    info!!.isEnabled = true
                    info.alpha = 1f
                    rename!!.isEnabled = true
                    rename.alpha = 1f
                    cut!!.isEnabled = true
                    cut.alpha = 1f
                } else {
                    info!!.isEnabled = false
                    info.alpha = 0.5f
                    rename!!.isEnabled = false
                    rename.alpha = 0.5f
                    cut!!.isEnabled = false
                    cut.alpha = 0.5f
                }
                info.setOnClickListener(PopupItemClickListener(popup, activity))
                rename.setOnClickListener(PopupItemClickListener(activity, popup, 0))
                cut.setOnClickListener(PopupItemClickListener(activity, popup, 2))
                // The popup is anchored to the root of operationBar, and both offsets are
                // computed from that same anchor.
                val anchor = (activity.binding as ActivityFileExplorerBinding).operationBar.root
                popup.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Example: an anchor of 1080x150 px and a popup of 400x300 px give offsetX 680 and
                // offsetY -450. The popup's right edge then lines up with the anchor's right edge,
                // and its bottom sits on the anchor's top edge.
                val offsetX = anchor.width - popup.contentView.measuredWidth
                val offsetY = -(anchor.height + popup.contentView.measuredHeight)
                popup.showAsDropDown(anchor, offsetX, offsetY, 0)
            }
            5 -> {
                // 完成
                val dir = activity.currentPath
                AppConstants.log("jdoe", "filePase===dir=" + dir)
                val mode = activity.getOperationState()
                val files = activity.selectedFiles
                if (mode == FileExplorerMode.COPYING) {
                    // A copy into the root path is refused before any work starts.
                    if (dir == "/") {
                        Toast.makeText(activity, "不能粘贴到根目录", Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        // The paths are turned into plain strings before the coroutine starts, so
                        // the paste works on this fixed list.
                        val selectedPaths = files.mapTo(ArrayList()) { it.path }
                        AppConstants.log("jdoe", "doPase===dir=" + dir + ", files=" + selectedPaths)
                        val scope = activity.lifecycleScope
                        scope.launch { pasteFiles(activity, selectedPaths, dir) }
                    }
                } else if (activity.getOperationState() == FileExplorerMode.MOVING) {
                    val selectedPaths = files.mapTo(ArrayList()) { it.path }
                    if (selectedPaths.isNotEmpty()) {
                        // The move is refused as soon as any selected file already sits in the
                        // destination. For example, /sdcard/a/x.txt cannot move into /sdcard/a,
                        // and nothing moves even if other selected files come from elsewhere.
                        for (it in selectedPaths) {
                            val f = File(it)
                            // parentFile!! throws for a path that has no parent.
                            val parent = f.parentFile!!
                            if (parent.path == dir) {
                                Toast.makeText(activity, "不能移动到相同目录", Toast.LENGTH_SHORT).show()
                                return
                            }
                        }
                    }
                    // With an empty selection the check loop is skipped, and moveFiles still runs
                    // with an empty list.
                    AppConstants.log("jdoe", "doMove===dir=" + dir + ", files=" + selectedPaths)
                    val scope = activity.lifecycleScope
                    scope.launch { moveFiles(activity, selectedPaths, dir) }
                }
            }
            6 -> {
                // 取消
                val dir = activity.currentPath
                AppConstants.log("jdoe", "filePaseCancel===dir=" + dir)
                // Cancel leaves COPYING or MOVING and goes back to SELECTING rather than NORMAL.
                activity.setOperationState(FileExplorerMode.SELECTING)
            }
            else -> {
                // The clicked view becomes the popup's anchor, so view must not be null.
                val anchorView = view!!
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rootView = inflater.inflate(R.layout.popup_menu, null, false)
                // id of the first required child that could not be found
                var missingId = R.id.hidden_files
                // missingId moves on to the next id only after the previous lookup succeeds. On
                // failure it therefore names the first absent child; a layout without sort_files
                // throws an error naming sort_files.
                val hiddenFilesView = ViewBindings.findChildViewById<TextView>(rootView, R.id.hidden_files)
                if (hiddenFilesView != null) {
                    missingId = R.id.new_folder
                    val firstActionView = ViewBindings.findChildViewById<TextView>(rootView, R.id.new_folder)
                    if (firstActionView != null) {
                        missingId = R.id.sort_files
                        val secondActionView = ViewBindings.findChildViewById<TextView>(rootView, R.id.sort_files)
                        if (secondActionView != null) {
                            // The inflated root must be a CardView, or this cast throws
                            // ClassCastException.
                            val cardView = rootView as CardView
                            val binding = PopupMenuBinding(cardView, hiddenFilesView, firstActionView, secondActionView)
                            val popup = PopupWindow(cardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                            val dw = ColorDrawable(Color.TRANSPARENT)
                            popup.setBackgroundDrawable(dw)
                            popup.isTouchable = true // 设置popupwindow可点击
                            // 监听
                            cardView.setOnClickListener(ClickDispatcher(5, popup))

                            secondActionView.setOnClickListener(PopupClickListener(popup, activity, 1))

                            // The label follows the current showHiddenFiles state, matching the text
                            // that ExplorerClickListener type 0 sets when the flag is toggled.
                            if (activity.showHiddenFiles) {
                                hiddenFilesView.text = "不显示隐藏文件"
                            } else {
                                hiddenFilesView.text = "显示隐藏文件"
                            }
                            // ExplorerClickListener type 0 also receives the binding, so it can
                            // relabel this entry after toggling the flag.
                            hiddenFilesView.setOnClickListener(ExplorerClickListener(0, popup, activity, binding))
                            firstActionView.setOnClickListener(PopupClickListener(popup, activity, 0))
                            // 显示
                            popup.showAsDropDown(anchorView, 0, 0)
                            // Returning here skips the throw below, which is reached only when a
                            // required child view is missing.
                            return
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the error
                // message.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
