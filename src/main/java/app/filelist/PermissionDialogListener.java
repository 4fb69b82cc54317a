/*
 * Button handler for the storage-permission dialogs of FilesFragment, where kind picks the action
 * and the button index passed to onClick is not read. Kind 0 opens the enable-access dialog. Kinds
 * 1 and 2 store false under the initiative_show_all_file_access_permission_dialog key in
 * pref_base. Any other kind asks the system for storage access.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.filemgr.media.AppUtils;
import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final FilesFragment fragment;

    public final int kind;

    public PermissionDialogListener(FilesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.showEnableAccessDialog();
                break;
            case 1:
                final SharedPreferences sharedPreferences = this.fragment.requireContext().getSharedPreferences("pref_base", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so later reads in this process see false right away.
                editor.putBoolean("initiative_show_all_file_access_permission_dialog", false).apply();



                break;
            case 2:
                final SharedPreferences sharedPreferences2 = this.fragment.requireContext().getSharedPreferences("pref_base", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(editor2, "edit(...)");
                editor2.putBoolean("initiative_show_all_file_access_permission_dialog", false).apply();
                break;
            default:
                Fragment fragment = this.fragment;
                // Android 11 (R) and later grant broad file access through a settings screen for
                // this package, answered with request code 100. Older versions use the runtime
                // permission dialog with request code 200.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        Context context = fragment.getContext();
                        intent.setData(Uri.parse("package:" + (context != null ? context.getPackageName() : null)));
                        fragment.startActivityForResult(intent, 100, null);
                    } catch (Exception e) {
                        AppUtils.LOG.error("Failed to initial activity to grant all files access", e);
                        Context context1 = fragment.getContext();
                        if (context1 != null) {
                            String string = fragment.getString(R.string.grant_access_failed);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            AppUtils.showToast(context1, string);
                        }
                    }
                } else {
                    fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                }
                break;
        }
    }
}
