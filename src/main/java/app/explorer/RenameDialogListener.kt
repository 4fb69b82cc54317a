/*
 * Handles a click in the rename dialog for one FileItem. The typed name is trimmed only for the
 * blank check, and it must then match the same character pattern used for new folders. The renamed
 * file stays in its original directory, and an existing file with the new name blocks the rename.
 * After a rename attempt the dialog closes, the explorer returns to NORMAL mode and the directory
 * list reloads by re-applying its current path.
 */
package app.explorer

import android.content.DialogInterface
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.binding.ActivityFileExplorerBinding
import app.filebrowser.DirContentAdapter
import app.filemgr.media.AppUtils
import app.model.FileItem
import com.garrofen.file.explorer.FileExplorerActivity
import java.io.File

// 重命名
class RenameDialogListener(val nameInput: EditText, val activity: FileExplorerActivity, val fileItem: FileItem) :
   DialogInterface.OnClickListener {
   override fun onClick(dialogInterface: DialogInterface?, which: Int) {
      val dialog = dialogInterface as AlertDialog
      val newName = nameInput.text.toString()
      if (newName.trim().length == 0) {
         AppUtils.showToast(activity, "文件名不能为空")
      } else {
         // ASCII letters, digits, underscore and dot, so "a.txt" keeps its extension.
         val pattern = "^[a-zA-Z0-9_.]+$".toPattern()
         if (!pattern.matcher(newName).matches()) {
            AppUtils.showToast(activity, "文件名不合法")
         } else {
            val selectFile = File(fileItem.path)
            val parentDir = selectFile.parentFile
            // The pattern bars '/', so the target is a sibling of the original file. For example,
            // /sdcard/a/x.txt renamed to y.txt becomes /sdcard/a/y.txt.
            val newNameFile = File(parentDir, newName)
            if (newNameFile.exists()) {
               AppUtils.showToast(activity, "文件已存在")
            } else {
               // renameTo returns false on failure instead of throwing, so its result drives the
               // error toast.
               val result = selectFile.renameTo(newNameFile)
               dialog.dismiss()
               if (!result) AppUtils.showToast(activity, "操作失败")
               // NORMAL mode is set whether or not renameTo succeeded.
               activity.setOperationState(FileExplorerMode.NORMAL)
               val viewBinding = activity.binding as ActivityFileExplorerBinding
               val recyclerView = viewBinding.dirContentList
               recyclerView.let {
                  val adapter = recyclerView.adapter
                  adapter?.let {
                     val recyclerViewAdapter = recyclerView.adapter as DirContentAdapter
                     val dir = recyclerViewAdapter.getCurrentPath()
                     recyclerViewAdapter.setCurrentPath(dir)
                  }
               }
            }
         }
      }
      Log.i("FileExplorerActivity", "newName: " + newName)
   }

}
