package privacy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zeus.mbassist.splash.ZSplashActivity;

import app.common.AppConstants;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import com.google.android.material.color.MaterialColors;
import com.welrilio.filemgr.web.ZBrowserActivity;

/**
 * Opens a page chosen by linkType. Types outside 1 to 4 add no path segment, and that includes
 * type 0, used for the first link.
 */
public final class PrivacyLinkSpan extends ClickableSpan {
    public final PrivacyDialogHelper host;
    public final int linkType;

    public PrivacyLinkSpan(PrivacyDialogHelper privacyDialogHelper, ZSplashActivity zSplashActivity, int i) {
        super();
        this.host = privacyDialogHelper;
        this.linkType = i;
    }

    @Override
    public final void onClick(View view) {
        String str;
        Intrinsics.checkNotNullParameter(view, "widget");
        CharSequence[] charSequenceArr = new CharSequence[]{"MClickableSpan onClick===" + view};
        int i = AppConstants.logLevel;
        charSequenceArr = Arrays.copyOf(charSequenceArr, 1);
        TextView textView;
        // The widget may not be a TextView, and then its highlight is left as it is.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        if (textView != null) {
            // A transparent highlight keeps a tap from leaving a coloured background on the link.
            textView.setHighlightColor(0);
        }
        switch (this.linkType) {
            case 1:
                str = "personInfoList";
                break;
            case 2:
                str = "thirdInfoShare";
                break;
            case 3:
                str = "service";
                break;
            case 4:
                str = "permissionInfoList";
                break;
            default:
                str = "";
                break;
        }
        ZBrowserActivity.start(this.host.activity, "https://vendor.example/app/privacy/".concat(str));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The super call runs first so the colour and underline set below override ClickableSpan's
        // defaults.
        super.updateDrawState(textPaint);
        textPaint.setColor(MaterialColors.getColor(this.host.activity, androidx.appcompat.R.attr.colorPrimary, -65536));
        textPaint.setUnderlineText(false);
    }
}
