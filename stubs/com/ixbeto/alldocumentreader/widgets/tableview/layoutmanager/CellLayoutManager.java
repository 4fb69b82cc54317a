// Stand-in for TableView's CellLayoutManager, which belongs to the document reader module (not in this repository),
// for the posted call that app.tasks.DispatchRunnable (kind 5) copies: it fits the column widths (the shrunk build
// names the method o1; fitWidthSize is TableView's, by inference).
package com.ixbeto.alldocumentreader.widgets.tableview.layoutmanager;

public interface CellLayoutManager {
    void fitWidthSize(boolean scrollingLeft);
}
