package app.filelist

import app.common.MEDIA_TYPE_IMAGE
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/**
 * Provides the image view list for FilesViewModel.
 */
suspend fun LiveDataScope<Any?>.imagesFlow(
    storage: StorageSummary?,
    viewModel: FilesViewModel
) {
    // Observers get null first, and it stays the only value when storage is null.
    emit(null)
    storage ?: return
    val context = viewModel.context.applicationContext
    // Rows with an empty title are skipped; the resulting summary updates the stats before the
    // list is emitted.
    val image = MediaFilesKt.listMediaCommon(
        context,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_id", "title", "_display_name", "date_modified", "_size", "_data", "width", "height"),
        "${MediaStore.MediaColumns.TITLE} != ''",
        null,
        MEDIA_TYPE_IMAGE,
        null
    )
    FilesViewModel.updateStats(viewModel, image.first, storage)
    emit(image)
}
