package app.filebrowser;

import app.ui.AnchoredPopupMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DirNavViewHolder extends ViewHolder {

    public final AnchoredPopupMenu binding;

    public final DirNavAdapter adapter;

    /**
     * missingId tracks the child being looked up so the exception names it; the root must be a
     * LinearLayout or the cast below throws.
     */
    public DirNavViewHolder(DirNavAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Id of the child view being looked up, reported if it is missing
        int missingId = 2131361903;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, 2131361903);
        if (arrow != null) {
            missingId = 2131362088;
            TextView label = (TextView) ViewBindings.findChildViewById(view, 2131362088);
            if (label != null) {
                this.binding = new AnchoredPopupMenu(13, (LinearLayout) view, arrow, label);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
