package app.filelist

import app.common.MEDIA_TYPE_VIDEO
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/** Provides the videos file list */
suspend fun LiveDataScope<Any?>.videosFlow(
    storage: StorageSummary?, viewModel: FilesViewModel
) {
    // Null is emitted first; it stays the only value when storage is null.
    emit(null)
    storage ?: return
    val context = viewModel.context.applicationContext
    // Rows with an empty title are skipped, and the stats are updated before the list is emitted.
    val video = MediaFilesKt.listMediaCommon(
        context,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_id", "title", "_display_name", "date_modified", "_size", "_data", "duration", "width", "height"),
        "${MediaStore.MediaColumns.TITLE} != ''",
        null,
        MEDIA_TYPE_VIDEO,
        null
    )
    FilesViewModel.updateStats(viewModel, video.first, storage)
    emit(video)
}
