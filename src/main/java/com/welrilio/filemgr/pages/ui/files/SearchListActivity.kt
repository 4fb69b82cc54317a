/*
 * Hosts the search page, MediaBrowserFragment tagged search_fragment, and finishes the activity
 * once any fragment's view is destroyed, except during a configuration change, when the activity
 * is recreated anyway.
 */
package com.welrilio.filemgr.pages.ui.files

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.filelist.MediaBrowserFragment
import base.BaseActivity
import com.welrilio.filemgr.R

/** The search screen: it hosts the search page and closes with it. */
class SearchListActivity : BaseActivity(R.layout.activity_search_list) {
    override fun onSetupContent() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (!isChangingConfigurations) finish()
            }
        }, false)
        // Looked up by tag so that a recreated activity keeps the restored fragment instead of
        // adding a second one.
        if (supportFragmentManager.findFragmentByTag("search_fragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.search_container, MediaBrowserFragment(), "search_fragment").commit()
        }
    }
}
