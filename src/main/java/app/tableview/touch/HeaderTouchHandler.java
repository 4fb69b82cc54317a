/*
 * Handles gestures on the table's header lists, one instance per header list, with headerType
 * choosing column or row behaviour. Single and double taps find the header view under the touch,
 * select the whole column or row through the SelectionHandler unless the table is read-only, and
 * log the position. Long presses on an idle list open a HeaderEditDialog for the pressed header.
 * All three handlers are called by the CellGestureListener that the superclass attaches.
 */
package app.tableview.touch;

import recycler.CellRecyclerView;

import table.TableListener;

import header.ColumnHeaderHolder;

import dialog.HeaderEditDialog;

import holder.CellViewHolder;

import listener.TableViewListener;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

public final class HeaderTouchHandler extends TableTouchHandler {
  // 0 handles column headers, any other value row headers.
  public final int headerType;

  /**
   * headerType is fixed for the life of the handler, and every switch below branches on it.
   */
  public HeaderTouchHandler(CellRecyclerView recyclerView, TableView tableView, int headerType) {
      super(recyclerView, tableView);
      this.headerType = headerType;
  }

  @Override
  public final boolean handleSingleTap(RecyclerView recyclerView, MotionEvent motionEvent) {
      View findChildViewUnder;
      // Both branches search the same list in the same way, so the header kind makes no difference
      // until the selection step.
      switch (this.headerType) {
          case 0:
              findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
              break;
          default:
              findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
              break;
      }
      // A touch that lands on no header view returns false and leaves the selection unchanged.
      if (findChildViewUnder == null) {
          return false;
      }
      RecyclerView.ViewHolder headerViewHolder;
      switch (this.headerType) {
          case 0:
              // Both column and row header holders must be CellViewHolder instances; any other
              // holder type makes this cast throw ClassCastException.
              headerViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
              break;
          default:
              headerViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
              break;
      }
      TableViewListener tableViewListener;
      TableViewListener tableViewListener2;
      switch (this.headerType) {
          case 0:
              // For a column header, the adapter position is the column index passed to
              // selectColumn. For example, tapping the third header selects column 2.
              int columnPosition = headerViewHolder.getAdapterPosition();
              // When the table is read-only, selection is skipped, but the tap is still consumed
              // and logged.
              if (!this.tableView.readOnly) {
                  this.selectionHandler.selectColumn((CellViewHolder) headerViewHolder, columnPosition);
              }
              tableViewListener = getTableViewListener();
              ((TableListener) tableViewListener).log("Column header  " + columnPosition + " has been clicked.");
              break;
          default:
              // For a row header, the adapter position is the row index passed to selectRow.
              int rowPosition = headerViewHolder.getAdapterPosition();
              if (!this.tableView.readOnly) {
                  this.selectionHandler.selectRow((CellViewHolder) headerViewHolder, rowPosition);
              }
              tableViewListener2 = getTableViewListener();
              ((TableListener) tableViewListener2).log("Row header " + rowPosition + " has been clicked.");
              break;
      }
      return true;
  }

  @Override
  public final boolean handleDoubleTap(MotionEvent motionEvent) {
      View findChildViewUnder;
      switch (this.headerType) {
          case 0:
              findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
              break;
          default:
              findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
              break;
      }
      if (findChildViewUnder == null) {
          return false;
      }
      RecyclerView.ViewHolder headerViewHolder;
      switch (this.headerType) {
          case 0:
              headerViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
              break;
          default:
              headerViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
              break;
      }
      TableViewListener tableViewListener;
      TableViewListener tableViewListener2;
      switch (this.headerType) {
          case 0:
              int columnPosition = headerViewHolder.getAdapterPosition();
              if (!this.tableView.readOnly) {
                  this.selectionHandler.selectColumn((CellViewHolder) headerViewHolder, columnPosition);
              }
              tableViewListener = getTableViewListener();
              ((TableListener) tableViewListener).log("Column header  " + columnPosition + " has been double clicked.");
              break;
          default:
              int rowPosition = headerViewHolder.getAdapterPosition();
              if (!this.tableView.readOnly) {
                  this.selectionHandler.selectRow((CellViewHolder) headerViewHolder, rowPosition);
              }
              tableViewListener2 = getTableViewListener();
              ((TableListener) tableViewListener2).log("Row header " + rowPosition + " has been double clicked.");
              break;
      }
      return true;
  }

  @Override
  public final void handleLongPress(MotionEvent motionEvent) {
      switch (this.headerType) {
          case 0:
              // Long presses neither select nor log; they only open an editing dialog.
              CellRecyclerView columnHeaderRecyclerView = this.recyclerView;
              // Presses while this list scrolls are dropped.
              if (columnHeaderRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                  View view = columnHeaderRecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                  if (view != null) {
                      RecyclerView.ViewHolder columnHeaderViewHolder = columnHeaderRecyclerView.getChildViewHolder(view);
                      TableListener tableViewListener = (TableListener) getTableViewListener();
                      columnHeaderViewHolder.getAdapterPosition();
                      // A column holder that is not a ColumnHeaderHolder gets no dialog, and the
                      // branch still ends through the break.
                      if (columnHeaderViewHolder instanceof ColumnHeaderHolder) {
                          // The dialog receives the TableView stored on the listener, so the
                          // listener's tableView field must hold a TableView.
                          new HeaderEditDialog((ColumnHeaderHolder) columnHeaderViewHolder, (TableView) tableViewListener.tableView).show();
                      }
                      break;
                  }
              }
              break;
          default:
              CellRecyclerView rowHeaderRecyclerView = this.recyclerView;
              // Row headers go through the same idle check as column headers.
              if (rowHeaderRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                  View view = rowHeaderRecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                  if (view != null) {
                      RecyclerView.ViewHolder rowHeaderViewHolder = rowHeaderRecyclerView.getChildViewHolder(view);
                      TableListener tableViewListener2 = (TableListener) getTableViewListener();
                      rowHeaderViewHolder.getAdapterPosition();
                      // Unlike the column branch, any row header holder opens the dialog, whatever
                      // its class.
                      new HeaderEditDialog(rowHeaderViewHolder, (TableView) tableViewListener2.tableView).show();
                      break;
                  }
              }
              break;
      }
  }
}
