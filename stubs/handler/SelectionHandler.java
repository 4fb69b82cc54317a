// Stand-in for the selection handler of the document reader's table view, a module that is not in
// this repository and that no registry serves: it keeps the selected cell, column or row and marks
// the chosen view as selected.
package handler;

import holder.CellViewHolder;

public class SelectionHandler {

    public int selectedColumn = -1;

    public int selectedRow = -1;

    private CellViewHolder selected;

    public void selectCell(CellViewHolder holder, int column, int row) {
        select(holder, column, row);
    }

    public void selectColumn(CellViewHolder holder, int column) {
        select(holder, column, -1);
    }

    public void selectRow(CellViewHolder holder, int row) {
        select(holder, -1, row);
    }

    private void select(CellViewHolder holder, int column, int row) {
        if (selected != null) {
            selected.itemView.setSelected(false);
        }
        selected = holder;
        selectedColumn = column;
        selectedRow = row;
        holder.itemView.setSelected(true);
    }
}
