/*
 * Handles clicks in several explorer dialogs. The type decides what first and second hold and what
 * the click does. Type 0 closes the dialog and runs deleteFiles in a coroutine tied to the
 * activity's lifecycle. Type 1 checks a typed folder name and creates that folder under the
 * activity's current path. Type 2 stores an agreement flag in preferences and then runs a
 * callback. Type 3 passes the typed text to a callback. Any other type treats which as a list
 * index and hands the picked item to a callback.
 */
package app.explorer

import android.content.DialogInterface
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityFileExplorerBinding
import app.filebrowser.DirContentAdapter
import app.filemgr.media.AppUtils
import com.garrofen.file.explorer.FileExplorerActivity
import com.welrilio.filemgr.pages.ui.files.FilesFragment
import kotlinx.coroutines.launch
import java.io.File

class DialogConfirmListener(val type: Int, val first: Any?, val second: Any?) :
	DialogInterface.OnClickListener {

	/**
	 * Constructor for the create-folder dialog. It fixes type 1 and reorders the arguments so that
	 * first is the activity and second is the input field.
	 */
	constructor(nameInput: EditText, activity: FileExplorerActivity) : this(1, activity, nameInput)

	override fun onClick(dialogInterface: DialogInterface?, which: Int) {
		when (type) {
			0 -> {
				dialogInterface!!.dismiss()
				val activity = first as FileExplorerActivity
				val files = second as ArrayList<String>
				val scope = activity.lifecycleScope
				scope.launch { deleteFiles(activity, files) }
			}
			1 -> {
				val dialog = dialogInterface as AlertDialog
				val nameInput = second as EditText
				val newName = nameInput.text.toString()
				val activity = first as FileExplorerActivity
				Log.i("FileExplorerActivity", "doCreateDir: " + newName)
				// A blank or whitespace-only name gets a toast, and this path never calls dismiss.
				if (newName.trim().length == 0) {
					AppUtils.showToast(activity, "文件夹名称不能为空")
				} else {
					// Only ASCII letters, digits, underscore and dot pass. For example, "my_dir2" and
					// "v1.0" are accepted, while "my dir" and "文件" are rejected.
					val pattern = "^[a-zA-Z0-9_.]+$".toPattern()
					if (!pattern.matcher(newName).matches()) {
						AppUtils.showToast(activity, "文件夹名称不合法")
					} else {
						// 拼接路径
						val file = File(activity.currentPath, newName)
						// 判断文件夹已经存在
						if (file.exists()) {
							AppUtils.showToast(activity, "文件夹已存在")
						} else {
							// mkdir returns false on failure instead of throwing, so its result
							// drives the error toast.
							val created = file.mkdir()
							dialog.dismiss()
							// The list is refreshed whether or not mkdir succeeded.
							if (!created) AppUtils.showToast(activity, "操作失败")
							// notify 刷新recycleview
							val binding = activity.binding as ActivityFileExplorerBinding
							val recyclerView = binding.dirContentList
							recyclerView.let {
								val adapter = recyclerView.adapter
								adapter?.let {
									val recyclerViewAdapter = recyclerView.adapter as DirContentAdapter
									val dir = recyclerViewAdapter.getCurrentPath()
									// Re-applying the adapter's own current path is the refresh
									// step that brings the new folder into the list.
									recyclerViewAdapter.setCurrentPath(dir)
								}
							}
						}
					}
				}
				Log.i("FileExplorerActivity", "dirName: " + newName)
			}
			2 -> {
				// Mode 0 is Context.MODE_PRIVATE.
				val sharedPreferences = (first as FilesFragment).requireContext().getSharedPreferences("pref_base", 0)
				val edit = sharedPreferences.edit()
				// apply writes in the background, so the callback runs without waiting for the
				// write to reach disk.
				edit.putBoolean("all_apps_agreed", true).apply()
				(second as () -> Unit).invoke()
			}
			3 -> {
				// Only the pair's second element is read, and it must be the EditText.
				val pair = first as Pair<*, *>
				val nameInput = pair.second as EditText
				val newName = nameInput.text.toString()
				val action = second as (String) -> Unit
				action.invoke(newName)
				dialogInterface!!.dismiss()
			}
			else -> {
				val list = second as ArrayList<Any>
				val onPick = first as (Any) -> Unit
				// Here which is the tapped row of a list dialog. For example, tapping the third
				// row gives 2 and picks list[2].
				val item = list.get(which)
				onPick.invoke(item)
				dialogInterface?.dismiss()
			}
		}
	}


}
