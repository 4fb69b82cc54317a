/*
 * Maps a list of installed applications to a LiveData that works on the IO dispatcher and emits
 * twice: null first, then a pair of the summary and the entries. Each app's size comes from
 * AppUtils.getAppTotalSize, and the summary's used bytes are the sum of those sizes.
 */
package app.filelist

import app.common.MEDIA_TYPE_APP
import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.util.AppUtils
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Turns the installed applications into the apps page's summary and entries: one entry per app,
 * of media type 2097152, sized by AppUtils.getAppTotalSize.
 */
class SummaryMapper(private val viewModel: FilesViewModel, private val kind: Int) :
    (List<ApplicationInfo>) -> LiveData<Any?> {
    override fun invoke(apps: List<ApplicationInfo>): LiveData<Any?> = liveData(Dispatchers.IO) {
        emit(null)
        val context = viewModel.context
        val pm = context.packageManager
        val list = ArrayList<MediaFileInfo>()
        for (app in apps) {
            // An app without a source path is skipped, so it counts toward neither the file count
            // nor the size.
            val path = app.sourceDir ?: continue
            val label = app.loadLabel(pm).toString()
            val extra = ExtraInfo(MEDIA_TYPE_APP, null, null, null, ApkMetaData(app.packageName, app.loadIcon(pm)), 0)
            list.add(MediaFileInfo(label, path, File(path).lastModified(), AppUtils.getAppTotalSize(context, app), "", extra, null, -1L, 0x180))
        }
        // Progress starts at 0. For example, apps of 10, 20 and 30 MB give fileCount 3 and
        // usedBytes 60 MB.
        val summary = StorageSummary(list.size, 0, list.sumOf { it.longSize })
        // measured against the storage, like the other categories
        FilesViewModel.updateStats(viewModel, summary, viewModel.readStorage())
        emit(Pair(summary, list))
    }
}
