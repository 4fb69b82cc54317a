// Stand-in for the title bar of an SDK that no registry serves: a bar with an icon, a title, a
// count and a right icon, the members that the app calls.
package com.hera.sdk.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EdgeSafeTitleBar extends LinearLayout {

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView rightIconView;

    public EdgeSafeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleText = new TextView(context);
        countText = new TextView(context);
        rightIconView = new ImageView(context);
        addView(iconView);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(countText);
        addView(rightIconView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // an empty title takes no room
        titleText.setVisibility(titleText.length() == 0 ? GONE : VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setRightIcon(Drawable icon) {
        rightIconView.setImageDrawable(icon);
    }
}
