/*
 * Handles clicks for the privacy dialog by the action code given at construction;
 * PrivacyDialogHelper uses 0 for the reject button, 1 for the agree button and 2 for the close
 * icon.
 */
package privacy;

import android.view.View;

import app.dialog.CancelAction;

import com.welrilio.filemgr.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import listeners.IndexedClickListener;

public final class PrivacyClickListener implements android.view.View.OnClickListener {
    public final PrivacyDialogHelper host;
    public final int action;

    public PrivacyClickListener(PrivacyDialogHelper privacyDialogHelper, int action) {
        this.action = action;
        this.host = privacyDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Codes 0 and 1 pass the user's choice to the host's callback as false or true.
                this.host.listener.invoke(Boolean.FALSE);
                return;
            case 1:
                this.host.listener.invoke(Boolean.TRUE);
                return;
            default:
                // Any other code opens a follow-up alert on the host's activity whose message
                // embeds the app name, with its positive button bound to IndexedClickListener with
                // index 1 and this helper, and its negative button bound to CancelAction(3).
                PrivacyDialogHelper privacyDialogHelper = this.host;
                MaterialAlertDialogBuilder materialDialogBuilder = new MaterialAlertDialogBuilder(privacyDialogHelper.activity);
                materialDialogBuilder.setTitle("\u6e29\u99a8\u63d0\u793a\uff01");
                String appName = privacyDialogHelper.activity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                materialDialogBuilder.setMessage("\u4f7f\u7528" + appName
                        + "\u9700\u8981\u5148\u540c\u610f\u6211\u4eec\u7684\u300a\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\u3002");
                materialDialogBuilder.setPositiveButton("\u4e0d\u540c\u610f\u5e76\u9000\u51fa\u5e94\u7528", new IndexedClickListener(1, privacyDialogHelper));
                materialDialogBuilder.setNegativeButton("\u4e0b\u4e00\u6b65", new CancelAction(3));
                materialDialogBuilder.show();
                return;
        }
    }
}
