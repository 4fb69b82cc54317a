/*
 * Row holder for DirContentAdapter: looks up the child views of an inflated file row and bundles
 * them into an ItemBinding, and keeps a reference back to the adapter for binding and listeners.
 * Construction throws a NullPointerException naming the first missing view ID, so a layout that
 * lacks any of these views fails when the row is created rather than during binding.
 */
package app.filebrowser;

import com.garrofen.file.explorer.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ItemBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DirContentViewHolder extends ViewHolder {

    public final ItemBinding binding;

    public final DirContentAdapter adapter;

    public DirContentViewHolder(DirContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Id of the child view being looked up, reported if it is missing
        int missingId = R.id.file_divider;
        View divider = ViewBindings.findChildViewById(view, R.id.file_divider);
        if (divider != null) {
            // missingId advances before each lookup, so the message names the first view not
            // found, in the order divider, checkbox, detail text, info layout, name, icon.
            missingId = R.id.file_check;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.file_check);
            if (checkBox != null) {
                missingId = R.id.file_info_text;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, R.id.file_info_text);
                if (detailText != null) {
                    missingId = R.id.file_info_layout;
                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.file_info_layout);
                    if (infoLayout != null) {
                        missingId = R.id.file_name;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.file_name);
                        if (nameText != null) {
                            missingId = R.id.file_type_icon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.file_type_icon);
                            if (icon != null) {
                                // The root is cast to RelativeLayout, so the layout's top-level
                                // view must be one or a ClassCastException follows; the info
                                // layout must exist but is not passed to the binding.
                                this.binding = new ItemBinding((RelativeLayout) view, divider, checkBox, detailText, nameText, icon, 3);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
