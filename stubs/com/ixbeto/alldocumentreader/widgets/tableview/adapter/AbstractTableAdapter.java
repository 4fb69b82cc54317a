// Stand-in for the adapter base of the document reader's table view, a module that is not in this
// repository and that no registry serves: it knows the table it feeds.
package com.ixbeto.alldocumentreader.widgets.tableview.adapter;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

public abstract class AbstractTableAdapter {

    public TableView tableView;

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }
}
