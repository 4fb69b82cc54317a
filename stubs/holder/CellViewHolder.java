// Stand-in for the view holder of the document reader's table view, a module that is not in this
// repository and that no registry serves.
package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CellViewHolder extends RecyclerView.ViewHolder {

    public CellViewHolder(View itemView) {
        super(itemView);
    }
}
