/*
 * Derives a background and foreground color pair from a drawable. Null is emitted first. The
 * drawable's bitmap then feeds a Palette, and its dominant color is looked up with the default
 * background also passed in, giving a strong and a soft contrast color. The emitted Pair holds
 * either these two contrast colors or the two default resource colors.
 */
package app.filelist

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveDataScope
import androidx.palette.graphics.Palette
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesViewModel
import app.util.AppUtils
import parcel.DrawableUtils

/**
 * Generates the palette flow for FilesViewModel.
 */
suspend fun LiveDataScope<Any?>.paletteFlow(
    drawable: Drawable,
    viewModel: FilesViewModel
) {
    emit(null)
    val bitmap = DrawableUtils.drawableToBitmap(drawable)
    val palette = bitmap?.let { Palette.Builder(it).generate() }
    val bgColor = viewModel.context.resources.getColor(R.color.default_background_color)
    val fgColor = viewModel.context.resources.getColor(R.color.default_foreground_color)
    val domColor = AppUtils.getDominantColor(palette, bgColor)
    val contrastColor = AppUtils.ensureContrastColor(domColor, 0.4f)
    val softContrastColor = AppUtils.ensureContrastColor(domColor, 0.2f)
    val newBgColor: Int
    val newFgColor: Int
    // Both defaults are used when the strong and soft contrast results come out equal, or when the
    // dominant color is exactly the default background.
    if ((contrastColor == softContrastColor || (domColor == bgColor))) {
        newBgColor = bgColor
        newFgColor = fgColor
    } else {
        newBgColor = contrastColor
        newFgColor = softContrastColor
    }
    val pair = Pair(
        newBgColor, newFgColor
    )
    emit(pair)
}
