/*
 * Runs the search page. onCreateView inflates fragment_search and gathers its views into a
 * ToolbarBinding, and onViewCreated attaches the listeners, the result list and an observer that
 * keeps the full file list loaded. Typing triggers title suggestions. The search action filters
 * the loaded list by name and by the four chip filters, reports progress and results through
 * SearchQueryCallback and SearchCallback, and copies the filter state onto the chips. Every search
 * reads allFiles' current value, so nothing is found before that value first arrives.
 */
package app.filelist

import app.common.MEDIA_TYPE_AUDIO
import app.common.MEDIA_TYPE_DOCUMENT
import app.common.MEDIA_TYPE_DOCUMENT_TXT
import app.common.MEDIA_TYPE_IMAGE
import app.common.MEDIA_TYPE_IMAGE_JPG
import app.common.MEDIA_TYPE_VIDEO
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarBinding
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.BaseSelectionFragment
import app.filemgr.search.SearchResults
import app.viewbinding.ActionBarSlotBinding
import callbacks.ActionCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import common.LayoutFabsBinding

/**
 * The search page: a query over the files on storage, narrowed by the video, audio, image and
 * document filters, with name suggestions while typing.
 */
class MediaBrowserFragment : BaseSelectionFragment(), TextView.OnEditorActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; setLoading and showEmptyState do nothing
     * while it is null.
     */
    @JvmField var toolbarBinding: ToolbarBinding? = null
    @JvmField var fileAdapter: FileListAdapter? = null
    @JvmField var searchInput: AutoCompleteTextView? = null
    /**
     * One filter per fragment: the chip listeners toggle it and find reads it, so both always see
     * the same flags.
     */
    private val filter = SearchFilter()
    @JvmField val searchQuery = SearchQueryInput(null, filter)
    private var fabs: LayoutFabsBinding? = null
    private val viewModel = lazy(ActionCallback(10, this) as () -> FilesViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.fragment_search, container, false)
        // requireViewById throws when an id is missing, so a layout mismatch fails here rather
        // than later.
        val bar = ActionBarSlotBinding.bind(root.requireViewById(R.id.search_bar))
        // The binding is filled by position, so the argument order has to match ToolbarBinding's
        // constructor.
        val binding = ToolbarBinding(
            root as LinearLayout, root.requireViewById(R.id.search_close), root.requireViewById(R.id.chip_video),
            root.requireViewById(R.id.chip_audio), root.requireViewById(R.id.search_empty), bar,
            root.requireViewById(R.id.chip_image), root.requireViewById<RecyclerView>(R.id.search_results),
            root.requireViewById(R.id.search_frame), root.requireViewById(R.id.chip_document), 1
        )
        toolbarBinding = binding
        fabs = LayoutFabsBinding.bind(root.requireViewById(R.id.fab_include))
        // The search bar's primary slot has to be an AutoCompleteTextView, or this cast throws.
        searchInput = bar.primary as AutoCompleteTextView
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = toolbarBinding!!
        val bar = binding.includedBinding as ActionBarSlotBinding
        bar.secondary.setOnClickListener(SearchBarClickListener(this, 0))
        binding.albumArt.setOnClickListener(SearchBarClickListener(this, 1))
        // The label acts like the keyboard's search key, calling onEditorAction with
        // IME_ACTION_SEARCH and no key event.
        bar.label.setOnClickListener { onEditorAction(searchInput, EditorInfo.IME_ACTION_SEARCH, null) }
        // Each chip's position in this list becomes its filter index, and that index has to line
        // up with the order videos, audios, images, documents used in find and onEditorAction.
        listOf(binding.leftImage, binding.rightImage, binding.centerImage, binding.folderImage).forEachIndexed { i, chip ->
            chip.setOnClickListener(FilterToggleListener(filter, this, i))
        }
        searchInput!!.setOnEditorActionListener(this)
        // Every text change calls suggest with the whole current text.
        searchInput!!.doAfterTextChanged { text -> suggest(text.toString()) }
        fileAdapter = FileListAdapter(requireActivity(), MediaPreloader(requireContext(), R.drawable.ic_document_file), ArrayList<MediaFileInfo>(), SelectionCountUpdater(this, 2))
        val list = binding.recyclerView as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = fileAdapter
        // the file list is loaded once and searched in memory
        viewModel.value.allFiles().observe(viewLifecycleOwner) {}
    }

    override fun getAdapter(): AbstractMediaFilesAdapter? = fileAdapter

    override fun getFloatingButtons(): ArrayList<FloatingActionButton> {
        // Returns an empty list before onCreateView and after onDestroyView instead of throwing.
        val fabs = fabs ?: return ArrayList()
        return arrayListOf(fabs.menuFab, fabs.firstActionFab, fabs.secondActionFab, fabs.thirdActionFab)
    }

    /** The files whose name holds query, of the kinds that the filters pick (all without filters). */
    private fun find(query: String): List<MediaFileInfo> {
        // Uses the second item of the observed pair as the file list; until it arrives, every
        // query finds nothing.
        val all = viewModel.value.allFiles().value?.second ?: return emptyList()
        val picked = listOf(filter.videos, filter.audios, filter.images, filter.documents)
        return all.filter { file ->
            val type = file.extraInfo?.mediaType ?: 0
            // kinds uses the same order as picked, so kinds[i] tells whether the file belongs to
            // filter i; images and documents each cover a range of type constants.
            val kinds = listOf(type == MEDIA_TYPE_VIDEO, type == MEDIA_TYPE_AUDIO, type in MEDIA_TYPE_IMAGE..MEDIA_TYPE_IMAGE_JPG, type in MEDIA_TYPE_DOCUMENT..MEDIA_TYPE_DOCUMENT_TXT)
            // A file passes when its title contains the query, ignoring case, and either no filter
            // is on or a filter that is on matches its kind. For example, with only the audio
            // filter on and the query "song", an audio file titled "my song" passes but a video
            // titled "Song" fails.
            file.title.contains(query, ignoreCase = true) &&
                (picked.none { it } || picked.indices.any { picked[it] && kinds[it] })
        }
    }

    private fun suggest(query: String) {
        // Blank text returns at once, so no suggestions are made for it.
        if (query.isBlank()) return
        // Titles are deduplicated, so two files with the same name give one suggestion.
        SearchCallback(this, 1).invoke(find(query).map { it.title }.distinct())
    }

    /** Runs the search on the search action; the filters toggle it again. */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, leaving it to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val query = view?.text?.toString().orEmpty()
        // Each callback is first called with the starting values (true and null) and then with the
        // results; the search itself runs synchronously in between, on the calling thread.
        SearchQueryCallback(this).invoke(true, null)
        SearchCallback(this, 0).invoke(null)
        val results = SearchResults(query, find(query))
        SearchQueryCallback(this).invoke(false, results)
        SearchCallback(this, 0).invoke(results.files)
        val binding = toolbarBinding!!
        // Chip selection is set again from the filter flags after every search, so the chips and
        // the filter agree.
        listOf(filter.videos, filter.audios, filter.images, filter.documents)
            .zip(listOf(binding.leftImage, binding.rightImage, binding.centerImage, binding.folderImage))
            .forEach { (on, chip) -> chip.isSelected = on }
        return true
    }

    fun setLoading(loading: Boolean) {
        val binding = toolbarBinding ?: return
        // The progress view is looked up on every call, and nothing happens while there is no
        // view.
        view?.requireViewById<View>(R.id.search_progress)?.visibility = if (loading) View.VISIBLE else View.GONE
        // Loading hides albumTitle; setLoading(false) does not show it again, but showEmptyState
        // does.
        if (loading) binding.albumTitle.visibility = View.GONE
    }

    fun showEmptyState() {
        toolbarBinding?.albumTitle?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are dropped after super, so the fragment holds no views once its view is
        // gone.
        toolbarBinding = null
        fabs = null
    }
}
