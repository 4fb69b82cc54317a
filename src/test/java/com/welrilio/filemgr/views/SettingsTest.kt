/*
 * Reaches SettingsActivity the way a user would, by tapping the settings image on MainActivity,
 * and checks what each settings row does. The checks cover the intents the rows start, the about
 * dialog, the version toast and row text, and the back row finishing the activity.
 * FakeMediaStore.install() runs before MainActivity is built. click() returns the intent a row
 * started, or null for rows that only show something on screen.
 */
package com.welrilio.filemgr.views

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.MainActivity
import com.welrilio.filemgr.pages.ui.settings.SettingsActivity
import com.welrilio.filemgr.testing.FakeMediaStore
import com.welrilio.filemgr.view.SettingsCommItemLayout
import com.welrilio.filemgr.web.ZBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** Settings as home's settings button opens it. */
    private val activity = FakeMediaStore.install().let { Robolectric.buildActivity(MainActivity::class.java).setup().get() }.let { home ->
        home.requireViewById<View>(R.id.settings_image).performClick()
        // Home must start SettingsActivity explicitly. That intent is then launched for real, so
        // the settings rows exist when the tests run.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        com.welrilio.filemgr.testing.launch<SettingsActivity>(intent)
    }

    /**
     * The view must exist, since !! fails otherwise. Returns the next intent the activity started,
     * or null if none.
     */
    private fun click(id: Int): Intent? {
        activity.findViewById<View>(id)!!.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachRowActs() {
        // SENDTO with a mailto Uri restricts the handlers to mail apps.
        val feedback = click(R.id.settings_feedback)!!
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto", feedback.data!!.scheme)

        // About starts nothing; it shows a dialog.
        click(R.id.settings_about)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // The version row shows a toast whose text carries the version 1.0.
        click(R.id.settings_version)
        assertEquals("当前版本：1.0", ShadowToast.getTextOfLatestToast())

        assertEquals(Settings.ACTION_LOCALE_SETTINGS, click(R.id.settings_language)!!.action)

        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent sits in
        // EXTRA_INTENT.
        val share = click(R.id.settings_share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // getParcelableExtra without a class argument is deprecated since API 33 but still returns
        // the extra.
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        val privacy = click(R.id.settings_privacy)!!
        assertEquals(ZBrowserActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://vendor.example/app/privacy/", privacy.getStringExtra("url"))

        // Update and rate both lead to the market listing of the app's own package.
        for (id in intArrayOf(R.id.settings_update, R.id.settings_rate)) {
            assertEquals("market://details?id=com.welrilio.filemgr", click(id)!!.dataString)
        }

        // The back row finishes the activity instead of starting one.
        click(R.id.settings_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun versionRowShowsTheAppVersion() {
        val row = activity.findViewById<SettingsCommItemLayout>(R.id.settings_version)!!
        // The version row's right-hand text must hold the version and be visible.
        assertEquals("1.0", row.rightTv.text.toString())
        assertEquals(View.VISIBLE, row.rightTv.visibility)
    }
}
