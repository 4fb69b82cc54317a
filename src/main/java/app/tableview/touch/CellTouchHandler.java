/*
 * Handles taps and long presses on the cells of one table row. It finds the cell view under the
 * touch, takes the column from the holder's adapter position and the row from the row adapter's
 * rowIndex, and selects that cell through the table's SelectionHandler unless the table is
 * read-only. Each event is logged through the table listener. Long presses only log, and only when
 * both the row list and the table's cell list are at rest.
 */
package app.tableview.touch;

import recycler.CellRecyclerView;
import recycler.CellRowRecyclerViewAdapter;

import table.TableListener;

import holder.CellViewHolder;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

public final class CellTouchHandler extends TableTouchHandler {
  /**
   * The table's main cell list, separate from the per-row list given to the superclass. It is used
   * here only for its scroll state.
   */
  public final CellRecyclerView cellRecyclerView;

  public CellTouchHandler(CellRecyclerView recyclerView, TableView tableView) {
    super(recyclerView, tableView);
    this.cellRecyclerView = tableView.getCellRecyclerView();
  }

  @Override
  public final boolean handleSingleTap(RecyclerView recyclerView, MotionEvent motionEvent) {
      View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
      // A touch between or outside cells returns false without selecting or logging anything.
      if (findChildViewUnder == null) {
          return false;
      }
      // The child was looked up in the recyclerView argument, but the holder and adapter come from
      // this.recyclerView. CellGestureListener passes this.recyclerView, so both refer to the same
      // list.
      CellViewHolder cellViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
      CellRowRecyclerViewAdapter cellRecyclerViewAdapter = (CellRowRecyclerViewAdapter) this.recyclerView.getAdapter();
      // getAdapterPosition yields RecyclerView.NO_POSITION (-1) while an adapter update is
      // pending, and that value is passed on unchanged.
      int position = cellViewHolder.getAdapterPosition();
      int row = cellRecyclerViewAdapter.rowIndex;
      // In read-only mode the tap is still consumed and logged; only the selection is skipped. For
      // example, tapping column 2 of row 5 logs "Cell 2 5 has been clicked."
      if (!this.tableView.readOnly) {
          this.selectionHandler.selectCell(cellViewHolder, position, row);
      }
      TableListener tableListener = (TableListener) getTableViewListener();
      tableListener.log("Cell " + position + " " + row + " has been clicked.");
      return true;
  }

  @Override
  public final boolean handleDoubleTap(MotionEvent motionEvent) {
      View findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
      if (findChildViewUnder == null) {
          return false;
      }
      CellViewHolder cellViewHolder = (CellViewHolder) this.recyclerView.getChildViewHolder(findChildViewUnder);
      CellRowRecyclerViewAdapter cellRecyclerViewAdapter = (CellRowRecyclerViewAdapter) this.recyclerView.getAdapter();
      int position = cellViewHolder.getAdapterPosition();
      int row = cellRecyclerViewAdapter.rowIndex;
      if (!this.tableView.readOnly) {
          this.selectionHandler.selectCell(cellViewHolder, position, row);
      }
      TableListener tableListener = (TableListener) getTableViewListener();
      tableListener.log("Cell " + position + " " + row + " has been double clicked.");
      return true;
  }

  @Override
  public final void handleLongPress(MotionEvent motionEvent) {
      CellRecyclerView parent = this.recyclerView;
      // Long presses while this list or the cell list is scrolling are ignored.
      if (parent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && this.cellRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
          View findChildViewUnder = parent.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
          if (findChildViewUnder != null) {
              RecyclerView.ViewHolder itemViewHolder = parent.getChildViewHolder(findChildViewUnder);
              CellRowRecyclerViewAdapter cellRecyclerViewAdapter = (CellRowRecyclerViewAdapter) parent.getAdapter();
              TableListener tableViewListener = (TableListener) getTableViewListener();
              int position = itemViewHolder.getAdapterPosition();
              int row = cellRecyclerViewAdapter.rowIndex;
              // A long press neither selects nor opens anything; it only reports the column and
              // row.
              tableViewListener.log("Cell " + position + " " + row + " has been long pressed.");
          }
      }
  }
}
