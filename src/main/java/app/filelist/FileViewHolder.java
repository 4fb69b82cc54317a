package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of one file row, looked up once when the holder is built so binding never has to
 * search the row again.
 */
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
        // Each lookup is checked before its cast. A row layout missing any of these ids fails here
        // with a clear exception. Each id must also be the widget type it is cast to.
        Intrinsics.checkNotNullParameter(view, "view");
        View iconView = view.findViewById(2131362161);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.icon = (ImageView) iconView;
        View titleView = view.findViewById(2131362185);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.title = (TextView) titleView;
        View subtitleView = view.findViewById(2131362184);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        this.subtitle = (TextView) subtitleView;
        View dateView = view.findViewById(2131362074);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        this.date = (TextView) dateView;
        View selectIconView = view.findViewById(2131361966);
        Intrinsics.checkNotNullExpressionValue(selectIconView, "findViewById(...)");
        this.selectIcon = (ImageView) selectIconView;
        View containerView = view.findViewById(2131362500);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
        this.container = (RelativeLayout) containerView;
        View moreButtonView = view.findViewById(2131361998);
        Intrinsics.checkNotNullExpressionValue(moreButtonView, "findViewById(...)");
        this.moreButton = (ImageView) moreButtonView;
    }
}
