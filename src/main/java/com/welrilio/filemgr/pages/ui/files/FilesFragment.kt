/*
 * Builds the file manager's home screen: a header with storage usage and shortcuts, and a grid of
 * file-category tiles whose sizes come from the view model's LiveData summaries. onCreateView
 * inflates the binding and sets up the five-column grid. onViewCreated fills categories in a fixed
 * order, attaches categoryAdapter, and starts observing only when storage access is already
 * granted. Each summary LiveData is observed with viewLifecycleOwner and handed through a
 * FileCategoryHandler, and onSummaryFinish turns a summary into either a tile update or header
 * text. Permission results, activity results and list changes all lead back to refreshData, which
 * re-runs the observation only while storage access is held.
 */
package com.welrilio.filemgr.pages.ui.files

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ActionCallback
import app.audio.AudioActionHandler
import app.binding.FragmentFilesBinding
import app.common.AppConstants
import app.dialog.CancelAction
import app.explorer.DialogConfirmListener
import app.filelist.CategoryItem
import app.filelist.CategoryType
import app.filelist.FileCategoryHandler
import app.filelist.FileItemAdapter
import app.filelist.FileListAdapter
import app.filelist.HomeClickListener
import app.filelist.LiveDataLoader
import app.filelist.MediaPreloader
import app.filelist.OpenMediaListTask
import app.filelist.PermissionDialogListener
import app.filelist.ScrollChangeListener
import app.filelist.StorageSummary
import app.filelist.ViewModelFactory
import app.filelist.ViewModelOwnerFactory
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.BaseSelectionFragment
import app.media.SizeFormatter
import app.media.MediaFilesKt.createMessageView
import app.media.MediaFilesKt.createTitleView
import app.observer.ObserverWrapper
import androidx.fragment.app.Fragment
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import app.filemgr.state.SearchModeState
import app.permission.PermissionHelper
import app.filemgr.aggregate.AggregatedMediaFiles
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.database.PathPreferencesDao
import kotlinx.coroutines.Dispatchers

/**
 * A selection fragment that supplies its floating buttons, its adapter and a list-change hook to
 * BaseSelectionFragment, and otherwise drives the home screen from this class.
 */
class FilesFragment : BaseSelectionFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Members that read it with binding!! throw
     * if they are called outside that window.
     */
    @JvmField
    var binding: FragmentFilesBinding? = null
    
    /**
     * Five-column grid for the category tiles, assigned in onCreateView before any adapter is
     * attached.
     */
    private lateinit var featureLayoutManager: GridLayoutManager
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    
    /**
     * Assigned in onViewCreated. onActivityResult, onRequestPermissionsResult and onSummaryFinish
     * all call it, so they rely on onViewCreated having run first.
     */
    lateinit var categoryAdapter: FileItemAdapter
    
    @JvmField
    var thumbnailLoader: MediaPreloader? = null
    
    /**
     * Resolved on first access. observeViewModel reads its value and casts it to FilesViewModel.
     */
    @JvmField
    val filesViewModel = lazy(ActionCallback(7, this))
    
    private val requestCode = 100
    /**
     * The SearchModeState view model is created lazily on first access of value, from the given
     * factories and owner.
     */
    @JvmField
    val searchModeState = ViewModelLazy(
        SearchModeState::class,
        ViewModelFactory(this, 0),
        ViewModelOwnerFactory(this),
        ViewModelFactory(this, 1)
    )
    
    @JvmField
    var recentAdapter: FileListAdapter? = null
    /**
     * Tiles in display order. onSummaryFinish finds a tile with indexOfFirst by type, so each
     * CategoryType is added at most once.
     */
    val categories = ArrayList<CategoryItem>()
    
    private var permissionHelper: PermissionHelper? = null
    
    @JvmField
    var preloader: RecyclerViewPreloader<String>? = null

    /** How many rows ahead the recent list preloads thumbnails. */
    @JvmField
    val maxPreload = 10
    
    override fun onReset() {}
    
    /**
     * Any change to the selection list reloads the summaries by way of refreshData.
     */
    override fun onListChanged(list: List<*>) {
        refreshData()
    }
    
    /**
     * On API 30 (R) and above this asks for all-files access via
     * Environment.isExternalStorageManager. Below that it checks the WRITE_EXTERNAL_STORAGE
     * runtime grant. Data loading and every category except APP are gated on this result.
     */
    fun hasStoragePermission(): Boolean {
        val app = requireActivity()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 判断版本是否在R及以上
            return Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                app,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * The storage entry's click listener is bound on every call. With a null summary, as
     * onViewCreated passes, the progress bar and text keep their layout defaults.
     */
    fun updateStorageSummary(storageSummary: StorageSummary?) {
        val bind = binding!!
        bind.homeHeader.storageEntry.setOnClickListener(HomeClickListener(this, 6))
        storageSummary?.also {
            // usedBytes, thirdBytes and totalBytes are unwrapped with !!, so a summary missing any
            // of them throws here.
            val usedSize = SizeFormatter.format(requireContext(), storageSummary.usedBytes!!)
            val unUsedSize = SizeFormatter.format(requireContext(), storageSummary.thirdBytes!!)
            val totalSize = SizeFormatter.format(requireContext(), storageSummary.totalBytes!!)
            bind.homeHeader.storageProgress.progress = storageSummary.progress
            // The text reads as the formatted used size, then " / ", then the formatted total.
            bind.homeHeader.storageText.text = "$usedSize / $totalSize"
        }
    }
    
    /**
     * Returns without doing anything while storage access is missing. Otherwise every call
     * registers a fresh set of observers, each bound to viewLifecycleOwner so they end when the
     * view is destroyed.
     */
    fun observeViewModel() {
        if (!hasStoragePermission()) {
            return
        }
        val fileVM = filesViewModel.value as FilesViewModel
        fileVM.storage().observe(
            viewLifecycleOwner,
            ObserverWrapper(2, FileCategoryHandler(this, 10))
        )
        fileVM.images().observe(
            viewLifecycleOwner,
            ObserverWrapper(2, FileCategoryHandler(this, 18))
        )
        fileVM.audio().observe(
            viewLifecycleOwner,
            ObserverWrapper(2, FileCategoryHandler(this, 19))
        )
        fileVM.videos()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 20))
            )
        fileVM.usedDocsSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 21))
            )
        fileVM.usedTxtSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 0))
            )
        fileVM.usedWordSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 1))
            )
        fileVM.usedExcelSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 2))
            )
        fileVM.usedPdfSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 3))
            )
        fileVM.usedApkSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 4))
            )
        // A new PathPreferencesDao is handed in on each call.
        val downloadSummary = fileVM.usedDownloadSummaryTransformations(PathPreferencesDao())
        downloadSummary.observe(
            viewLifecycleOwner,
            ObserverWrapper(2, FileCategoryHandler(this@FilesFragment, 16))
        )
        fileVM.usedZipSummaryTransformations()
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(2, FileCategoryHandler(this, 17))
            )
        // The liveData builder runs the LiveDataLoader block in the view model's scope on
        // Dispatchers.IO. Its emitted values still reach the observer on the main thread.
        val fileLoader = LiveDataLoader(fileVM, null)
        liveData(fileVM.viewModelScope.coroutineContext + Dispatchers.IO, block = fileLoader)
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(0, AudioActionHandler(4, this, fileVM))
            )
    }
    
    /**
     * A null pair only produces the log line, and count is null when the list is absent. Here the
     * total comes from secondBytes, while updateStorageSummary uses totalBytes.
     */
    fun onSummaryFinish(type: CategoryType, fileInfo: Pair<StorageSummary, ArrayList<*>?>?) {
        val count = fileInfo?.second?.size
        AppConstants.logd("onSummaryFinish====$type=====$count")
        fileInfo?.also {
            val storageSummary = it.first
            val usedSize = SizeFormatter.format(requireContext(), storageSummary.usedBytes!!)
            val totalSize = SizeFormatter.format(requireContext(), storageSummary.secondBytes!!)
            val aggregatedMediaFiles = AggregatedMediaFiles(
                fileCount = storageSummary.fileCount,
                usedSize = usedSize,
                progress = storageSummary.progress,
                totalSize = totalSize,
                extra = storageSummary.extra,
            )
            // 更新单个
            val index = categories.indexOfFirst { it.fileType == type }
            // A type without a tile falls through. VIDO and IMAG then update the header text, and
            // any other untiled type is ignored. For example, DOCUMENT_PDF sits at index 5 in the
            // onViewCreated order, so a PDF summary refreshes only position 5.
            if (index != -1) {
                // The adapter binds this fragment's categories, so the index is the cell's position.
                categories[index].adapterItemAction =
                    aggregatedMediaFiles
                categoryAdapter.notifyItemChanged(index)
            } else {
                // 更新底部某一个条目
                if (type == CategoryType.VIDO) {
                    val bind = binding!!
                    bind.homeHeader.videosSizeText.text = usedSize
                } else if (type == CategoryType.IMAG) {
                    val bind = binding!!
                    bind.homeHeader.imagesSizeText.text = usedSize
                }
            }
        }
    }
    
    /**
     * Because observeViewModel checks permission itself, a refresh without storage access does
     * nothing beyond the log line.
     */
    fun refreshData() {
        AppConstants.log("refresh==================")
        observeViewModel()
    }
    
    /**
     * Hides the fragment's whole root view. It does nothing if the view is not created.
     */
    override fun hideLoadingView() {
        view?.visibility = View.GONE
    }
    
    /**
     * Shown by openCategory when a non-app category is tapped without storage access. It is not
     * cancelable, so the dialog closes only through its cancel or confirm button.
     */
    fun showPermissionDialog() {
        val context = requireContext()
        MaterialAlertDialogBuilder(context).apply {
            setCustomTitle(createTitleView(context, "重要权限未开启"))
            val storageAppName = getString(R.string.storage_app_name)
            setView(
                createMessageView(
                    context,
                    "必须获取<font color='red'>所有文件访问权限</font>，$storageAppName" +
                            "才能正常获取文件信息。"
                )
            )
            setNegativeButton(
                resources.getString(R.string.lib_ui_cancel),
                CancelAction(2)
            )
            setPositiveButton(
                resources.getString(R.string.lib_ui_confirm), PermissionDialogListener(
                    this@FilesFragment, 0
                )
            )
            setCancelable(false)
        }.show()
    }
    
    /**
     * Offers three choices, each routed to PermissionDialogListener with its own second argument.
     * setCancelable(false) blocks back-press and outside-tap dismissal.
     */
    fun showEnableAccessDialog() {
        val context = requireContext()
        MaterialAlertDialogBuilder(context).apply {
            setCustomTitle(createTitleView(context, "开启${getString(R.string.storage_app_name)}"))
            val storageAppName = getString(R.string.storage_app_name)
            setView(
                createMessageView(
                    context,
                    "${storageAppName}将向您获取<font color='red'>所有文件访问权限</font>，" +
                            "获取后，核心功能（文件查看，文件管理，文件分类等）才能正常使用。"
                )
            )
            val dontRemindListener = PermissionDialogListener(this@FilesFragment, 1)
            setNeutralButton("不再提醒", dontRemindListener)
            setNegativeButton(
                resources.getString(R.string.lib_ui_cancel),
                PermissionDialogListener(
                    this@FilesFragment, 2
                )
            )
            setPositiveButton(
                resources.getString(R.string.lib_ui_confirm), PermissionDialogListener(
                    this@FilesFragment, 3
                )
            )
            setCancelable(false)
        }.show()
    }
    
    /**
     * Toggles only the tip image, which onCreateView makes clickable.
     */
    fun setPermissionTipVisible(visible: Boolean) {
        val bind = binding!!
        bind.permissionTipImage.visibility = if (visible) View.VISIBLE else View.GONE
    }
    
    /**
     * APP is checked against a stored consent flag instead of storage access. Every other type
     * needs hasStoragePermission(). In both cases, when the requirement is unmet a dialog is shown
     * and openTask is not run.
     */
    fun openCategory(
        callback: Fragment,
        position: Int,
        type: CategoryType
    ) {
        val openTask = OpenMediaListTask(this, callback, position, type)
        // 应用列表无需获取存储权限，因此提前
        if (CategoryType.APP == type) {
            // 判断是否同意过获取应用列表
            val preferences = requireContext().getSharedPreferences(
                "pref_base",
                Context.MODE_PRIVATE
            )
            // The flag lives in the private "pref_base" preferences. A missing key reads as false,
            // so the consent dialog appears until something stores true.
            val allAppsAgreed = preferences.getBoolean("all_apps_agreed", false)
            if (!allAppsAgreed) { // 第一次用户点击应用才提示用户同意获取应用列表
                // The confirm button receives openTask wrapped in this callback, so the category
                // opens only from the dialog's positive action.
                val confirmAction = ActionCallback(8, openTask)
                val context = requireContext()
                MaterialAlertDialogBuilder(context).apply {
                    setCustomTitle(createTitleView(context, "温馨提示"))
                    setView(
                        createMessageView(
                            context,
                            "该功能将获取<font color='red'>全部已安装应用列表</font>，" +
                                    "${getString(R.string.storage_app_name)}" +
                                    "才能正常展示已安装应用信息。点击继续安装，表示同意获取全部已安装应用列表。"
                        )
                    )
                    setNegativeButton(
                        resources.getString(R.string.lib_ui_cancel),
                        CancelAction(2)
                    )
                    setPositiveButton("继续", DialogConfirmListener(
                        2, this@FilesFragment, confirmAction
                    ))
                    setCancelable(false)
                }.show()
                // Returning here keeps openTask.run() from firing before the user answers the
                // dialog.
                return
            }
        } else {
            // 判断是否拥有权限
            if (!hasStoragePermission()) {
                showPermissionDialog()
                return
            }
        }
        openTask.run()
    }
    
    /**
     * Codes 100 and 200 reload only when access is now held, and 1000 reloads unconditionally. Any
     * other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppConstants.logd("onActivityResult==requestCode=${requestCode}")
        when (requestCode) {
            100, 200 -> {
                if (hasStoragePermission()) {
                    // This branch runs only after the permission check passed, so the argument is
                    // false and the tip is hidden, unless access changes between the two calls.
                    setPermissionTipVisible(!hasStoragePermission())
                    // The whole grid is rebound, not just the positions that onSummaryFinish
                    // updates one at a time.
                    categoryAdapter.notifyDataSetChanged()
                    refreshData()
                }
            }
            
            1000 -> {
                refreshData()
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding field is assigned before any listener is attached, so handlers that go back
        // through the fragment's binding already find it set.
        val binding = FragmentFilesBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.appNameText.text = getString(R.string.storage_app_name)
        binding.refreshImage.setOnClickListener(HomeClickListener(this, 0))
        binding.permissionTipImage.setOnClickListener(HomeClickListener(this, 1))
        // With no span lookup set in this file, each tile takes one span, and the ten categories
        // fill two rows of five.
        featureLayoutManager = GridLayoutManager(requireContext(), 5)
        binding.categoryList.layoutManager = featureLayoutManager
        binding.selectAllImage.setOnClickListener(HomeClickListener(this, 2))
        binding.homeHeader.explorerEntry.setOnClickListener(HomeClickListener(this, 3))
        binding.homeHeader.imagesEntry.setOnClickListener(HomeClickListener(this, 4))
        binding.homeHeader.containerView.setOnClickListener(HomeClickListener(this, 5))
        return binding.root
    }
    
    /**
     * The order of categories.add calls fixes both the tile positions and the indexes that
     * onSummaryFinish updates.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The list is cleared first because the fragment field outlives its view. Without the
        // clear, a recreated view would append a second copy of every tile.
        super.onViewCreated(view, savedInstanceState)
        // 初始化类型
        categories.clear()
        // 音频
        categories.add(
            CategoryItem(
                CategoryType.AUDIO, R.drawable.audioadmin_defult, R.string.file_category_audio,
                R.string.default_file_summary, FileCategoryHandler(this, 5)
            )
        )
        // 文档
        categories.add(
            CategoryItem(
                CategoryType.DOCUMENT, R.drawable.documents_defult, R.string.file_category_document,
                R.string.default_file_summary, FileCategoryHandler(this, 6)
            )
        )
        // txt
        categories.add(
            CategoryItem(
                CategoryType.DOCUMENT_TXT,
                R.drawable.txt_category,
                R.string.file_category_txt_document,
                R.string.default_file_summary,
                FileCategoryHandler(this, 7)
            )
        )
        // word
        categories.add(
            CategoryItem(
                CategoryType.DOCUMENT_WORD,
                R.drawable.word_category,
                R.string.file_category_word_document,
                R.string.default_file_summary,
                FileCategoryHandler(this, 8)
            )
        )
        // excel
        categories.add(
            CategoryItem(
                CategoryType.DOCUMENT_EXCEL,
                R.drawable.excel_category,
                R.string.file_category_excel_document,
                R.string.default_file_summary,
                FileCategoryHandler(this, 9)
            )
        )
        // pdf
        categories.add(
            CategoryItem(
                CategoryType.DOCUMENT_PDF,
                R.drawable.pdf_category,
                R.string.file_category_pdf_document,
                R.string.default_file_summary,
                FileCategoryHandler(this, 11)
            )
        )
        // apk
        categories.add(
            CategoryItem(
                CategoryType.APK, R.drawable.apk_category,
                R.string.file_category_apk, R.string.default_file_summary,
                FileCategoryHandler(this, 12)
            )
        )
        // 下载
        categories.add(
            CategoryItem(
                CategoryType.DOWNLOAD, R.drawable.download_category,
                R.string.file_category_download, R.string.default_file_summary,
                FileCategoryHandler(this, 13)
            )
        )
        // 压缩包
        categories.add(
            CategoryItem(
                CategoryType.ZIP, R.drawable.zip_category,
                R.string.file_category_zip, R.string.default_file_summary,
                FileCategoryHandler(this, 14)
            )
        )
        // 应用程序
        categories.add(
            CategoryItem(
                CategoryType.APP, R.drawable.app_category,
                R.string.file_category_app, 0,
                FileCategoryHandler(this, 15)
            )
        )
        // Each tile carries its own FileCategoryHandler, whose second argument differs from those
        // used by the summary observers.
        categoryAdapter = FileItemAdapter(this)
        val bind = binding!!
        bind.categoryList.adapter = categoryAdapter
        bind.homeHeader.searchEntry.setOnClickListener(HomeClickListener(this, 7))
        bind.settingsImage.setOnClickListener(HomeClickListener(this, 8))
        // Passing null only binds the storage entry click, leaving the header's progress and text
        // alone until a summary arrives.
        updateStorageSummary(null)
        // 权限没获取的情况下，需要等待完成后再刷新，否则先刷新
        if (hasStoragePermission()) {
            // Summaries load right away only with access granted. Otherwise the tip stays visible,
            // and loading waits for the 100/200 results or a later refresh.
            observeViewModel()
            setPermissionTipVisible(false)
        } else {
            setPermissionTipVisible(true)
        }
        bind.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
    }
    
    /**
     * The menu button comes first, followed by the three action buttons in order.
     */
    override fun getFloatingButtons(): ArrayList<FloatingActionButton> {
        val binding = binding!!
        return arrayListOf(
            binding.fabs.menuFab,
            binding.fabs.firstActionFab,
            binding.fabs.secondActionFab,
            binding.fabs.thirdActionFab,
        )
    }
    
    override fun getAdapter(): AbstractMediaFilesAdapter? = recentAdapter

    /** Whether the category tiles show their description line. */
    fun showsDescriptions() = true
    
    /**
     * Only request code 200 is handled. It follows the same steps as the 100/200 branch of
     * onActivityResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AppConstants.logd("onRequestPermissionsResult==requestCode=${requestCode}==permissions==${permissions}==grantResults=${grantResults}")
        when (requestCode) {
            200 -> {
                if (hasStoragePermission()) {
                    setPermissionTipVisible(!hasStoragePermission())
                    categoryAdapter.notifyDataSetChanged()
                    // 获取存储权限后需要刷新列表
                    refreshData()
                }
            }
        }
    }
    
    /**
     * Pending preload keys are cleared before the superclass tears the view down. The binding is
     * nulled afterward, so any later binding!! access throws.
     */
    override fun onDestroyView() {
        thumbnailLoader?.pendingKeys?.clear()
        super.onDestroyView()
        binding = null
    }
    
}
