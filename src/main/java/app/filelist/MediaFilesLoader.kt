package app.filelist

import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.lifecycle.LiveDataScope
import app.filemgr.media.ColumnIndices
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/** Loads the files listed in the external MediaStore files table. */
class MediaFilesLoader(
    private val storage: StorageSummary?,
    private val viewModel: FilesViewModel,
) {
    @Suppress("MissingPermission")
    suspend fun load(scope: LiveDataScope<Pair<StorageSummary, ArrayList<MediaFileInfo>>?>) {
        // Observers get null first, so an earlier list is dropped while the query runs; with no
        // storage summary, that null is the only value emitted.
        scope.emit(null)
        if (storage == null) return

        val context = viewModel.context.applicationContext

        val PROJECTION_MEDIA = arrayOf(
            BaseColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )

        val files = ArrayList<MediaFileInfo>()
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            PROJECTION_MEDIA,
            null,
            null,
            null
        )
        if (cursor != null) {
            // Both checks are needed: count > 0 skips an empty table, and moveToFirst can still
            // return false.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val indices = ColumnIndices()
                // The path column is looked up once, on the first row
                var dataIndex = -1
                do {
                    // If the path column is absent, getColumnIndex keeps returning -1, so the
                    // lookup repeats on every row and no row is added.
                    if (dataIndex == -1) {
                        dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    }
                    if (dataIndex >= 0) {
                        val path = cursor.getString(dataIndex)
                        // Rows with a null or empty path are skipped, so every item has a path.
                        if (path != null && path.isNotEmpty()) {
                            MediaFilesKt.resolveColumnIndices(cursor, 0, indices)
                            files.add(MediaFilesKt.readFileInfo(context, dataIndex, cursor, indices, 0))
                        }
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        // If the query returns null, this stores and emits an empty list.
        viewModel.files = files
        scope.emit(Pair(storage, files))
        return
    }
}
