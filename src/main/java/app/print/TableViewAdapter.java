/*
 * Declares an empty AbstractTableAdapter subclass that adds no members or overrides.
 */
package app.print;

import com.ixbeto.alldocumentreader.widgets.tableview.adapter.AbstractTableAdapter;

public final class TableViewAdapter extends AbstractTableAdapter {
}
