/*
 * Shows one web page in a full-screen WebView whose URL comes from the "url" extra that start puts
 * on the intent. onCreate builds a WebViewAssetLoader for that URL's host, so requests under
 * "/assets/" on that host are answered from the app's bundled assets, and then loads the page. The
 * back key walks the WebView's history before the activity handles it itself.
 */
package com.welrilio.filemgr.web

import androidx.core.util.Pair

import androidx.core.view.ViewCompat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import java.util.ArrayList

import base.BaseActivity

import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewAssetLoader.AssetsPathHandler

import app.viewutil.InsetsListener

class ZBrowserActivity : BaseActivity() {

    /**
     * Created in onCreate; onKeyDown depends on it already being set.
     */
    lateinit var webView: WebView
    lateinit var originalUri: Uri

    companion object {
        const val INITIAL_STATE = 0

        /** Opens url in the in-app browser. */
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, ZBrowserActivity::class.java).putExtra("url", url))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        webView= WebView(this)
        setContentView(webView)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsListener(0))

        originalUri = Uri.parse(intent.getStringExtra("url"))
        Log.i("jdoe", "MyApplication===$originalUri")

        // Path handlers for the page's host; each path must start and end with a slash.
        val pathHandlers = ArrayList<Pair<String, AssetsPathHandler>>()
        // Throws if the URL has no host, for example a bare path; the asset loader only intercepts
        // requests to this host.
        val domain = originalUri.host!!
        pathHandlers.add(Pair("/assets/", AssetsPathHandler(this)))
        val assetLoaderBuilder = WebViewAssetLoader.Builder().setDomain(domain)
        // The list holds only the literal "/assets/", so these slash checks always pass.
        for (pair in pathHandlers) {
            val path = pair.first
            val handler = pair.second
            if (path.isEmpty() || path[0] != '/') {
                throw IllegalArgumentException("Path should start with a slash '/'.")
            }
            if (!path.endsWith("/")) {
                throw IllegalArgumentException("Path should end with a slash '/'")
            }
            assetLoaderBuilder.addPathHandler(path, handler)
        }

        setTitle("123")

        // Remote DevTools debugging is turned on for debuggable builds only, and the setting
        // applies to every WebView in the process.
        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        val assetLoader = assetLoaderBuilder.build()
        webView.webViewClient = object : WebViewClient() {
            // Returns null for requests outside the domain or path, so the WebView fetches those
            // normally.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
                assetLoader.shouldInterceptRequest(request.url)
        }
        webView.loadUrl(originalUri.toString())

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            }
        }
        // Runs for other keys, or once there is no page to go back to.
        return super.onKeyDown(keyCode, event);
    }
}
