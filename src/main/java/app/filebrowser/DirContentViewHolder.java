package app.filebrowser;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ItemBinding;
import app.media.MediaFilesKt;

import r0.h0_2;

public final class DirContentViewHolder extends h0_2 {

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
        View divider = MediaFilesKt.findChildViewById(view, 2131362038);
        if (divider != null) {
            missingId = 2131362077;
            CheckBox checkBox = (CheckBox) MediaFilesKt.findChildViewById(view, 2131362077);
            if (checkBox != null) {
                missingId = 2131362082;
                TextView textView = (TextView) MediaFilesKt.findChildViewById(view, 2131362082);
                if (textView != null) {
                    missingId = 2131362083;
                    LinearLayout linearLayout = (LinearLayout) MediaFilesKt.findChildViewById(view, 2131362083);
                    if (linearLayout != null) {
                        missingId = 2131362088;
                        TextView textView2 = (TextView) MediaFilesKt.findChildViewById(view, 2131362088);
                        if (textView2 != null) {
                            missingId = 2131362095;
                            ImageView imageView = (ImageView) MediaFilesKt.findChildViewById(view, 2131362095);
                            if (imageView != null) {
                                // The root view must be a RelativeLayout, or this cast throws
                                // ClassCastException even when every child exists.
                                this.binding = new ItemBinding((RelativeLayout) view, divider, checkBox, textView, textView2, imageView, 3);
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
