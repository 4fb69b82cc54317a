/*
 * Builds the settings screen from the activity_settings layout and checks that every required
 * child view exists before wrapping them in a SettingsBinding. If any view is absent, it throws
 * with that view's resource name. Once bound, it draws edge to edge, pads the root for the top
 * system bar and the container for the bottom one, and shows the installed version name. Each item
 * gets a SettingsClickListener with a distinct code from 0 to 8, and the toolbar's home action
 * closes the screen.
 */
package com.welrilio.filemgr.pages.ui.settings

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import com.welrilio.filemgr.R
import com.welrilio.filemgr.view.SettingsCommItemLayout
import databinding.SettingsBinding
import listeners.SettingsClickListener

/**
 * Settings screen. Views are looked up by hand, and each item is wired to a SettingsClickListener
 * with its own int code. It builds its own binding, so it extends AppCompatActivity, whose
 * subclasses may name a property binding.
 */
class SettingsActivity : AppCompatActivity() {
    /**
     * Set only inside onCreate after every lookup succeeds, so reading it earlier throws because
     * it is lateinit.
     */
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Tracks the view being looked up so a missing one can be reported by its ID
        var id = R.id.settings_container
        // A lookup that returns null leaves this labelled block through return@bind and skips the
        // return at its end. Control then falls through to the throw below, with id still holding
        // the view that failed.
        run bind@{
            val layout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.settings_back
            val themeItem = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.settings_language
            val languageItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_about
            val aboutItem = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.settings_feedback
            val feedbackItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_privacy
            val privacyItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_share
            val shareItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_rate
            val rateItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_update
            val updateItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_version
            val versionItem = ViewBindings.findChildViewById<SettingsCommItemLayout>(view, id) ?: return@bind
            id = R.id.settings_title
            // The title is only checked for presence and is not kept in the binding, but its
            // absence still aborts setup.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            // The root is cast to LinearLayout, so the layout's top-level view must be one; any
            // other type throws ClassCastException.
            binding = SettingsBinding(
                view as LinearLayout,
                layout,
                themeItem,
                languageItem,
                aboutItem,
                feedbackItem,
                privacyItem,
                shareItem,
                rateItem,
                updateItem,
                versionItem
            )
            setContentView(binding.root)
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
            // The container takes only the bottom system-bar inset and keeps its other padding;
            // for example, a 48 px navigation bar gives it 48 px of bottom padding.
            ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
                insets
            }
            // The root takes only the top inset, so a 24 px status bar pushes its content 24 px
            // down. Both listeners return the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
                insets
            }
            binding.themeItem.setOnClickListener(SettingsClickListener(this, 2))
            // The version name comes from the installed package; if it is null, setRightTxt hides
            // the right-hand text.
            binding.versionItem.setRightTxt(packageManager.getPackageInfo(packageName, 0).versionName)
            binding.versionItem.setOnClickListener(SettingsClickListener(this, 3))
            binding.languageItem.setOnClickListener(SettingsClickListener(this, 4))
            binding.shareItem.setOnClickListener(SettingsClickListener(this, 5))
            binding.privacyItem.setOnClickListener(SettingsClickListener(this, 6))
            binding.updateItem.setOnClickListener(SettingsClickListener(this, 7))
            binding.rateItem.setOnClickListener(SettingsClickListener(this, 8))
            // The feedback item uses code 0 from defaultFlag, the only code not written as a
            // literal.
            binding.feedbackItem.setOnClickListener(SettingsClickListener(this, defaultFlag))
            binding.aboutItem.setOnClickListener(SettingsClickListener(this, 1))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation finishes the activity and returns true so the event counts as handled;
            // every other item goes to the default handling.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val defaultFlag = 0
    }
}
