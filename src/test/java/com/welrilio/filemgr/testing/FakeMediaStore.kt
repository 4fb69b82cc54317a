/*
 * A ContentProvider registered under the MediaStore authority, backed by an in-memory SQLite
 * database. It holds one files table for all media plus playlist and member tables. install()
 * points the emulated external storage, its StatFs sizes, FileProvider and the app's storage
 * prefix at a fresh root before the provider is created. add() writes real files and inserts their
 * rows. query maps each uri path to a table or join and adds a media-type filter. insert and
 * delete handle playlists and members. Tests also read and write db directly.
 */
package com.welrilio.filemgr.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * A MediaStore for tests: the files, images, video, audio and playlist tables the app queries,
 * in SQLite, filled with files the test writes to the emulated storage.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * Public so tests can query and seed playlists directly. It is set in onCreate.
     */
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT," +
                " date_modified INTEGER, _size INTEGER, media_type INTEGER, width INTEGER, height INTEGER," +
                " duration INTEGER, album TEXT, artist TEXT, album_id INTEGER, is_music INTEGER)"
        )
        // AUTOINCREMENT ids start at 1 in a fresh table, which lets tests insert members by known
        // ids.
        db.execSQL("CREATE TABLE playlists(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)")
        db.execSQL("CREATE TABLE members(_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)")
        return true
    }

    /** The table or view behind uri, and the media type that it lists. */
    private fun source(uri: Uri): Pair<String, String?> {
        val path = uri.pathSegments.joinToString("/")
        return when {
            path.startsWith("external/images") -> "files" to "media_type = 1"
            path.startsWith("external/audio/media") -> "files" to "media_type = 2"
            path.startsWith("external/video") -> "files" to "media_type = 3"
            // Checked before the playlists prefix, because member uris also start with
            // external/audio/playlists. The join gives each member row its file's columns, and _id
            // is the member id.
            path.endsWith("/members") ->
                "(SELECT m._id AS _id, m.audio_id, m.play_order, m.playlist_id, f._data, f._display_name, f.title," +
                    " f.date_modified, f._size, f.duration, f.album, f.artist, f.album_id, f.is_music" +
                    " FROM members m JOIN files f ON f._id = m.audio_id)" to "playlist_id = ${uri.pathSegments[3]}"
            path.startsWith("external/audio/playlists") -> "playlists" to null
            else -> "files" to null
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val (table, filter) = source(uri)
        // The filter and the caller's selection are joined with AND, and the selection is
        // parenthesized so its ORs stay inside. For images with "_size > 0" this gives "media_type
        // = 1 AND (_size > 0)". A blank or empty result becomes null, which means no WHERE clause.
        val where = listOfNotNull(filter, selection?.takeIf { it.isNotBlank() }?.let { "($it)" }).joinToString(" AND ")
        return db.query(table, projection, where.ifEmpty { null }, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Copies values so the caller's ContentValues gains no playlist_id.
        val v = ContentValues(values)
        // A members uri takes its playlist from segment 3, and every other uri inserts a playlist.
        val table = if (uri.pathSegments.last() == "members") {
            v.put("playlist_id", uri.pathSegments[3].toLong()); "members"
        } else "playlists"
        return ContentUris.withAppendedId(uri, db.insert(table, null, v))
    }

    /**
     * Member deletes are always limited to the uri's playlist. Every other uri deletes from files.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        if (uri.pathSegments.last() == "members") {
            db.delete("members", "playlist_id = ${uri.pathSegments[3]}" + (selection?.let { " AND ($it)" } ?: ""), args)
        } else db.delete("files", selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    /** Writes size bytes to the file at relative path under the storage and lists it. */
    fun add(relPath: String, size: Int = 10, mediaType: Int = 0, duration: Long? = null, album: String? = null, modified: Long = System.currentTimeMillis()): File =
        add(File(Environment.getExternalStorageDirectory(), relPath), size, mediaType, duration, album, modified)

    /** Writes size bytes to file and lists it. */
    fun add(file: File, size: Int = 10, mediaType: Int = 0, duration: Long? = null, album: String? = null, modified: Long = System.currentTimeMillis()): File {
        // Creates the parent folders, writes size zero bytes and sets the file time, so the file
        // on disk matches its row.
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size))
        file.setLastModified(modified)
        val v = ContentValues()
        v.put("_data", file.absolutePath)
        v.put("_display_name", file.name)
        v.put("title", file.nameWithoutExtension)
        // The store keeps seconds, so 5_000_000 ms becomes 5000.
        v.put("date_modified", modified / 1000)
        v.put("_size", size)
        v.put("media_type", mediaType)
        // Left NULL when not given, as are album and the other optional columns.
        if (duration != null) v.put("duration", duration)
        if (album != null) v.put("album", album)
        v.put("artist", "artist")
        v.put("is_music", if (mediaType == 2) 1 else 0)
        db.insert("files", null, v)
        return file
    }

    companion object {
        /** FileProvider keeps the roots it read in a static cache, but each test has its own storage directory. */
        fun resetFileProvider() {
            // Reflection on FileProvider's private static cache. Clearing it makes the next lookup
            // read the roots of this test's storage.
            val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            (cache.get(null) as MutableMap<*, *>).clear()
        }

        /** The storage as the device's external volume, with its size, and an empty store. */
        fun install(totalBytes: Long = 64L shl 30, freeBytes: Long = 48L shl 30): FakeMediaStore {
            val root = Environment.getExternalStorageDirectory()
            // Registers the root as an external storage directory.
            ShadowEnvironment.addExternalDir(root.path)
            resetFileProvider()
            // the recent list's storage root, read once per process on a device
            app.filemgr.media.MediaFilters.pathPrefixes.apply { clear(); add(root.absolutePath) }
            // StatFs counts 4096-byte blocks. The defaults give 64 GiB / 4096 = 16,777,216 blocks,
            // with 12,582,912 free.
            val blocks = (totalBytes / 4096).toInt()
            val free = (freeBytes / 4096).toInt()
            // The free count is used for both free and available blocks.
            ShadowStatFs.registerStats(root, blocks, free, free)
            // Robolectric creates the provider, calls onCreate and registers it under the
            // MediaStore authority. The returned instance shares its db with the provider the app
            // queries.
            return Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }
}
