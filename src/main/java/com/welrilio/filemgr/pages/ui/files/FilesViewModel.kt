/*
 * Serves the home and category summaries as cached LiveData that load on the IO dispatcher.
 * storage() is the root: every other source is a switchMap of it, and the file-table kinds switch
 * again on allFiles, so a new storage value reloads everything below it. Each getter builds its
 * LiveData once and keeps it in the matching field, so repeated calls share one load; setting a
 * field back to null makes the next call rebuild it. Every category result passes through
 * updateStats, which measures its bytes against the storage's total.
 */
package com.welrilio.filemgr.pages.ui.files

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.filelist.MediaFileInfo
import app.filelist.MediaFilesLoader
import app.filelist.StorageSummary
import app.filelist.imagesFlow
import app.filelist.playlistsFlow
import app.filelist.selectionSummaryFlow
import app.filelist.videosFlow
import app.media.MediaFilesKt
import com.welrilio.filemgr.pages.database.PathPreferencesDao
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * First the summary that is measured against the storage, second its files.
 */
typealias FileSummary = Pair<StorageSummary, ArrayList<MediaFileInfo>>

/**
 * The home page's and the category pages' data, shared application-wide. Each summary is built
 * once and kept until the home page's refresh drops it: the storage summary first, the media
 * kinds from MediaStore, the document kinds, APKs, archives and downloads from the files table.
 */
class FilesViewModel(@JvmField val application: Application) : AndroidViewModel(application) {
    val context: Context get() = application

    // Cached sources, null until their getter first runs; playlists and installedApps are never
    // cached and build a new source on each call.
    @JvmField var storageStats: LiveData<StorageSummary?>? = null
    @JvmField var recentFiles: LiveData<List<MediaFileInfo>?>? = null
    @JvmField var mediaStats: LiveData<FileSummary?>? = null
    @JvmField var txtSummary: LiveData<Any?>? = null
    @JvmField var wordSummary: LiveData<Any?>? = null
    @JvmField var excelSummary: LiveData<Any?>? = null
    @JvmField var pdfSummary: LiveData<Any?>? = null
    @JvmField var apkSummary: LiveData<Any?>? = null
    @JvmField var downloadSummary: LiveData<Any?>? = null
    @JvmField var zipSummary: LiveData<Any?>? = null
    @JvmField var imageSummary: LiveData<Any?>? = null
    @JvmField var audioSummary: LiveData<Any?>? = null
    @JvmField var videoSummary: LiveData<Any?>? = null
    @JvmField var documentSummary: LiveData<Any?>? = null
    @JvmField var appSummary: LiveData<Any?>? = null
    @JvmField var allFilesSummary: LiveData<Any?>? = null
    @JvmField var appsSummary: LiveData<Any?>? = null
    @JvmField val pendingTask = AtomicReference<Any?>()

    /** The files table as last loaded by MediaFilesLoader. */
    @JvmField var files: ArrayList<MediaFileInfo>? = null

    /** Used, free and total bytes of the primary storage. */
    fun storage(): LiveData<StorageSummary?> = storageStats ?: liveData<StorageSummary?>(Dispatchers.IO) {
        emit(readStorage())
    }.also { storageStats = it }

    /** Reads the primary storage's use now (StatFs). */
    fun readStorage(): StorageSummary {
        // availableBytes counts only the space that apps may use, so used also includes space
        // reserved by the system.
        val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val total = stat.totalBytes
        val free = stat.availableBytes
        val used = total - free
        // The used share is in whole percent: 48 GB used of 64 GB gives 75, and a zero total gives
        // 0 instead of dividing by zero.
        return StorageSummary(0, if (total > 0) (used * 100 / total).toInt() else 0, used, null, free, total)
    }

    /** Audio files (MediaStore). */
    fun audio(): LiveData<Any?> = audioSummary ?: storage().switchMap { storage ->
        liveData<Any?>(Dispatchers.IO) {
            // null is emitted first, so observers clear the old result while the query runs; a
            // null storage ends the block with that null.
            emit(null)
            storage ?: return@liveData
            @Suppress("UNCHECKED_CAST")
            val audio = MediaFilesKt.listMediaCommon(
                context.applicationContext, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id", "title", "_display_name", "date_modified", "_size", "_data", "duration", "album", "artist", "album_id"),
                "${MediaStore.MediaColumns.TITLE} != ''", null, 131072, null
            ) as FileSummary
            // The share is filled in before the emit, so observers never see the summary without
            // it.
            updateStats(this@FilesViewModel, audio.first, storage)
            emit(audio)
        }
    }.also { audioSummary = it }

    /** Images (MediaStore). */
    fun images(): LiveData<Any?> = imageSummary ?: storage().switchMap { liveData<Any?>(Dispatchers.IO) { imagesFlow(it, this@FilesViewModel) } }
        .also { imageSummary = it }

    /** Videos (MediaStore). */
    fun videos(): LiveData<Any?> = videoSummary ?: storage().switchMap { liveData<Any?>(Dispatchers.IO) { videosFlow(it, this@FilesViewModel) } }
        .also { videoSummary = it }

    /** The audio files of the playlists, each tagged with its playlist. */
    fun playlists(): LiveData<Any?> = storage().switchMap { liveData<Any?>(Dispatchers.IO) { playlistsFlow(it, this@FilesViewModel) } }

    /** Every file of the files table, with the storage summary they are measured against. */
    fun allFiles(): LiveData<FileSummary?> = mediaStats ?: storage().switchMap {
        // MediaFilesLoader emits through the liveData scope it is given; the cached result is
        // shared by every typeSummary and by the download summary, so the files table loads once
        // per storage value.
        liveData<FileSummary?>(Dispatchers.IO) { MediaFilesLoader(it, this@FilesViewModel).load(this) }
    }.also { mediaStats = it }

    /** The files of the files table whose media type lies in types. */
    private fun typeSummary(types: IntRange): LiveData<Any?> = allFiles().switchMap { all ->
        liveData<Any?>(Dispatchers.IO) {
            emit(null)
            all ?: return@liveData
            // A file without extraInfo counts as media type 0, which lies in none of the ranges
            // below, so it belongs to no category.
            val list = ArrayList(all.second.filter { (it.extraInfo?.mediaType ?: 0) in types })
            // updateStats then fills in the share: three files of 1, 2 and 3 MB against a 100 MB
            // storage give 6 MB and progress 6.
            val summary = StorageSummary(list.size, 0, list.sumOf { it.longSize })
            updateStats(this@FilesViewModel, summary, all.first)
            emit(Pair(summary, list))
        }
    }

    // The range 524288..524304 contains each single value used by the text, Word, Excel and PDF
    // ranges below, so such a file counts both in its own kind and under documents.
    fun usedDocsSummaryTransformations() = documentSummary ?: typeSummary(524288..524304).also { documentSummary = it }
    fun usedTxtSummaryTransformations() = txtSummary ?: typeSummary(524304..524304).also { txtSummary = it }
    fun usedWordSummaryTransformations() = wordSummary ?: typeSummary(524290..524290).also { wordSummary = it }
    fun usedExcelSummaryTransformations() = excelSummary ?: typeSummary(524292..524292).also { excelSummary = it }
    fun usedPdfSummaryTransformations() = pdfSummary ?: typeSummary(524289..524289).also { pdfSummary = it }
    fun usedApkSummaryTransformations() = apkSummary ?: typeSummary(1048576..1048576).also { apkSummary = it }
    fun usedZipSummaryTransformations() = zipSummary ?: typeSummary(4194304..4194304).also { zipSummary = it }

    /** The files that lie in the download folders. */
    fun usedDownloadSummaryTransformations(dao: PathPreferencesDao): LiveData<Any?> = downloadSummary ?: allFiles().switchMap {
        // This runs on the main thread at each allFiles change and builds one folder entry per
        // download path, named after the path's last segment.
        val folders = ArrayList(dao.downloadPaths().map { path ->
            MediaFileInfo(File(path).name, path, 0L, 0L, "", null, null, -1L, 0x1C0)
        })
        liveData<Any?>(Dispatchers.IO) { selectionSummaryFlow(it, this@FilesViewModel, folders) }
    }.also { downloadSummary = it }

    /** The installed applications. */
    fun installedApps(): LiveData<List<ApplicationInfo>> = liveData<List<ApplicationInfo>>(Dispatchers.IO) {
        // Flag 0 asks for no extra data; each call queries the package manager again.
        emit(context.packageManager.getInstalledApplications(0))
    }

    companion object {
        /** Measures summary against reference, the storage: its used bytes and share of them. */
        @JvmStatic
        fun updateStats(viewModel: FilesViewModel, summary: StorageSummary, reference: StorageSummary) {
            // The denominator falls back from total bytes to used bytes and then to 0, which gives
            // progress 0; integer division truncates, so 512 MB against 64 GB gives 0.
            val total = reference.totalBytes ?: reference.usedBytes ?: 0L
            summary.secondBytes = total
            summary.progress = if (total > 0) ((summary.usedBytes ?: 0L) * 100 / total).toInt() else 0
        }
    }
}
