// Stand-in for TableView's CellLayoutManager, which belongs to the document reader module (not in
// this repository) and which no registry serves: the table's vertical list of rows, which lays its
// rows out again when asked to fit the column widths. app.tasks.DispatchRunnable (kind 5) copies
// the posted call (the shrunk build names the method o1; fitWidthSize is TableView's, by inference).
package com.ixbeto.alldocumentreader.widgets.tableview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CellLayoutManager extends LinearLayoutManager {

    public CellLayoutManager(Context context) {
        super(context);
    }

    public void fitWidthSize(boolean scrollingLeft) {
        requestLayout();
    }
}
