/*
 * Translates gestures recognised by a GestureDetector into calls on one TableTouchHandler:
 * confirmed single taps, double taps and long presses. The most recent down event is kept so that
 * a long press can be rejected when the finger has moved away from where it first touched.
 */
package app.tableview.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class CellGestureListener extends GestureDetector.SimpleOnGestureListener {
  /**
   * Set by onDown at the start of each gesture. It is null until the first down, and while it is
   * null no long press is reported.
   */
  public MotionEvent downEvent;
  public final TableTouchHandler handler;

  @Override
  public final boolean onDoubleTap(MotionEvent motionEvent) {
      return this.handler.handleDoubleTap(motionEvent);
  }

  @Override
  public final boolean onDown(MotionEvent motionEvent) {
      this.downEvent = motionEvent;
      return false;
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent motionEvent) {
      return true;
  }

  public CellGestureListener(TableTouchHandler tableTouchHandler) {
      this.handler = tableTouchHandler;
  }

  @Override
  public final void onLongPress(MotionEvent motionEvent) {
      // Only counts as a long press when the finger stayed within 20px of where it went down.
      MotionEvent motionEvent2 = this.downEvent;
      // Raw coordinates are screen-based. For example, a down at rawX 100 with the press reported
      // at 115 passes (15 < 20), but one reported at 125 is dropped.
      if (motionEvent2 != null && Math.abs(motionEvent2.getRawX() - motionEvent.getRawX()) < 20.0f
              && Math.abs(this.downEvent.getRawY() - motionEvent.getRawY()) < 20.0f) {
          this.handler.handleLongPress(motionEvent);
      }
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
      TableTouchHandler tableTouchHandler = this.handler;
      // Runs only after the detector's double-tap timeout passes with no second tap, so a double
      // tap never also reports a single tap. The handler's own list is passed as the list to
      // search.
      return tableTouchHandler.handleSingleTap(tableTouchHandler.recyclerView, motionEvent);
  }
}
