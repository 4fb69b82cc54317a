// Stand-in for the splash screen of a splash SDK (com.zeus.mbassist) that no registry serves: the
// app's launcher. Until the privacy policy has been agreed (kept in the app's preferences) it shows
// the consent dialog; agreeing opens the home screen, rejecting leaves the app.
package com.zeus.mbassist.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.filemgr.media.AppUtils;

import binding.PrivacyDialogBinding;

import observers.FragmentCallback;

import privacy.PrivacyDialogHelper;

public class ZSplashActivity extends AppCompatActivity {

    public static final String PRIVACY_AGREED = "privacy_agreed";

    public AlertDialog privacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.getPreferences(this).getBoolean(PRIVACY_AGREED, false)) {
            openHome();
            return;
        }
        PrivacyDialogBinding binding = PrivacyDialogBinding.inflate(getLayoutInflater());
        new PrivacyDialogHelper(this, binding, new FragmentCallback(20, this));
        privacyDialog = new AlertDialog.Builder(this).setView(binding.getRoot()).setCancelable(false).create();
        privacyDialog.show();
    }

    /** The consent dialog's answer: agreed is kept and opens home; a rejection leaves the app. */
    public void onPrivacyResult(boolean agreed) {
        privacyDialog.dismiss();
        if (agreed) {
            AppUtils.getPreferences(this).edit().putBoolean(PRIVACY_AGREED, true).apply();
            openHome();
        } else {
            finish();
        }
    }

    private void openHome() {
        startActivity(new Intent().setClassName(this, "com.welrilio.filemgr.pages.MainActivity"));
        finish();
    }
}
