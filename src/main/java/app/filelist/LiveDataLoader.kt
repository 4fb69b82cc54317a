/*
 * A suspend lambda for a LiveData builder: each run fetches the recent files through the view
 * model's context and emits them once, then finishes. The result is cast without a check to a list
 * of MediaFileInfo.
 */
package app.filelist

import androidx.lifecycle.LiveDataScope
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import kotlin.coroutines.Continuation

/** The home page's recent files: emits MediaFilesKt.getRecentFiles once. */
class LiveDataLoader(private val viewModel: FilesViewModel, private val completion: Continuation<*>?) :
    suspend (LiveDataScope<List<MediaFileInfo>?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: LiveDataScope<List<MediaFileInfo>?>) {
        scope.emit(MediaFilesKt.getRecentFiles(viewModel.context) as List<MediaFileInfo>)
    }
}
