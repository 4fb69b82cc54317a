/*
 * Moves the given paths into destination on the IO dispatcher behind a progress dialog that cannot
 * be cancelled. It then resets the explorer to NORMAL mode, dismisses the dialog, shows a toast if
 * the move failed and reloads the current listing. The caller must be on the main thread, because
 * the dialog and views are touched on both sides of the IO switch.
 */
package app.explorer

import app.binding.FileExplorerBinding
import app.dialog.ProgressDialogBuilder
import app.filebrowser.DirContentAdapter
import app.filemgr.media.AppUtils
import com.garrofen.file.explorer.FileExplorerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun moveFiles(
    activity: FileExplorerActivity,
    files: ArrayList<String>,
    destination: String
) {
    val progressDialog = ProgressDialogBuilder(0, activity).run {
        message = "正在移动文件..."
        create()
    }
    progressDialog.show()
    // Moving runs on the IO dispatcher; the steps below wait until every file has been moved or
    // the move has failed, which is shown after the mode returns to NORMAL.
    val result = withContext(Dispatchers.IO) {
        // runCatching turns any exception from the job into a Result, so the mode reset, the
        // dismiss and the reload below still run when moving fails.
        runCatching { MoveFilesJob(files, destination, null).invoke(this, null) }
    }
    activity.setOperationState(FileExplorerMode.NORMAL)
    progressDialog.dismiss()
    // Only isFailure is checked, so the user sees one generic toast whatever the cause of the
    // error.
    if (result.isFailure) AppUtils.showToast(activity, "操作失败")
    activity.run {
        val adapter = (binding as FileExplorerBinding).dirContentList.adapter
        if (adapter != null) {
            val dirAdapter = adapter as DirContentAdapter
            // Re-setting the same path reloads the listing, so moved-out entries vanish from the
            // current directory.
            dirAdapter.setCurrentPath(dirAdapter.currentPath)
        }
    }
}
