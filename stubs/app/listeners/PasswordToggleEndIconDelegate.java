// Stand-in for Material's package-private password-toggle end icon delegate of TextInputLayout
// (com.google.android.material.textfield), which app code cannot reach: the members that
// ClickDispatcher's kind 2 calls.
package app.listeners;

import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText passwordField;

    /** Updates the toggle icon to the field's current state. */
    public void refreshState() {
    }
}
