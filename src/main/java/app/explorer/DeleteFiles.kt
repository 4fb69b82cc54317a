/*
 * Deletes the given paths off the main thread behind a progress dialog that cannot be cancelled,
 * then returns the explorer to NORMAL mode and reloads the directory list. It has to be called
 * from a coroutine on the main thread, because it shows and dismisses a dialog and touches views
 * before and after the switch to IO.
 */
package app.explorer

import app.binding.FileExplorerBinding
import app.dialog.ProgressDialogBuilder
import app.filebrowser.DirContentAdapter
import com.garrofen.file.explorer.FileExplorerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteFiles(activity: FileExplorerActivity, files: ArrayList<String>) {
    val progressDialog = ProgressDialogBuilder(0, activity).run {
        message = "正在删除文件..."
        create()
    }
    progressDialog.show()
    // The work runs on the IO dispatcher, and the call resumes on the caller's context only after
    // deletion ends, so the dialog stays up until then.
    withContext(Dispatchers.IO) {
        DeleteFilesJob(files, null).invoke(this, null)
    }
    activity.setOperationState(FileExplorerMode.NORMAL)
    progressDialog.dismiss()
    activity.run {
        // binding is cast to FileExplorerBinding; if the list has no adapter yet there is nothing
        // to reload, so the step is skipped.
        val adapter = (binding as FileExplorerBinding).dirContentList.adapter
        if (adapter != null) {
            val dirAdapter = adapter as DirContentAdapter
            // Setting the current path again reloads the listing so deleted entries disappear.
            dirAdapter.setCurrentPath(dirAdapter.currentPath)
        }
    }
}
