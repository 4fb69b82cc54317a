/*
 * Shows a file browser over the device's storage volumes, with a horizontal path bar and a
 * directory content list. onCreate builds one StorageInfo per volume that has a resolvable path,
 * and takes the start directory from the "toPath" extra. It assigns both before calling
 * super.onCreate, because setupViews reads them to build the two adapters. Every toolbar and
 * paste-bar button gets a ToolbarClickListener bound to this activity, each with its own index.
 * The operation mode lives in an ObservableState delegate, and back navigation is ignored unless
 * that mode is NORMAL.
 */
package com.garrofen.file.explorer

import app.explorer.CheckChangeListener
import app.explorer.FileExplorerCallback
import app.explorer.FileExplorerMode
import app.explorer.ObservableState
import app.explorer.SortOrder
import app.explorer.ToolbarClickListener

import app.filebrowser.DirContentAdapter
import app.filebrowser.DirNavAdapter

import androidx.core.view.ViewCompat

import app.binding.FileExplorerBinding

import app.filelist.ExtraInfo
import app.model.FileItem
import app.filelist.MediaFileInfo

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import app.viewutil.InsetsListener

import androidx.activity.enableEdgeToEdge

import app.media.SizeFormatter

import model.StorageInfo

import base.BaseActivity

import java.io.File
import java.lang.ref.WeakReference

class FileExplorerActivity : BaseActivity(R.layout.file_explorer_activity) {
    /**
     * Built in onCreate with one entry per volume whose path could be read, and handed to both
     * adapters in setupViews.
     */
    private lateinit var allStoragePaths: ArrayList<StorageInfo>

    /*
     * Storage path of currently browsed dir.
     */
    lateinit var currentPath: String

    /**
     * Read only once, when setupViews builds the content adapter.
     */
    var showHiddenFiles: Boolean = true

    /*
     * Sort order of dir content list.
     */
    @JvmField
    var sortOrder: SortOrder = SortOrder.SORT_NAME_ASC

    @JvmField
    val selectedFiles = ArrayList<FileItem>()

    /**
     * Assigned in setupViews, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dirContentAdapter: DirContentAdapter

    /*
     * Current operation state; back navigation only works in NORMAL.
     */
    private val operationStateDelegate = ObservableState(this)
    /**
     * The JvmName annotations rename the delegated property's accessors so they don't clash on the
     * JVM with the explicit getOperationState/setOperationState declared below.
     */
    @get:JvmName("readOperationState")
    @set:JvmName("updateOperationState")
    private var operationState: FileExplorerMode by operationStateDelegate

    /**
     * Assigns through the delegated property, so operationStateDelegate sees every change made
     * from outside the class.
     */
    fun setOperationState(state: FileExplorerMode) {
        operationState = state
    }

    fun getOperationState(): FileExplorerMode = operationState

    /**
     * Only logs the paths it finds. On API 30 and up it lists each volume's directory, but if any
     * volume has no directory it uses SizeFormatter.getAllStoragePaths instead. Below API 30 it
     * always uses SizeFormatter.
     */
    override fun printStorageList() {
        val storagePaths: MutableList<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val volumes: MutableList<StorageVolume> =
                (getSystemService(STORAGE_SERVICE) as StorageManager).storageVolumes
            var storagePathList = ArrayList<String>();
            var fallbackPaths: MutableList<String>? = null
            for (i in 0 until volumes.size) {
                val isEmulated = volumes[i].isEmulated
                val isPrimary = volumes[i].isPrimary
                val isRemovable = volumes[i].isRemovable
                Log.i(
                    "kevint",
                    "dir=" + volumes[i].directory?.absolutePath + "===isEmulated: " +
                            isEmulated + " isPrimary: " + isPrimary + " isRemovable: " + isRemovable
                )
                val directory = volumes[i].directory
                // A single volume without a directory discards every path collected so far, and
                // break ends the scan.
                if (directory == null) {
                    fallbackPaths = SizeFormatter.getAllStoragePaths(this) as MutableList<String>
                    break;
                }
                storagePathList.add(directory.absolutePath)
            }
            // fallbackPaths is non-null only when the loop hit a volume with no directory.
            storagePaths = fallbackPaths ?: storagePathList
        } else {
            storagePaths = SizeFormatter.getAllStoragePaths(this) as MutableList<String>
        }

        for (p in storagePaths) println("StorageUtils.getStorageList: $p")
    }

    /**
     * Both adapters receive currentPath and allStoragePaths, so onCreate must have assigned them
     * before this runs.
     */
    override fun setupViews() {
        (requireBinding() as FileExplorerBinding).dirNavList.itemAnimator = null
        // Set up dir navigation view
        (requireBinding() as FileExplorerBinding).dirNavList.adapter =
            DirNavAdapter(currentPath, allStoragePaths, FileExplorerCallback(this, 0))
        (requireBinding() as FileExplorerBinding).dirNavList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        (requireBinding() as FileExplorerBinding).dirContentList.layoutManager = LinearLayoutManager(this)
        // The content adapter gets four FileExplorerCallback instances that differ only by index,
        // and the path bar's callback uses index 0.
        dirContentAdapter = DirContentAdapter(
            currentPath, sortOrder, showHiddenFiles, allStoragePaths,
            FileExplorerCallback(this, 1),
            FileExplorerCallback(this, 2),
            FileExplorerCallback(this, 3),
            FileExplorerCallback(this, 4)
        )

        (requireBinding() as FileExplorerBinding).optionsButton.setOnClickListener(ToolbarClickListener(this, 7))
        (requireBinding() as FileExplorerBinding).dirContentList.adapter = dirContentAdapter

        (requireBinding() as FileExplorerBinding).selectOverlay.setOnCheckedChangeListener(CheckChangeListener(0, this))

        (requireBinding() as FileExplorerBinding).operationBar.shareButton.setOnClickListener(ToolbarClickListener(this, 0))
        (requireBinding() as FileExplorerBinding).operationBar.copyButton.setOnClickListener(ToolbarClickListener(this, 1))
        (requireBinding() as FileExplorerBinding).operationBar.moveButton.setOnClickListener(ToolbarClickListener(this, 2))
        (requireBinding() as FileExplorerBinding).operationBar.deleteButton.setOnClickListener(ToolbarClickListener(this, 3))
        (requireBinding() as FileExplorerBinding).operationBar.moreButton.setOnClickListener(ToolbarClickListener(this, 4))

        (requireBinding() as FileExplorerBinding).pasteBar.pasteButton.setOnClickListener(ToolbarClickListener(this, 5))
        (requireBinding() as FileExplorerBinding).pasteBar.cancelButton.setOnClickListener(ToolbarClickListener(this, 6))
    }

    /**
     * Wraps the file's name, path, modification time and length in a MediaFileInfo, tags it with a
     * type code picked from the extension, then opens it.
     */
    fun openFile(file: File) {
        val fileInfo = MediaFileInfo(
            file.name,
            file.path,
            file.lastModified(),
            file.length()
        )
        // The extension is the text after the last dot, compared case-sensitively. "notes.txt"
        // gives "txt" and code 524288; "README" has no dot, gives "", and falls to 0; "PHOTO.JPG"
        // gives "JPG", which matches no branch, so it also gets 0.
        val extras = when (file.name.substringAfterLast('.', "")) {
            "jpg", "jpeg", "png", "gif" -> ExtraInfo(65536, null, null, null)
            "mp3", "ogg", "wav", "m4a", "flac" -> ExtraInfo(131072, null, null, null)
            "mp4", "avi", "mkv", "webm", "mov", "flv" -> ExtraInfo(262144, null, null, null)
            "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf" -> ExtraInfo(
                524288, null, null, null
            )

            "apk" -> ExtraInfo(1048576, null, null, null)
            "tar", "gz", "zip", "rar", "7z" -> ExtraInfo(
                4194304, null, null, null
            )

            else -> ExtraInfo(0, null, null, null)
        }
        fileInfo.extraInfo = extras
        // The activity goes in a WeakReference, so this call does not keep it strongly reachable.
        fileInfo.openFile(WeakReference(this))
    }

    /**
     * While a mode other than NORMAL is active, the back press is consumed without any action.
     */
    override fun onBackPressed() {
        if (operationState != FileExplorerMode.NORMAL) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Used only for the log line below.
        val extStorage: String = Environment.getExternalStorageDirectory().absolutePath
        val storageInfos = ArrayList<StorageInfo>()
        val storageManager = getSystemService(STORAGE_SERVICE) as StorageManager
        val storageVolumes: List<StorageVolume> = storageManager.storageVolumes

        for (storageVolume in storageVolumes) {
            val path: String?
            val totalSpace: Long
            val freeSpace: Long
            // On API 30 and up the volume exposes its directory directly; volumes without one are
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val directory: File = storageVolume.directory ?: continue
                path = directory.absolutePath
                totalSpace = directory.totalSpace
                freeSpace = directory.freeSpace
            } else {
                // Older APIs read the volume's private mPath field by reflection. Any failure is
                // rethrown as a RuntimeException, which aborts onCreate.
                try {
                    val pathField = storageVolume.javaClass.getDeclaredField("mPath")
                    pathField.isAccessible = true
                    val pathFile = pathField[storageVolume] as File
                    totalSpace = pathFile.totalSpace
                    freeSpace = pathFile.freeSpace
                    path = pathFile.absolutePath
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
            if (path == null) continue
            val storageInfo = StorageInfo()
            storageInfo.path = path
            storageInfo.isPrimary = storageVolume.isPrimary
            storageInfo.isRemovable = storageVolume.isRemovable
            storageInfo.isEmulated = storageVolume.isEmulated
            storageInfo.totalSpace = totalSpace
            storageInfo.freeSpace = freeSpace
            storageInfos.add(storageInfo)
        }
        allStoragePaths = storageInfos;
        Log.i("FileExplorerActivity", "externalStoragePath: $extStorage")
        Log.i("FileExplorerActivity", "allStoragePaths: $allStoragePaths")

        // Without a "toPath" extra, browsing starts at the filesystem root.
        currentPath = intent.getStringExtra("toPath") ?: "/"

        // The lateinit fields setupViews needs are already set at this point.
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().root, InsetsListener(2))
    }

}
