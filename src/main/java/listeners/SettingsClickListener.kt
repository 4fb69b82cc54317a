/*
 * Routes each settings row to its action by code: a mail, locale-settings or store intent, a share
 * chooser, an about dialog, a version toast, the privacy page in the in-app browser, or finishing
 * the activity. App name and version are read on every click before the code is checked, so even
 * code 2 pays for the package lookup. Intents go through open, which turns a missing handler into
 * a failure toast instead of a crash. Codes outside 0 to 8 do nothing.
 */
package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.filemgr.media.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrilio.filemgr.R
import com.welrilio.filemgr.web.ZBrowserActivity

/**
 * The settings rows by code: 0 feedback, 1 about, 2 the bar's back control, 3 version, 4 language,
 * 5 share, 6 privacy, 7 update, 8 rate.
 */
class SettingsClickListener(private val activity: AppCompatActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val appName = activity.getString(R.string.storage_app_name)
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        when (code) {
            // The bare mailto: uri carries no recipient. With ACTION_SENDTO it limits the handlers
            // to mail apps and leaves the address to the user.
            0 -> open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "$appName 意见反馈"))
            1 -> MaterialAlertDialogBuilder(activity)
                .setTitle(appName)
                .setMessage("版本 $versionName")
                .setPositiveButton("确定", null)
                .show()
            2 -> activity.finish()
            3 -> AppUtils.showToast(activity, "当前版本：$versionName")
            4 -> open(Intent(Settings.ACTION_LOCALE_SETTINGS))
            5 -> open(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "$appName $STORE_WEB_PAGE${activity.packageName}"),
                    "分享"
                )
            )
            6 -> ZBrowserActivity.start(activity, PRIVACY_PAGE)
            // Update and rate both open the market: scheme. Without a store app they fall through
            // to the failure toast, not the web page.
            7, 8 -> open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }

    private fun open(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast(activity, "操作失败")
        }
    }

    private companion object {
        const val PRIVACY_PAGE = "https://vendor.example/app/privacy/"
        const val STORE_WEB_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
