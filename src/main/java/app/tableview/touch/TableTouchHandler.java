/*
 * Base class for touch handling on the table's RecyclerViews. Each instance is registered as an
 * item touch listener and feeds every event it sees to a GestureDetector, whose
 * CellGestureListener calls back into the subclass's tap, double-tap and long-press handlers. The
 * selection handler is read from the table once at construction. The table listener is fetched
 * lazily on first use and then cached.
 */
package app.tableview.touch;

import recycler.CellRecyclerView;
import handler.SelectionHandler;

import listener.TableViewListener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbeto.alldocumentreader.widgets.tableview.TableView;

public abstract class TableTouchHandler implements RecyclerView.OnItemTouchListener {
  public final CellRecyclerView recyclerView;

  public final TableView tableView;

  public final SelectionHandler selectionHandler;

  public final GestureDetector gestureDetector;

  public TableViewListener tableViewListener;

  public TableTouchHandler(CellRecyclerView recyclerView, TableView tableView) {
    this.recyclerView = recyclerView;
    this.tableView = tableView;
    // The table must already have its selection handler when a handler is built, because it is
    // read only here.
    this.selectionHandler = tableView.getSelectionHandler();
    // The listener receives this before a subclass constructor has set its own fields. That is
    // fine, because callbacks arrive only with later touch events.
    this.gestureDetector = new GestureDetector(recyclerView.getContext(), new CellGestureListener(this));
  }

  // ===============================================================
  // Abstract Method
  // ===============================================================
  public abstract boolean handleSingleTap(RecyclerView recyclerView, MotionEvent motionEvent);

  public abstract boolean handleDoubleTap(MotionEvent motionEvent);

  public abstract void handleLongPress(MotionEvent motionEvent);

  // ===============================================================
  // Override Method
  // ===============================================================
  @Override
  public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
      // Returning false means the list never claims the gesture, so scrolling and child views keep
      // receiving events while the detector only observes them. For the same reason, onTouchEvent
      // below is never reached and stays empty.
      this.gestureDetector.onTouchEvent(motionEvent);
      return false;
  }

  @Override
  public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

  @Override
  public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

  // ===============================================================
  // Get Method
  // ===============================================================
  public final TableViewListener getTableViewListener() {
      // A null result is not cached, so the lookup repeats on each call until the table supplies a
      // listener.
      if (this.tableViewListener == null) {
          this.tableViewListener = this.tableView.getTableViewListener();
      }
      return this.tableViewListener;
  }
}
