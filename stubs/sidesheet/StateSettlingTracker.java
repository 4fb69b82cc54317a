// Stand-in for Material's SideSheetBehavior.StateSettlingTracker, a package-private library class that
// app.tasks.DispatchRunnable (kind 0, the tracker's settling runnable) cannot reach. The tracker is an inner class
// of the behaviour, so it also reaches the behaviour's package-private drag helper and setStateInternal.
package sidesheet;

import androidx.customview.widget.ViewDragHelper;

/**
 * Abstract here, so it settles nothing itself, unlike the library's tracker, which posts its own
 * settling runnable.
 */
public abstract class StateSettlingTracker {
    /** The SideSheetBehavior. */
    public Object owner;
    /** The state to settle to (targetState). */
    public int lastState;
    /** Whether the settling runnable is posted (isContinueSettlingRunnablePosted). */
    public boolean scheduled;

    /** continueSettlingToState. */
    public abstract void requestUpdate(int state);

    public abstract ViewDragHelper getViewDragHelper();

    public abstract void setStateInternal(int state);
}
