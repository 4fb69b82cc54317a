package app.filelist

import androidx.lifecycle.LiveDataScope
import com.welrilio.filemgr.pages.ui.files.FilesViewModel

/** Creates a summary of the entries that match the selection. */
suspend fun LiveDataScope<Any?>.selectionSummaryFlow(
    contents: Pair<StorageSummary, ArrayList<MediaFileInfo>>?, viewModel: FilesViewModel, selection: ArrayList<MediaFileInfo>
) {
    emit(null)
    contents ?: return

    var count = 0
    var totalFileSize = 0L

    // keep the items that match any selected entry.
    val searchedFiles = ArrayList<MediaFileInfo>()
    // search the entire set of items for matches.
    contents.second.partition { item ->
        selection.any { select ->
            matchesEntry(select, item)
        }
    }.let { (selected, _) ->
        // the selected items
        selected.forEach {
            totalFileSize += it.longSize
            count += 1

            searchedFiles.add(it)
        }
    }

    val searchedTotalSize = StorageSummary(
        count, 0, totalFileSize
    )
    // Stats are measured against contents.first before the pair is emitted, so observers read
    // them complete.
    FilesViewModel.updateStats(viewModel, searchedTotalSize, contents.first)
    val pair = Pair(searchedTotalSize, searchedFiles)
    emit(pair)
}
