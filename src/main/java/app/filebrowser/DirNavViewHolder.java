/*
 * Breadcrumb row holder: finds the arrow and label views in an inflated nav item and wraps them,
 * with the LinearLayout root, in an AnchoredPopupMenu binding, keeping the adapter for use when
 * binding. A missing view throws a NullPointerException naming its resource ID.
 */
package app.filebrowser;

import com.garrofen.file.explorer.R;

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

    public DirNavViewHolder(DirNavAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Id of the child view being looked up, reported if it is missing
        int missingId = R.id.iv_arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
        if (arrow != null) {
            // missingId moves to the label before its lookup, so the error names the view that is
            // actually absent.
            missingId = R.id.file_name;
            TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.file_name);
            if (label != null) {
                // The root view must be a LinearLayout or this cast throws.
                this.binding = new AnchoredPopupMenu(13, (LinearLayout) view, arrow, label);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
