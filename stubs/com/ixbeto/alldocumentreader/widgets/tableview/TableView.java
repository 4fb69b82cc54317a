// Stand-in for the document reader's table view, a module that is not in this repository and that
// no registry serves: it keeps rows (a row header, then the row's cells), sorts them by their row
// header, and gives the touch handlers its cell list, selection handler and listener.
package com.ixbeto.alldocumentreader.widgets.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.table.SortStatus;

import com.ixbeto.alldocumentreader.widgets.tableview.layoutmanager.CellLayoutManager;

import handler.SelectionHandler;
import listener.TableViewListener;
import recycler.CellRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TableView extends FrameLayout {

    /** A read-only table logs taps but keeps its selection. */
    public boolean readOnly;

    private final CellRecyclerView cellRecyclerView;

    private final SelectionHandler selectionHandler = new SelectionHandler();

    private TableViewListener tableViewListener;

    private final List<List<String>> rows = new ArrayList<>();

    private SortStatus rowHeaderSortingStatus = SortStatus.UNSORTED;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellRecyclerView = new CellRecyclerView(context);
        cellRecyclerView.setLayoutManager(new CellLayoutManager(context));
        addView(cellRecyclerView);
    }

    public CellRecyclerView getCellRecyclerView() {
        return cellRecyclerView;
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    public TableViewListener getTableViewListener() {
        return tableViewListener;
    }

    public void setTableViewListener(TableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    public List<List<String>> getRows() {
        return rows;
    }

    public void setRows(List<List<String>> newRows) {
        rows.clear();
        rows.addAll(newRows);
        rowHeaderSortingStatus = SortStatus.UNSORTED;
    }

    public SortStatus getRowHeaderSortingStatus() {
        return rowHeaderSortingStatus;
    }

    public void sortRows(SortStatus sortStatus) {
        Comparator<List<String>> byHeader = (a, b) -> a.get(0).compareTo(b.get(0));
        if (sortStatus == SortStatus.DESCENDING) {
            byHeader = Collections.reverseOrder(byHeader);
        }
        if (sortStatus != SortStatus.UNSORTED) {
            Collections.sort(rows, byHeader);
        }
        rowHeaderSortingStatus = sortStatus;
    }
}
