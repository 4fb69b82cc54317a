// Stand-in for Material's DropdownMenuEndIconDelegate, a package-private library class that
// app.tasks.DispatchRunnable (kind 2, its afterEditTextChanged runnable) cannot reach; setEndIconChecked is private
// in the library class.
package listeners;

import android.widget.AutoCompleteTextView;

public abstract class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public abstract void setEndIconChecked(boolean checked);
}
