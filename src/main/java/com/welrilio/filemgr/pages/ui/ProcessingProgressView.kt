package com.welrilio.filemgr.pages.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinning progress of a processing row. */
class ProcessingProgressView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
