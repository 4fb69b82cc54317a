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
    /**
     * Lazy, so inflation happens on first access by the properties below. The inflated views
     * attach to this layout.
     */
    private val bindingLazy = lazy { SettingsCommItemBinding.inflate(LayoutInflater.from(this.context), this, true) }
    private val binding get() = bindingLazy.value
    val title: TextView = binding.title
    val summary: TextView = binding.summary
    val icon: ImageView = binding.icon
    val line: MaterialDivider = binding.line
    val rightTv: TextView = binding.rightTv
    val arrowRight: ImageView = binding.arrowRight

    init {
        orientation = VERTICAL
        // Indices point into R.styleable.SettingsCommItemLayout: 2 is the title, 1 the summary, 3 shows the
        // divider (default false), 4 shows the arrow (default true).
        context.obtainStyledAttributes(attrs, R.styleable.SettingsCommItemLayout).apply {
            title.text = getString(2)
            summary.text = getString(1)

            // An empty summary is gone and takes no space. The divider and arrow use invisible, so
            // they keep their space.
            summary.isGone = summary.text.isNullOrEmpty()
            line.isInvisible = !getBoolean(3, false)
            arrowRight.isInvisible = !getBoolean(4, true)
            recycle()
        }
    }

    /**
     * An empty value hides the right text entirely.
     */
    fun setRightTxt(value: String?) {
        rightTv.text = value
        rightTv.isGone = rightTv.text.isNullOrEmpty()
    }

    private companion object {
        private const val defaultFlag = 0
    }
}
