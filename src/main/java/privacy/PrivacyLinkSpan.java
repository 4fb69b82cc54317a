/*
 * Clickable link inside the privacy text that opens a privacy page in ZBrowserActivity and draws
 * itself in the theme's primary color without an underline. Its link type, set by
 * PrivacyDialogHelper, picks the page.
 */
package privacy;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zeus.mbassist.splash.ZSplashActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.color.MaterialColors;
import com.welrilio.filemgr.web.ZBrowserActivity;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final PrivacyDialogHelper host;
    public final int linkType;

    public PrivacyLinkSpan(PrivacyDialogHelper privacyDialogHelper, ZSplashActivity zSplashActivity, int linkType) {
        super();
        this.host = privacyDialogHelper;
        this.linkType = linkType;
    }

    @Override
    public final void onClick(View view) {
        String page;
        Intrinsics.checkNotNullParameter(view, "widget");
        TextView textView;
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        // Clearing the highlight stops the TextView from painting a selection color over the
        // tapped link.
        if (textView != null) {
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        switch (this.linkType) {
            case 1:
                page = "personInfoList";
                break;
            case 2:
                page = "thirdInfoShare";
                break;
            case 3:
                page = "service";
                break;
            case 4:
                page = "permissionInfoList";
                break;
            // Type 0 and any unknown type get an empty suffix, so the bare base address is opened.
            default:
                page = "";
                break;
        }
        ZBrowserActivity.start(this.host.activity, "https://vendor.example/app/privacy/".concat(page));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The super call applies the default link color and underline, so both are overridden
        // after it; red is used when the theme does not resolve colorPrimary.
        super.updateDrawState(textPaint);
        textPaint.setColor(MaterialColors.getColor(this.host.activity, androidx.appcompat.R.attr.colorPrimary, Color.RED));
        textPaint.setUnderlineText(false);
    }
}
