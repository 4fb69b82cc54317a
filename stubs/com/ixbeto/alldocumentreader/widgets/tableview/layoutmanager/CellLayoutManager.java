// Stand-in for the cell layout manager of the document reader's table view, a module that is not
// in this repository and that no registry serves: a vertical list that lays its rows out again
// when asked to fit their widths.
package com.ixbeto.alldocumentreader.widgets.tableview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CellLayoutManager extends LinearLayoutManager {

    public CellLayoutManager(Context context) {
        super(context);
    }

    public void fitWidthSize2(boolean scrollingLeft) {
        requestLayout();
    }
}
