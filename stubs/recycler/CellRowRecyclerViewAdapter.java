// Stand-in for the cell-row adapter of the document reader's table view, a module that is not in
// this repository and that no registry serves: an adapter for one row of cells, which knows its row.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CellRowRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The table row whose cells this adapter shows. */
    public int rowIndex;
}
