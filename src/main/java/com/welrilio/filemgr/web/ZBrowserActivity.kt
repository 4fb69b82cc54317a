package com.welrilio.filemgr.web

import N.b_2

import O.M_2
import O.X_2

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebView

import d.I_2
import d.J
import d.r_2

import app.audio.k

import java.util.ArrayList

import base.BaseActivity

import config.AppConstants

import assets.AssetHandler

import browser.InsetListener
import browser.ChromeClient

class ZBrowserActivity : BaseActivity() {

    lateinit var webView: WebView
    lateinit var orignalUri: Uri

    companion object {
        const val INITIAL_STATE = 0
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        r_2.a(this, J(0, 0, 1, I_2.d), 2)
        webView= WebView(this)
        setContentView(webView)
        // Makes sure the view helper class is initialised before the listener is set.
        val viewTags = X_2.a
        M_2.u(window.decorView, InsetListener(0))

        orignalUri = Uri.parse(intent.getStringExtra("url"))
        Log.i("jdoe", "MyApplication===$orignalUri")

        // Debug log lines; they are built but not printed.
        val schemeLog = arrayOf<CharSequence>("MyApplication==scheme=" + orignalUri.scheme)
        val logLevel = AppConstants.LOG_LEVEL
        val schemeLines = arrayOf(*schemeLog)
        val hostLines = arrayOf(*arrayOf<CharSequence>("MyApplication==host=" + orignalUri.host))

        // Path handlers for the page's host; each path must start and end with a slash.
        val pathHandlers = ArrayList<b_2<String, AssetHandler>>()
        val domain = orignalUri.host!!
        pathHandlers.add(b_2("/assets/", AssetHandler()))
        val pathMatchers = ArrayList<k>()
        for (pair in pathHandlers) {
            val path = pair.a
            val handler = pair.b
            val matcher = k()
            if (path.isEmpty() || path[0] != '/') {
                throw IllegalArgumentException("Path should start with a slash '/'.")
            }
            if (!path.endsWith("/")) {
                throw IllegalArgumentException("Path should end with a slash '/'")
            }
            pathMatchers.add(matcher)
        }

        setTitle("123")

        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = ChromeClient()
        webView.loadUrl(orignalUri.toString())

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
