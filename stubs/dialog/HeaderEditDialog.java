// Stand-in for the document reader's header long-press dialog, a module that is not in this
// repository and that no registry serves: it offers the two sort orders of the table's rows.
package dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.table.SortStatus;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

public class HeaderEditDialog {

    private final AlertDialog dialog;

    public HeaderEditDialog(RecyclerView.ViewHolder holder, TableView tableView) {
        dialog = new AlertDialog.Builder(tableView.getContext())
                .setTitle("第 " + (holder.getAdapterPosition() + 1) + " 列")
                .setItems(new String[]{"升序", "降序"}, (d, which) ->
                        tableView.sortRows(which == 0 ? SortStatus.ASCENDING : SortStatus.DESCENDING))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
