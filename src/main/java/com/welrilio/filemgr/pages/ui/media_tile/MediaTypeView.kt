/*
 * Fills a category tile's child views, found by id. Each getter searches the tile again on every
 * access, and its !! throws if the inflated layout lacks that id. Callers set the title and
 * description once and call setProgress whenever the category summary arrives.
 */
package com.welrilio.filemgr.pages.ui.media_tile

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.filemgr.aggregate.AggregatedMediaFiles
import com.welrilio.filemgr.R

/**
 * A home category tile: icon, title, a description line, and the category's summary (its file
 * count and size) with its share of the storage as a bar.
 */
class MediaTypeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Public, so callers set the icon image directly.
     */
    val iconView: ImageView get() = findViewById<ImageView>(R.id.tile_icon)!!
    private val titleView: TextView get() = findViewById<TextView>(R.id.tile_title)!!
    private val descriptionView: TextView get() = findViewById<TextView>(R.id.tile_description)!!
    private val summaryView: TextView get() = findViewById<TextView>(R.id.tile_summary)!!
    private val progressView: ProgressBar get() = findViewById<ProgressBar>(R.id.tile_progress)!!

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    /** "12个 · 3.4 MB", and the size's share of the storage; both blank without a summary. */
    fun setProgress(summary: AggregatedMediaFiles?) {
        // The file count and size fill the file_category_summary format string; a null summary
        // blanks the line and puts the bar back to 0.
        summaryView.text = if (summary == null) "" else context.getString(R.string.file_category_summary, summary.fileCount, summary.usedSize)
        progressView.progress = summary?.progress ?: 0
    }
}
