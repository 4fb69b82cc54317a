// Stand-in for the settling runnable of Material's BottomSheetBehavior.StateSettlingTracker (package-private),
// posted by the tracker copy in app.tasks.PlaybackNotifier (mode 1): it keeps settling the sheet while the drag
// helper moves it, then sets the pending state.
package listeners;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sidesheet.StateSettlingTracker;

public final class BottomSheetDispatch implements Runnable {
    public final int kind;
    public final StateSettlingTracker tracker;

    public BottomSheetDispatch(int kind, StateSettlingTracker tracker) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.scheduled = false;
        ViewDragHelper dragHelper = tracker.getViewDragHelper();
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            tracker.requestUpdate(tracker.lastState);
        } else if (((BottomSheetBehavior) tracker.owner).getState() == BottomSheetBehavior.STATE_SETTLING) {
            tracker.setStateInternal(tracker.lastState);
        }
    }
}
