/*
 * Copies the given paths into destination for a paste. It follows the same order as moveFiles:
 * show the dialog, do the work on IO, reset the mode, dismiss the dialog, show a toast on failure
 * and reload the listing. Unlike the move job, CopyFilesJob also receives the activity.
 */
package app.explorer

import app.binding.FileExplorerBinding
import app.dialog.ProgressDialogBuilder
import app.filebrowser.DirContentAdapter
import app.filemgr.media.AppUtils
import com.garrofen.file.explorer.FileExplorerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pasteFiles(
    activity: FileExplorerActivity,
    files: ArrayList<String>,
    destination: String
) {
    val progressDialog = ProgressDialogBuilder(0, activity).run {
        message = "正在粘贴文件..."
        create()
    }
    progressDialog.show()
    // Copying blocks the IO dispatcher, not the UI thread; the dialog closes only after all files
    // are copied or the copy has failed, which is shown after the mode returns to NORMAL.
    val result = withContext(Dispatchers.IO) {
        // Any exception from the copy is captured rather than thrown, so the dialog never stays
        // open after a failure.
        runCatching { CopyFilesJob(activity, files, destination, null).invoke(this, null) }
    }
    activity.setOperationState(FileExplorerMode.NORMAL)
    progressDialog.dismiss()
    // Only a thrown exception counts as a failure; a job that returns normally shows no toast.
    if (result.isFailure) AppUtils.showToast(activity, "操作失败")
    activity.run {
        val adapter = (binding as FileExplorerBinding).dirContentList.adapter
        if (adapter != null) {
            val dirAdapter = adapter as DirContentAdapter
            // Re-setting the same path reloads the listing so pasted files appear.
            dirAdapter.setCurrentPath(dirAdapter.currentPath)
        }
    }
}
