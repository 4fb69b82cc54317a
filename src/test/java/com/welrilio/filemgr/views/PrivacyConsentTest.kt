/*
 * Covers the consent dialog that ZSplashActivity shows on first start. The dialog text holds
 * PrivacyLinkSpan links, and each one opens ZBrowserActivity on one privacy page. Agreeing stores
 * consent and moves on to MainActivity, rejecting only finishes the activity, and the close icon
 * asks for confirmation first. agreeOpensHomeAndIsRemembered depends on the agreement written by
 * its first launch being read by the second launch within the same test.
 */
package com.welrilio.filemgr.views

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.filemgr.media.AppUtils
import com.welrilio.filemgr.R
import com.welrilio.filemgr.web.ZBrowserActivity
import com.zeus.mbassist.splash.ZSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privacy.PrivacyLinkSpan

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    /**
     * setup() runs the activity through resume, so any dialog it shows is already up when a test
     * reads privacyDialog.
     */
    private fun start() = Robolectric.buildActivity(ZSplashActivity::class.java).setup().get()

    @Test
    fun firstStartShowsTheFiveLinksEachOpeningItsPage() {
        val activity = start()
        assertTrue(activity.privacyDialog.isShowing)
        val text = activity.privacyDialog.findViewById<TextView>(R.id.privacy_content)!!
        // Collects every PrivacyLinkSpan over the whole text, in the order getSpans returns them.
        val spans = (text.text as Spanned).getSpans(0, text.text.length, PrivacyLinkSpan::class.java)
        val pages = spans.map { span ->
            span.onClick(text)
            // Each click must start exactly one activity, and it must be ZBrowserActivity.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ZBrowserActivity::class.java.name, intent.component!!.className)
            // Stripping the shared privacy base leaves only the page name, so the bare base page
            // maps to an empty string.
            intent.getStringExtra("url")!!.removePrefix("https://vendor.example/app/privacy/")
        }
        // Expects five pages, with the bare base page first.
        assertEquals(listOf("", "personInfoList", "thirdInfoShare", "service", "permissionInfoList"), pages)
    }

    @Test
    fun agreeOpensHomeAndIsRemembered() {
        val activity = start()
        activity.privacyDialog.findViewById<TextView>(R.id.privacy_agree)!!.performClick()
        assertEquals("com.welrilio.filemgr.pages.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A second launch sees the stored agreement, so it builds no dialog, leaves privacyDialog
        // null and starts home at once.
        val again = start()
        assertNull(again.privacyDialog)
        assertEquals("com.welrilio.filemgr.pages.MainActivity", shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun rejectLeaves() {
        val activity = start()
        activity.privacyDialog.findViewById<TextView>(R.id.privacy_reject)!!.performClick()
        assertTrue(activity.isFinishing)
        // Rejecting starts no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The preference is read with false as its default, so an absent key also satisfies this
        // check.
        assertFalse(AppUtils.getPreferences(RuntimeEnvironment.getApplication()).getBoolean(ZSplashActivity.PRIVACY_AGREED, false))
    }

    @Test
    fun closeIconAsksForConfirmation() {
        val activity = start()
        activity.privacyDialog.findViewById<View>(R.id.privacy_close)!!.performClick()
        // The close icon does not finish the activity itself; it opens a confirmation AlertDialog,
        // which is the latest dialog shown.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        // The negative button closes only the confirmation. idle() then runs the dismissal that
        // was posted to the main looper.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isShowing)
        assertFalse(activity.isFinishing)

        activity.privacyDialog.findViewById<View>(R.id.privacy_close)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
