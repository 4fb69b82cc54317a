// Stand-in for the library class, not identified here, whose posted runnable app.tasks.DispatchRunnable (kind 10)
// copies: it clears a selected position.
package util;

public abstract class SelectionState {
    public int selectedPosition;
}
