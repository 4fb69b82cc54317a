// Stand-in for the cell list of the document reader's table view, a module that is not in this
// repository and that no registry serves: a plain RecyclerView.
package recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CellRecyclerView extends RecyclerView {

    public CellRecyclerView(Context context) {
        super(context);
    }
}
