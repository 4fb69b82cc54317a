/*
 * Binds the four floating buttons of a list page's layout by id and exposes them as final fields.
 * bind looks each one up in the root's subtree and throws on the first id that is missing, so a
 * binding is never returned with a null button.
 */
package common;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrilio.filemgr.R;

/** The floating buttons of a list page: the menu button and the three action buttons. */
public final class LayoutFabsBinding implements ViewBinding {
    public final View rootView;
    public final FloatingActionButton menuFab;
    public final FloatingActionButton firstActionFab;
    public final FloatingActionButton secondActionFab;
    public final FloatingActionButton thirdActionFab;

    public LayoutFabsBinding(View rootView, FloatingActionButton menuFab, FloatingActionButton firstActionFab,
            FloatingActionButton secondActionFab, FloatingActionButton thirdActionFab) {
        this.rootView = rootView;
        this.menuFab = menuFab;
        this.firstActionFab = firstActionFab;
        this.secondActionFab = secondActionFab;
        this.thirdActionFab = thirdActionFab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutFabsBinding bind(View root) {
        // ids and the constructor's parameters pair up by position: fab_menu becomes menuFab, and
        // fab_delete, fab_share and fab_playlist become the first, second and third action
        // buttons.
        int[] ids = {R.id.fab_menu, R.id.fab_delete, R.id.fab_share, R.id.fab_playlist};
        FloatingActionButton[] buttons = new FloatingActionButton[4];
        for (int i = 0; i < 4; i++) {
            buttons[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (buttons[i] == null) {
                // The message names the missing view by its resource name, taken from the root's
                // resources.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new LayoutFabsBinding(root, buttons[0], buttons[1], buttons[2], buttons[3]);
    }
}
