package com.welrilio.filemgr.views

import android.content.Intent
import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
import com.welrilio.filemgr.web.ZBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    @Test
    fun showsTheUrlAndBackWalksItsHistory() {
        val first = "https://vendor.example/app/privacy/"
        val intent = Intent(RuntimeEnvironment.getApplication(), ZBrowserActivity::class.java).putExtra("url", first)
        val activity = Robolectric.buildActivity(ZBrowserActivity::class.java, intent).setup().get()
        assertEquals(first, activity.webView.url)

        // Robolectric's WebView keeps no history by itself: record the two pages as loaded.
        val webView = shadowOf(activity.webView)
        webView.pushEntryToHistory(first)
        activity.webView.loadUrl("https://vendor.example/app/privacy/service")
        webView.pushEntryToHistory("https://vendor.example/app/privacy/service")
        pressBack(activity)
        assertEquals(first, activity.webView.url)
        assertFalse(activity.isFinishing)

        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    private fun pressBack(activity: ZBrowserActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }
}
