/*
 * Adds audio files to a MediaStore playlist through that playlist's members URI, with one insert
 * per file, then notifies observers of the URI once. The existing member count serves as the last
 * play order, so new files continue the numbering.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import app.filelist.MediaFileInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Writes playlist members; the playlists themselves are read by MediaFilesKt.getPlaylists. */
object PlaylistRepository {
    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger("PlaylistRepository")

    /** Appends the files to the playlist, after its last play order. */
    @JvmStatic
    fun addToPlaylist(context: Context, files: ArrayList<*>, playlistId: Long) {
        val uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId)
        val resolver = context.contentResolver
        // A failed query counts as 0, so numbering starts at 1. For example, 5 members plus 2
        // files give play orders 6 and 7.
        var order = resolver.query(uri, arrayOf(MediaStore.Audio.Playlists.Members.PLAY_ORDER), null, null, null)
            ?.use { it.count } ?: 0
        for (file in files) {
            val values = ContentValues(2)
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, (file as MediaFileInfo).id)
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, ++order)
            resolver.insert(uri, values)
        }
        resolver.notifyChange(uri, null)
        LOGGER.info("added {} files to playlist {}", files.size, playlistId)
    }
}
