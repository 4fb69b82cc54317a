// Stand-in for Material's package-private clear-text end icon delegate of TextInputLayout
// (com.google.android.material.textfield), which app code cannot reach: the members that
// ClickDispatcher's kind 0 calls, and animateIcon, which app.tasks.DispatchRunnable (kind 1, its
// tearDown runnable) calls.
package app.listeners;

import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;

    /** Shows the clear icon only while the field has text. */
    public void refreshState() {
    }

    /**
     * Material's delegate animates the icon; this one does nothing.
     */
    public void animateIcon(boolean visible) {
    }
}
