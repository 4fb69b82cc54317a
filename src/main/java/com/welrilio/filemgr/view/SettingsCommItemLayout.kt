/*
 * A settings row view that inflates its own item layout into itself and reads the title, summary,
 * divider and arrow options from XML attributes. Empty text views are hidden, so rows without them
 * collapse.
 */
package com.welrilio.filemgr.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.google.android.material.divider.MaterialDivider
import databinding.SettingsCommItemBinding
import com.welrilio.filemgr.R

class SettingsCommItemLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, defaultFlag) {
    private val bindingLazy = lazy { SettingsCommItemBinding.inflate(LayoutInflater.from(this.context), this, true) }
    private val binding get() = bindingLazy.value
    /**
     * Property initializers run in order, so this first read forces the lazy binding to inflate
     * during construction, before init runs.
     */
    val title: TextView = binding.title
    val summary: TextView = binding.summary
    val icon: ImageView = binding.icon
    val line: MaterialDivider = binding.line
    val rightTv: TextView = binding.rightTv
    val arrowRight: ImageView = binding.arrowRight

    init {
        orientation = VERTICAL
        // The divider is hidden and the arrow shown by default.
        context.obtainStyledAttributes(attrs, R.styleable.SettingsCommItemLayout).apply {
            title.text = getString(R.styleable.SettingsCommItemLayout_settingsTitle)
            summary.text = getString(R.styleable.SettingsCommItemLayout_settingsSummary)

            summary.isGone = summary.text.isNullOrEmpty()
            // isInvisible keeps the space of the divider and the arrow in the layout, unlike the
            // isGone used for the summary.
            line.isInvisible = !getBoolean(R.styleable.SettingsCommItemLayout_settingsDivider, false)
            arrowRight.isInvisible = !getBoolean(R.styleable.SettingsCommItemLayout_settingsArrow, true)
            // The styled attributes are recycled only after the last read from them.
            recycle()
        }
    }

    /**
     * Hides the right text when value is null or empty and shows it otherwise, so a later call
     * with text brings the view back.
     */
    fun setRightTxt(value: String?) {
        rightTv.text = value
        rightTv.isGone = rightTv.text.isNullOrEmpty()
    }

    private companion object {
        private const val defaultFlag = 0
    }
}
