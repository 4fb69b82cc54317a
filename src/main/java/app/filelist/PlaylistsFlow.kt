/*
 * Collects the audio members of every device playlist into one list with a combined summary. After
 * an initial null it stops if storage is null. Each playlist with a valid id is queried for music
 * rows in play order, its files are tagged with that playlist, and its counts are merged. The
 * summary is recorded against storage in the view model before the pair is emitted, and album art
 * is filled in afterwards.
 */
package app.filelist

import app.common.MEDIA_TYPE_AUDIO
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import app.filemgr.media.MediaLogger
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import parcel.DrawableUtils

/**
 * The shared playlists flow for FilesViewModel.
 */
suspend fun LiveDataScope<Any?>.playlistsFlow(
    storage: StorageSummary?,
    viewModel: FilesViewModel
) {
    emit(null)
    storage ?: return
    val context = viewModel.context
    var playlistsSummary: StorageSummary? = null
    val playlistFiles = ArrayList<MediaFileInfo>()
    MediaFilesKt.getPlaylists(viewModel.context).forEach { playlist ->
        if (playlist.id != -1L) {
            MediaFilesKt.listMediaCommon(
                context.applicationContext,
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id),
                arrayOf(
                    "audio_id", "title", "_display_name", "date_modified", "_size", "_data", "duration",
                    "album", "artist", "album_id"
                ),
                "${MediaStore.Audio.Media.IS_MUSIC}=1 AND ${MediaStore.MediaColumns.TITLE} != ''",
                emptyList<String>(),
                MEDIA_TYPE_AUDIO,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER
            ).also { info ->
                info.second.forEach {
                    it.extraInfo?.audioMetaData?.playlist = playlist
                }
                playlistFiles.addAll(info.second)
                // Counts and sizes add up over every valid playlist.
                playlistsSummary = playlistsSummary?.apply {
                    fileCount += info.first.fileCount
                    // A null byte count counts as zero, so 1000 plus null gives 1000.
                    usedBytes = (usedBytes ?: 0L) + (info.first.usedBytes ?: 0L)
                } ?: info.first
            }
        } else {
            MediaLogger.LOG.warn("invalid playlist {}", playlist)
        }
    }
    // When there are no playlists, or every id is -1, nothing follows the initial null.
    val summary = playlistsSummary ?: return

    FilesViewModel.updateStats(viewModel, summary, storage)
    val pair = Pair(summary, playlistFiles)
    emit(pair)

    // Load the album art of each found track after the list has been emitted.
    playlistFiles.forEach { mediaFile ->
        mediaFile.extraInfo?.audioMetaData?.albumId?.let { albumId ->
            val albumArt = DrawableUtils.loadAlbumArt(
                viewModel.context.applicationContext,
                DrawableUtils.albumArtUri(albumId.toLong())
            )
            // The art is written onto the same objects held in the already emitted pair, since
            // that pair references playlistFiles itself; no further value is emitted.
            mediaFile.extraInfo?.audioMetaData?.albumArt = albumArt
        }
    }
}
