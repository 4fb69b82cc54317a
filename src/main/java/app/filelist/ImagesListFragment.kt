/*
 * Shows images as a media list. onCreateView inflates the layout, finds four required children in
 * turn, builds the binding, sets the activity title and then subscribes to the view model's
 * images. The base class later reads getFileSummary, getListView and getPreloader to build the
 * list. On view destruction, the title is set back to the app name before the binding is dropped.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.FunctionObserver
import app.binding.ListFragmentBinding
import callbacks.ActionCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import common.LayoutFabsBinding
import main.FileManagerActivity
import observers.FragmentCallback
import app.media.MediaFilesKt

class ImagesListFragment : MediaListFragment() {
    /**
     * Reading this before it is assigned throws, which is why getFileSummary checks isInitialized
     * first.
     */
    lateinit var fileStorageSummaryAndMediaFileInfo: Pair<*, *>
    /**
     * Created on the first getPreloader call and reused for the rest of the fragment's life.
     */
    private var preloader: MediaPreloader? = null
    /**
     * The view model is not created until observeFiles first reads value.
     */
    private val viewModel: Lazy<FilesViewModel> = lazy(ActionCallback(9, this) as () -> FilesViewModel)

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the !! reads below throw
     * outside that window.
     */
    var binding: ListFragmentBinding? = null

    // null until the view model has delivered a summary
    override fun getFileSummary(): Pair<*, *>? {
        return if (this::fileStorageSummaryAndMediaFileInfo.isInitialized) fileStorageSummaryAndMediaFileInfo else null
    }

    override val mediaType: Int
        get() = 2048

    override fun onSortOrderChanged(sortOrder: Int) {


    }

    override fun onMediaFileSelected(mediaFileInfo: MediaFileInfo) {
    }

    override fun getPreloader(): MediaPreloader {
        if (preloader == null) {
            // requireContext throws if the fragment is not attached when this first runs.
            preloader = MediaPreloader(requireContext(), R.drawable.ic_folder)
        }
        return preloader!!
    }

    override fun getListView(): RecyclerView {
        return binding!!.recyclerView
    }

    override fun observeFiles() {
        // images() is called on every view creation, and the observer is bound to the view
        // lifecycle, so it is removed when the view goes away.
        viewModel.value.images()
            .observe(viewLifecycleOwner, FunctionObserver(7, FragmentCallback(8, this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        // attachToRoot is false so the fragment machinery attaches the returned view.
        val inflated = inflater.inflate(R.layout.fragment_images_list, container, false)
        // children are looked up in turn; the id of the first missing one is reported
        var id = R.id.apps_list_title
        val textView = MediaFilesKt.findChildView(inflated, id) as TextView?
        if (textView != null) {
            id = R.id.images_recycler
            val listView = MediaFilesKt.findChildView(inflated, id) as RecyclerView?
            if (listView != null) {
                id = R.id.list_progress
                val progressBar = MediaFilesKt.findChildView(inflated, id) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.fab_include
                    val included = MediaFilesKt.findChildView(inflated, id)
                    if (included != null) {
                        val includedBinding = LayoutFabsBinding.bind(included)
                        // Throws ClassCastException if the layout root is not a ConstraintLayout.
                        val layout = inflated as ConstraintLayout
                        binding = ListFragmentBinding(
                            layout,
                            textView,
                            listView,
                            progressBar,
                            includedBinding,
                            2
                        )
                        (requireActivity() as FileManagerActivity).updateTitle(resources.getString(R.string.images))
                        // Called only after binding is set, so list updates find the views in
                        // place.
                        observeFiles()
                        return layout
                    }
                }
            }
        }
        // id holds the lookup that returned null. For example, a missing images_recycler makes the
        // message name R.id.images_recycler.
        val resourceName = inflated.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPageStart() {

    }

    override fun hideView() {
        view?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as FileManagerActivity).updateTitle(
            resources.getString(R.string.appName)
        )
        binding = null
    }

    override fun getFloatingButtons(): ArrayList<FloatingActionButton> {
        val includedBinding = binding!!.includedBinding
        // The menu button comes first, followed by the three action buttons.
        return arrayListOf(
            includedBinding.menuFab,
            includedBinding.firstActionFab,
            includedBinding.secondActionFab,
            includedBinding.thirdActionFab
        )
    }

}
