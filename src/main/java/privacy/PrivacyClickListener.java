package privacy;

import android.view.View;

import app.dialog.CancelAction;

import app.common.AppConstants;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import listeners.IndexedClickListener;

import org.slf4j.Logger;

import app.filemgr.media.AppUtils;

/**
 * One class serves three views. PrivacyDialogHelper wires 0 to reject, 1 to agree and 2 to the
 * close icon.
 */
public final class PrivacyClickListener implements android.view.View.OnClickListener {
    public final PrivacyDialogHelper host;
    public final int action;

    public PrivacyClickListener(PrivacyDialogHelper privacyDialogHelper, int i) {
        this.action = i;
        this.host = privacyDialogHelper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharSequence[] charSequenceArr = new CharSequence[]{"reject"};
                int i = AppConstants.logLevel;
                charSequenceArr = Arrays.copyOf(charSequenceArr, 1);
                // Reject reports false and agree reports true to the host's listener.
                this.host.listener.invoke(Boolean.FALSE);
                return;
            case 1:
                charSequenceArr = new CharSequence[]{"ok"};
                int i2 = AppConstants.logLevel;
                charSequenceArr = Arrays.copyOf(charSequenceArr, 1);
                this.host.listener.invoke(Boolean.TRUE);
                return;
            // Any other action opens a confirmation dialog instead of reporting a choice, so
            // listener is not called here.
            default:
                PrivacyDialogHelper privacyDialogHelper = this.host;
                MaterialAlertDialogBuilder materialDialogBuilder = new MaterialAlertDialogBuilder(privacyDialogHelper.activity);
                materialDialogBuilder.setTitle("\u6e29\u99a8\u63d0\u793a\uff01");
                Logger logger = AppUtils.LOG;
                // This is the same string resource that PrivacyDialogHelper puts in place of
                // "XXX".
                String string = privacyDialogHelper.activity.getString(2131951653);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                materialDialogBuilder.setMessage("\u4f7f\u7528" + string
                        + "\u9700\u8981\u5148\u540c\u610f\u6211\u4eec\u7684\u300a\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\u3002");
                // Only the positive button's handler gets the helper. The negative one does not.
                materialDialogBuilder.setPositiveButton("\u4e0d\u540c\u610f\u5e76\u9000\u51fa\u5e94\u7528", new IndexedClickListener(1, privacyDialogHelper));
                materialDialogBuilder.setNegativeButton("\u4e0b\u4e00\u6b65", new CancelAction(3));
                materialDialogBuilder.show();
                return;
        }
    }
}
