/*
 * Shows one file category as a list. The media_type_key argument decides which FilesViewModel
 * stream observeFiles attaches to, and the results come back through FragmentCallback. The binding
 * exists only between onCreateView and onDestroyView, while the preloader and the view model
 * outlive the view. The title changes to the documents string when the view is created and back to
 * the app name when it is destroyed.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.FunctionObserver
import app.binding.ListFragmentBinding
import callbacks.ActionCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.database.PathPreferencesDao
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import main.FileManagerActivity
import observers.FragmentCallback

/**
 * Document list, using mediaType 1024 as its preference key prefix; it also lists the other
 * categories (videos, txt, word, excel, pdf, apk, download, zip) that the host names by media type.
 */
class CategoryFragment : MediaListFragment() {
    lateinit var fileStorageSummaryAndMediaFileInfo: Pair<*, *>
    private var preloader: MediaPreloader? = null
    /**
     * Public and lazy: ActionCallback(6, this) builds it on first access, which is the first
     * observeFiles call.
     */
    val viewModel: Lazy<FilesViewModel> = lazy(ActionCallback(6, this) as () -> FilesViewModel)

    var binding: ListFragmentBinding? = null

    // null until the view model has delivered a summary
    override fun getFileSummary(): Pair<*, *>? {
        return if (this::fileStorageSummaryAndMediaFileInfo.isInitialized) fileStorageSummaryAndMediaFileInfo else null
    }

    /** The category that the host passes as media_type_key; documents without one. */
    override val mediaType: Int
        get() = arguments?.getInt("media_type_key", 1024) ?: 1024

    override fun onSortOrderChanged(sortOrder: Int) {


    }

    override fun onMediaFileSelected(mediaFileInfo: MediaFileInfo) {
    }

    /**
     * Created once per fragment with the document drawable and kept after the view is destroyed.
     */
    override fun getPreloader(): MediaPreloader {
        if (preloader == null) {
            // The document drawable is the placeholder for every category shown here, including
            // videos and apks.
            preloader = MediaPreloader(requireContext(), R.drawable.ic_document_file)
        }
        return preloader!!
    }

    /**
     * Throws after onDestroyView, because binding is null then.
     */
    override fun getListView(): RecyclerView {
        return binding!!.recyclerView
    }

    /**
     * Called once per view from onCreateView; each call adds a new observer that is tied to
     * viewLifecycleOwner.
     */
    override fun observeFiles() {
        val files = viewModel.value
        // Each known category value picks its own view model stream, and any other value falls
        // back to the documents stream. For example, mediaType 9 matches ZIP, so
        // usedZipSummaryTransformations is observed, while the default 1024 reaches the else
        // branch.
        when (mediaType) {
            CategoryType.VIDO.mediaType -> files.videos()
            CategoryType.DOCUMENT_TXT.mediaType -> files.usedTxtSummaryTransformations()
            CategoryType.DOCUMENT_WORD.mediaType -> files.usedWordSummaryTransformations()
            CategoryType.DOCUMENT_EXCEL.mediaType -> files.usedExcelSummaryTransformations()
            CategoryType.DOCUMENT_PDF.mediaType -> files.usedPdfSummaryTransformations()
            CategoryType.APK.mediaType -> files.usedApkSummaryTransformations()
            // The download stream is the only one that takes an argument, a PathPreferencesDao
            // created new for this call.
            CategoryType.DOWNLOAD.mediaType -> files.usedDownloadSummaryTransformations(PathPreferencesDao())
            CategoryType.ZIP.mediaType -> files.usedZipSummaryTransformations()
            else -> viewModel.value.usedDocsSummaryTransformations()
        }
            .observe(viewLifecycleOwner, FunctionObserver(6, FragmentCallback(7, this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        // The binding comes from ListFragmentBinding.inflate rather than from looking up each
        // child one by one.
        binding = ListFragmentBinding.inflate(inflater, container)
        val root = binding!!.getRoot()
        (requireActivity() as FileManagerActivity).updateTitle(resources.getString(R.string.documents))
        // Observation starts only after binding is assigned, so getListView can already return the
        // list.
        observeFiles()
        return root
    }

    override fun onPageStart() {

    }

    override fun hideView() {
        // Hides the root view if it exists; with no view the call does nothing.
        view?.visibility = View.GONE
    }

    /**
     * The title goes back to the app name only after super has cleared the preloader items.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as FileManagerActivity).updateTitle(
            resources.getString(R.string.appName)
        )
        // After this, getListView and getFloatingButtons throw until a new view is created.
        binding = null
    }

    override fun getFloatingButtons(): ArrayList<FloatingActionButton> {
        val includedBinding = binding!!.includedBinding
        return arrayListOf(
            includedBinding.menuFab,
            includedBinding.firstActionFab,
            includedBinding.secondActionFab,
            includedBinding.thirdActionFab
        )
    }

}
