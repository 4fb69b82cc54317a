/*
 * Fills the privacy consent dialog: it loads the body text, replaces every "XXX" with the app
 * name, turns five phrases into clickable links and binds the reject, agree and close views to
 * PrivacyClickListener with codes 0, 1 and 2. The activity and callback it holds are read back by
 * those listeners and by PrivacyLinkSpan when they fire.
 */
package privacy;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import binding.PrivacyDialogBinding;

import observers.FragmentCallback;

import com.welrilio.filemgr.R;
import com.zeus.mbassist.splash.ZSplashActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrivacyDialogHelper {
    public final ZSplashActivity activity;
    public final FragmentCallback listener;

    public PrivacyDialogHelper(ZSplashActivity zSplashActivity, PrivacyDialogBinding privacyDialogBinding, FragmentCallback fragmentCallback) {
        this.activity = zSplashActivity;
        this.listener = fragmentCallback;
        String text = getString(R.string.privacy_body);
        String appName = zSplashActivity.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
        text = StringsKt.replace(text, "XXX", appName, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        String linkText = getString(R.string.privacy_link_policy);
        // Each phrase is searched in the text after substitution, so the offsets match the
        // builder; only its first occurrence gets a link. The phrase must be present, since a
        // missing one gives index -1, which setSpan rejects. A phrase found at 20 with length 6
        // spans 20 to 26.
        int index = StringsKt.indexOf(text, linkText, 0, false);
        // Type codes 0 to 4 tell PrivacyLinkSpan which page to open.
        addLinkSpan(spannableStringBuilder, 0, index, linkText.length() + index);
        linkText = getString(R.string.privacy_link_personal);
        index = StringsKt.indexOf(text, linkText, 0, false);
        addLinkSpan(spannableStringBuilder, 1, index, linkText.length() + index);
        linkText = getString(R.string.privacy_link_third);
        index = StringsKt.indexOf(text, linkText, 0, false);
        addLinkSpan(spannableStringBuilder, 2, index, linkText.length() + index);
        linkText = getString(R.string.privacy_link_agreement);
        index = StringsKt.indexOf(text, linkText, 0, false);
        addLinkSpan(spannableStringBuilder, 3, index, linkText.length() + index);
        linkText = getString(R.string.privacy_link_permissions);
        index = StringsKt.indexOf(text, linkText, 0, false);
        addLinkSpan(spannableStringBuilder, 4, index, linkText.length() + index);
        TextView textView = privacyDialogBinding.contentText;
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        PrivacyClickListener privacyClickListener = new PrivacyClickListener(this, 0);
        privacyDialogBinding.rejectButton.setOnClickListener(privacyClickListener);
        privacyClickListener = new PrivacyClickListener(this, 1);
        privacyDialogBinding.agreeButton.setOnClickListener(privacyClickListener);
        privacyClickListener = new PrivacyClickListener(this, 2);
        privacyDialogBinding.closeIcon.setOnClickListener(privacyClickListener);
    }

    public final void addLinkSpan(SpannableStringBuilder spannableStringBuilder, int linkType, int start, int end) {
        // Text inserted at the start joins the span and text inserted at the end does not.
        spannableStringBuilder.setSpan(new PrivacyLinkSpan(this, this.activity, linkType), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Reads a resource string from the activity and fails fast if it comes back null.
     */
    public final String getString(int id) {
        String string = this.activity.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
