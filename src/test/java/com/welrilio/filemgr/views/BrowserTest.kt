/*
 * Drives ZBrowserActivity under Robolectric through two paths. The first launches it with a url
 * extra and checks that the WebView loaded that page. It then checks that back steps through the
 * WebView history before it finishes the activity. The second test hands the activity's
 * WebViewClient an asset request and checks that the client answers with a PNG stream. Both tests
 * build the activity from an explicit Intent, and pressBack sends the full down and up key pair.
 */
package com.welrilio.filemgr.views

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebResourceRequest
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
        // The page to load travels in the "url" extra, and the activity reads it while setup()
        // runs.
        val intent = Intent(RuntimeEnvironment.getApplication(), ZBrowserActivity::class.java).putExtra("url", first)
        // setup() runs the activity through create, start and resume, so the first page load has
        // happened by the time get() returns.
        val activity = Robolectric.buildActivity(ZBrowserActivity::class.java, intent).setup().get()
        assertEquals(first, activity.webView.url)

        // Robolectric's WebView keeps no history by itself: record the two pages as loaded.
        val webView = shadowOf(activity.webView)
        webView.pushEntryToHistory(first)
        // The second page is both loaded and pushed, so the history holds two entries and the
        // first back press has an earlier page to return to.
        activity.webView.loadUrl("https://vendor.example/app/privacy/service")
        webView.pushEntryToHistory("https://vendor.example/app/privacy/service")
        // With two entries, back returns to the previous page and must not finish the activity.
        pressBack(activity)
        assertEquals(first, activity.webView.url)
        assertFalse(activity.isFinishing)

        // On the first entry no earlier page remains, so this back press finishes the activity.
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun servesThePagesAssetPath() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZBrowserActivity::class.java).putExtra("url", "https://vendor.example/app/")
        val activity = Robolectric.buildActivity(ZBrowserActivity::class.java, intent).setup().get()
        // a request of the page for an asset (one of the framework's, which Robolectric's assets hold)
        val request = object : WebResourceRequest {
            // Only the path after /assets/ and its .png ending matter to the assertions below.
            override fun getUrl() = Uri.parse("https://vendor.example/assets/images/android-logo-mask.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calling the client the activity installed directly bypasses any network. A null response
        // means the request was not intercepted, and the !! below turns that into a test failure.
        val response = shadowOf(activity.webView).webViewClient.shouldInterceptRequest(activity.webView, request)
        assertEquals("image/png", response!!.mimeType)
        // read() returns -1 at the end of a stream, so a result of 0 or more proves the stream
        // holds at least one byte.
        assertTrue(response.data.read() >= 0)
    }

    /**
     * Both ACTION_DOWN and ACTION_UP are sent, because an activity's back handling acts on the
     * key-up that follows a tracked key-down.
     */
    private fun pressBack(activity: ZBrowserActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }
}
