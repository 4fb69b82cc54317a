/*
 * Only view type 0 takes one cell; any other type spans every column, for example 4 of 4, so
 * headers and the trailing row start a fresh row.
 */
package app.filemgr.media

import androidx.recyclerview.widget.GridLayoutManager

/** In the grid, header and trailing rows take the whole width; file rows one cell. */
class GridSpanLookup(private val adapter: AbstractMediaFilesAdapter, private val layoutManager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == 0) 1 else layoutManager.spanCount
}
