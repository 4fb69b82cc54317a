// Stand-in for the document reader's column-header view holder, a module that is not in this
// repository and that no registry serves.
package header;

import android.view.View;

import holder.CellViewHolder;

public class ColumnHeaderHolder extends CellViewHolder {

    public ColumnHeaderHolder(View itemView) {
        super(itemView);
    }
}
