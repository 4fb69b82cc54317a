// Stand-in for the document reader's table listener, a module that is not in this repository and
// that no registry serves: it logs what the touch handlers report and knows its table.
package table;

import android.util.Log;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

import listener.TableViewListener;

public class TableListener implements TableViewListener {

    public final TableView tableView;

    public TableListener(TableView tableView) {
        this.tableView = tableView;
    }

    public void log(String message) {
        Log.d("TableViewListener", message);
    }
}
