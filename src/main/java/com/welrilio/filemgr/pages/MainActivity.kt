/*
 * Hosts the home FilesFragment in home_container, adding it only when the fragment manager has not
 * restored one after recreation.
 */
package com.welrilio.filemgr.pages

import base.BaseActivity
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesFragment

/** The app's main screen: it hosts the home page. optionsShown tracks the options overlay. */
class MainActivity : BaseActivity(R.layout.activity_main) {
    var optionsShown = false

    override fun onSetupContent() {
        if (supportFragmentManager.findFragmentById(R.id.home_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.home_container, FilesFragment()).commit()
        }
    }
}
