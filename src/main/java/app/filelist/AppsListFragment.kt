/*
 * Shows the installed apps as a media list and wires its view to a shared apps summary.
 * onCreateView inflates the layout, finds four required children, builds the binding, sets the
 * activity title and then starts observing, so the binding is in place before any update arrives.
 * The base class reads getFileSummary, getListView and getPreloader when it builds the list. The
 * binding, list view and buttons are only usable between a successful onCreateView and
 * onDestroyView.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.switchMap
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

class AppsListFragment : MediaListFragment() {
    /**
     * Reading this before it is assigned throws, so every read goes through the isInitialized
     * check in getFileSummary.
     */
    lateinit var fileStorageSummaryAndMediaFileInfo: Pair<*, *>
    /**
     * Built on the first getPreloader call and reused after that; it is never reset here.
     */
    private var preloader: MediaPreloader? = null
    /**
     * The view model is not created until observeFiles first reads value.
     */
    private val viewModel: Lazy<FilesViewModel> = lazy(ActionCallback(4, this) as () -> FilesViewModel)

    /**
     * Non-null only from a successful onCreateView until onDestroyView; getListView and
     * getFloatingButtons throw outside that window.
     */
    var binding: ListFragmentBinding? = null

    // null until the view model has delivered a summary
    override fun getFileSummary(): Pair<*, *>? {
        return if (this::fileStorageSummaryAndMediaFileInfo.isInitialized) fileStorageSummaryAndMediaFileInfo else null
    }

    override val mediaType: Int
        get() = 8192

    override fun onSortOrderChanged(sortOrder: Int) {


    }

    override fun onMediaFileSelected(mediaFileInfo: MediaFileInfo) {
    }


    override fun getPreloader(): MediaPreloader {
        if (preloader == null) {
            // requireContext throws if the fragment is detached, so the first call must happen
            // while attached.
            preloader = MediaPreloader(requireContext(), R.drawable.ic_apk_file)
        }
        return preloader!!
    }

    override fun getListView(): RecyclerView {
        return binding!!.recyclerView
    }

    override fun observeFiles() {
        val value = viewModel.value
        // the apps summary is derived from the installed apps once and then shared
        if (value.appsSummary == null) {
            // Storing the switchMap result on the view model lets a recreated view reuse the same
            // LiveData instead of deriving a new one each time.
            value.appsSummary = value.installedApps().switchMap(SummaryMapper(value, 12))
        }
        val appsSummary = value.appsSummary!!
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so
        // recreated views do not collect duplicate observers.
        appsSummary.observe(viewLifecycleOwner, FunctionObserver(5, FragmentCallback(6, this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        // attachToRoot is false because the returned view is attached by the fragment machinery.
        val inflated = inflater.inflate(R.layout.fragment_apps_list, container, false)
        // children are looked up in turn; the id of the first missing one is reported
        var id = R.id.apps_recycler
        val listView = MediaFilesKt.findChildView(inflated, id) as RecyclerView?
        if (listView != null) {
            id = R.id.apps_list_title
            val textView = MediaFilesKt.findChildView(inflated, id) as TextView?
            if (textView != null) {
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
                            listView,
                            textView,
                            progressBar,
                            includedBinding
                        )
                        (requireActivity() as FileManagerActivity).updateTitle(resources.getString(R.string.apps))
                        // Runs only after binding is assigned, so updates that reach the list find
                        // the views ready.
                        observeFiles()
                        return layout
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if list_progress is missing, the
        // message names R.id.list_progress.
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
        // Dropping the binding after super lets the destroyed views be released while the fragment
        // itself lives on.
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
