/*
 * Holds one replacement bar's root, two action views, a text label and a variant number; bind
 * builds the search form from a view that is already laid out.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilio.filemgr.R;

/**
 * A bar that takes the place of the category page's action bar: the search bar (primary is the
 * search box, secondary the back button) or the selection bar (primary cancels, secondary selects
 * all, label counts).
 */
public final class ActionBarSlotBinding implements ViewBinding {
    /**
     * bind always sets 16, while the constructor accepts any value.
     */
    public final int variant;
    public final RelativeLayout rootView;
    public final View primary;
    public final View secondary;
    public final AppCompatTextView label;

    public ActionBarSlotBinding(int variant, RelativeLayout rootView, View primary, View secondary, AppCompatTextView label) {
        this.variant = variant;
        this.rootView = rootView;
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds the search bar. */
    public static ActionBarSlotBinding bind(View view) {
        // Each lookup uses ViewBindings.findChildViewById, which yields null when the id is
        // absent.
        View input = ViewBindings.findChildViewById(view, R.id.search_input);
        View back = ViewBindings.findChildViewById(view, R.id.search_back);
        AppCompatTextView go = ViewBindings.findChildViewById(view, R.id.search_go);
        // All three views are required; if any one is missing, this throws before anything is
        // built.
        if (input == null || back == null || go == null) {
            throw new NullPointerException("Missing required view in the search bar");
        }
        // The go view becomes label, and the root is cast to RelativeLayout, which throws if the
        // view is of another type.
        return new ActionBarSlotBinding(16, (RelativeLayout) view, input, back, go);
    }
}
