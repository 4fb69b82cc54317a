/*
 * Deletes the given media files one at a time and emits a running (deleted, processed) pair after
 * each one, so observers can show progress.
 */
package app.filelist

import androidx.lifecycle.LiveDataScope
import app.filemgr.media.AppUtils
import java.io.File

/** Deletes selected media files and emits (deleted, processed) counts. */
class DeleteFilesFlow(private val files: ArrayList<MediaFileInfo>) {
    suspend fun delete(scope: LiveDataScope<Pair<Int, Int>>) {
        // delete files
        AppUtils.LOG.info("Deleting media files $files")
        var res = Pair(0, 0)
        for (file in files) {
            // A path that no longer exists counts as deleted, so one missing file and one
            // undeletable file give (1, 2).
            res =
                if (!File(file.path).exists() || File(file.path).delete()) {
                    res.copy(first = res.first + 1, second = res.second + 1)
                } else {
                    res.copy(second = res.second + 1)
                }
            scope.emit(res)
        }
    }
}
