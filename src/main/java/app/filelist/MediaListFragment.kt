/*
 * Provides the shared list setup for the media screens. Subclasses provide the list view, a
 * preloader, the file summary and the data subscription. setupList turns the summary into a
 * MediaAdapter, picks a list or grid layout and attaches a Glide scroll preloader. Display,
 * grouping and sorting choices come from preferences keyed by mediaType, so each media screen
 * keeps its own settings.
 */
package app.filelist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.NoProgressCallback
import app.filemgr.media.AbstractMediaFilesAdapter
import app.filemgr.media.AppUtils
import app.filemgr.media.BaseSelectionFragment
import app.filemgr.media.GridSpanLookup
import app.media.SizeFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.util.ViewPreloadSizeProvider
import app.common.AppConstants
import observers.FragmentCallback
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import androidx.recyclerview.widget.DefaultItemAnimator

abstract class MediaListFragment : BaseSelectionFragment() {
    var mediaAdapter: MediaAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Passed to Glide's RecyclerViewPreloader as the number of items to preload ahead of
     * scrolling.
     */
    val loadThreshold = 100

    abstract fun getPreloader(): MediaPreloader
    abstract fun getListView(): RecyclerView
    abstract fun observeFiles()
    abstract fun getFileSummary(): Pair<*, *>?
    abstract fun onSortOrderChanged(sortOrder: Int)
    abstract fun onMediaFileSelected(mediaFileInfo: MediaFileInfo)

    override fun getAdapter(): AbstractMediaFilesAdapter? {
        return mediaAdapter
    }

    fun setupList() {
        // Returns early while there is no summary or no file list, leaving any existing adapter in
        // place.
        val fileSummary = getFileSummary() ?: return
        val summary = fileSummary.first as StorageSummary
        val mediaFiles = (fileSummary.second as List<MediaFileInfo>?) ?: return
        // Throws if the summary lacks either byte count.
        val totalSize =
            SizeFormatter.format(requireContext(), summary.secondBytes!!)
        val usedSize =
            SizeFormatter.format(requireContext(), summary.usedBytes!!)

        val sizeProvider = ViewPreloadSizeProvider<String>()
        val requestManager = Glide.with(requireActivity())
        val preloader = getPreloader()

        val recyclerPreloader =
            RecyclerViewPreloader(
                requestManager,
                preloader,
                sizeProvider,
                loadThreshold
            )

        // Keys are prefixed with mediaType, so with mediaType 2048 this reads
        // "2048_media_list_is_list". The default is a list.
        val isList = AppUtils.getPreferences(requireContext())
            .getBoolean("${mediaType}_media_list_is_list", true)
        AppConstants.log("resetAdapter==isList===========$isList")

        val hostActivity = requireActivity()
        val mediaState = getPreloader()
        val isGrid = isList.not()
        val prefs = AppUtils.getPreferences(requireContext())
        // The defaults are group 4 and sort 2, both descending, when nothing has been stored yet.
        val groupBy =
            prefs.getInt("${mediaType}_media_list_group_by", 4)
        val sortBy = prefs.getInt("${mediaType}_media_list_sort_by", 2)
        val isGroupByAsc =
            prefs.getBoolean("${mediaType}_media_list_group_by_is_asc", false)
        val isSortByAsc =
            prefs.getBoolean("${mediaType}_media_list_sort_by_is_asc", false)

        val comparisonParams = SortingPreference()
        comparisonParams.groupBy = groupBy
        comparisonParams.sortBy = sortBy
        comparisonParams.isGroupByAsc = isGroupByAsc
        comparisonParams.isSortByAsc = isSortByAsc
        // A copy, so the adapter works on its own list rather than the summary's.
        val files = ArrayList(mediaFiles)

        mediaAdapter =
            MediaAdapter(
                hostActivity,
                mediaState,
                this,
                isGrid,
                comparisonParams,
                files,
                mediaType,
                NoProgressCallback(2),
                FragmentCallback(5, this),
                SelectionCountUpdater(this, 0)
            )
        // Clearing first stops repeated setupList calls from stacking preloaders, but it also
        // removes any other scroll listener on the list.
        getListView().clearOnScrollListeners()
        getListView().addOnScrollListener(recyclerPreloader)
        linearLayoutManager = LinearLayoutManager(requireContext())
        // The grid column count comes from a shared preference, with a default of 3.
        gridLayoutManager = AppUtils.getPreferences(requireContext()).getInt(
            "grid_view_column_count",
            3
        ).run {
            GridLayoutManager(requireContext(), this)
        }
        // Grid span sizes are taken from a lookup bound to the new adapter.
        gridLayoutManager!!.spanSizeLookup =
            GridSpanLookup(mediaAdapter!!, gridLayoutManager!!)
        getListView().setLayoutManager(if (isList) linearLayoutManager else gridLayoutManager)
        getListView().setItemAnimator(DefaultItemAnimator())
        getListView().setAdapter(mediaAdapter)
    }

    override fun onDestroyView() {
        val mediaState = getPreloader()
        // Pending preload keys are dropped before the view is torn down; nothing happens if there
        // are none.
        mediaState.pendingKeys?.clear()
        super.onDestroyView()
    }

}
