package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.FunctionObserver
import app.binding.ListFragmentBinding
import callbacks.ActionCallback
import collections.CollectionUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import common.FileInfo
import common.LazyValue
import main.FileManagerActivity
import observers.FragmentCallback

/**
 * Document list, using mediaType 1024 as its preference key prefix.
 */
class DocumentsListFragment : MediaListFragment() {
    lateinit var fileStorageSummaryAndMediaFileInfo: FileInfo<*, *>
    private var mediaState: MediaPreloader? = null
    val viewModel: LazyValue<FilesViewModel> = LazyValue(ActionCallback(6, this))

    var binding: ListFragmentBinding? = null

    // null until the view model has delivered a summary
    override fun getFileSummary(): FileInfo<*, *>? {
        return if (this::fileStorageSummaryAndMediaFileInfo.isInitialized) fileStorageSummaryAndMediaFileInfo else null
    }

    override val mediaType: Int
        get() = 1024

    override fun onSortOrderChanged(sortOrder: Int) {


    }

    override fun onMediaFileSelected(mediaFileInfo: MediaFileInfo) {
    }

    /**
     * Created once per fragment with the document drawable and kept after the view is destroyed.
     */
    override fun getMediaState(): MediaPreloader {
        if (mediaState == null) {
            mediaState = MediaPreloader(requireContext(), R.drawable.ic_document_file)
        }
        return mediaState!!
    }

    override fun getListView(): RecyclerView {
        return binding!!.recyclerView
    }

    override fun observeFiles() {
        viewModel.value.usedDocsSummaryTransformations()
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
        return CollectionUtils.toArrayList(
            includedBinding.menuFab,
            includedBinding.firstActionFab,
            includedBinding.secondActionFab,
            includedBinding.thirdActionFab
        )
    }

}
