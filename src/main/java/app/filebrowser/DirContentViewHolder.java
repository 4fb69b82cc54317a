package app.filebrowser;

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

    /**
     * missingId is set before each lookup, so when one returns null the exception names that
     * child; lookups stop at the first missing view.
     */
    public DirContentViewHolder(DirContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Id of the child view being looked up, reported if it is missing
        int missingId = 2131362038;
        View divider = ViewBindings.findChildViewById(view, 2131362038);
        if (divider != null) {
            missingId = 2131362077;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, 2131362077);
            if (checkBox != null) {
                missingId = 2131362082;
                TextView detailText = (TextView) ViewBindings.findChildViewById(view, 2131362082);
                if (detailText != null) {
                    missingId = 2131362083;
                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362083);
                    if (infoLayout != null) {
                        missingId = 2131362088;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131362088);
                        if (nameText != null) {
                            missingId = 2131362095;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362095);
                            if (icon != null) {
                                // The root view must be a RelativeLayout, or this cast throws
                                // ClassCastException even when every child exists.
                                this.binding = new ItemBinding((RelativeLayout) view, divider, checkBox, detailText, nameText, icon, 3);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // No partly built binding is ever kept: any missing child ends construction here.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
