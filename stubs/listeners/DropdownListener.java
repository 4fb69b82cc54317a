// Stand-in for Material's DropdownMenuEndIconDelegate, a package-private library class that
// app.tasks.DispatchRunnable (kind 2, its afterEditTextChanged runnable) cannot reach: dropdown is its
// autoCompleteTextView, wasPopupShowing its dropdownPopupDirty and setVisible its private setEndIconChecked.
package listeners;

import android.widget.AutoCompleteTextView;

public abstract class DropdownListener {
    public AutoCompleteTextView dropdown;
    public boolean wasPopupShowing;

    public abstract void setVisible(boolean checked);
}
