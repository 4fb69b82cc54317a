package privacy;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import binding.PrivacyDialogBinding;

import observers.FragmentCallback;

import com.google.android.material.button.MaterialButton;
import com.zeus.mbassist.splash.ZSplashActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Builds the dialog text with five clickable spans and attaches the button listeners.
 */
public final class PrivacyDialogHelper {
    public final ZSplashActivity activity;
    public final FragmentCallback listener;

    public PrivacyDialogHelper(ZSplashActivity zSplashActivity, PrivacyDialogBinding privacyDialogBinding, FragmentCallback fragmentCallback) {
        this.activity = zSplashActivity;
        this.listener = fragmentCallback;
        String string = getString(2131951924);
        String string2 = zSplashActivity.getString(2131951653);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // "XXX" is replaced before any span is located, so the indices refer to the final text.
        // Swapping this order would shift every span.
        string = StringsKt.replace(string, "XXX", string2, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        String string3 = getString(2131951929);
        // Only the first occurrence gets a link. If the text is missing, index is -1 and setSpan
        // throws.
        int index = StringsKt.indexOf(string, string3, 0, false);
        // Link types 0 to 4, in this order, select the page in PrivacyLinkSpan.
        addLinkSpan(spannableStringBuilder, 0, index, string3.length() + index);
        string3 = getString(2131951928);
        index = StringsKt.indexOf(string, string3, 0, false);
        addLinkSpan(spannableStringBuilder, 1, index, string3.length() + index);
        string3 = getString(2131951931);
        index = StringsKt.indexOf(string, string3, 0, false);
        addLinkSpan(spannableStringBuilder, 2, index, string3.length() + index);
        string3 = getString(2131951925);
        index = StringsKt.indexOf(string, string3, 0, false);
        addLinkSpan(spannableStringBuilder, 3, index, string3.length() + index);
        string3 = getString(2131951927);
        index = StringsKt.indexOf(string, string3, 0, false);
        addLinkSpan(spannableStringBuilder, 4, index, string3.length() + index);
        TextView textView = (TextView) privacyDialogBinding.contentText;
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod, taps never reach the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        PrivacyClickListener privacyClickListener = new PrivacyClickListener(this, 0);
        ((MaterialButton) privacyDialogBinding.rejectButton).setOnClickListener(privacyClickListener);
        privacyClickListener = new PrivacyClickListener(this, 1);
        ((MaterialButton) privacyDialogBinding.agreeButton).setOnClickListener(privacyClickListener);
        privacyClickListener = new PrivacyClickListener(this, 2);
        ((ImageView) privacyDialogBinding.closeIcon).setOnClickListener(privacyClickListener);
    }

    public final void addLinkSpan(SpannableStringBuilder spannableStringBuilder, int linkType, int start, int end) {
        // 17 is SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start joins the span and text
        // inserted at the end does not.
        spannableStringBuilder.setSpan(new PrivacyLinkSpan(this, this.activity, linkType), start, end, 17);
    }

    public final String getString(int i) {
        String string = this.activity.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
