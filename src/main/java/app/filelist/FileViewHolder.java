/*
 * Caches the seven child views of one file row when the holder is made, so binding code can reach
 * them without searching the layout again.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FileViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView date;
    public final ImageView moreButton;
    public final ImageView selectIcon;
    public final RelativeLayout container;

    public FileViewHolder(View view) {
        super(view);
        // Each lookup is checked with Intrinsics, so inflating a layout that lacks one of these
        // ids throws at construction instead of failing later during binding.
        Intrinsics.checkNotNullParameter(view, "view");
        View iconView = view.findViewById(R.id.row_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        // The casts fix the widget types the layout must use; an id bound to another view type
        // throws ClassCastException here.
        this.icon = (ImageView) iconView;
        View titleView = view.findViewById(R.id.row_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View subtitleView = view.findViewById(R.id.row_subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitle = (TextView) subtitleView;
        View dateView = view.findViewById(R.id.row_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        this.date = (TextView) dateView;
        View selectIconView = view.findViewById(R.id.row_select);
        Intrinsics.checkNotNullExpressionValue(selectIconView, "findViewById(...)");
        this.selectIcon = (ImageView) selectIconView;
        View containerView = view.findViewById(R.id.row_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
        this.container = (RelativeLayout) containerView;
        // The more button is looked up last, after the container; the order of these lookups has
        // no effect on the result.
        View moreButtonView = view.findViewById(R.id.row_more);
        Intrinsics.checkNotNullExpressionValue(moreButtonView, "findViewById(...)");
        this.moreButton = (ImageView) moreButtonView;
    }
}
