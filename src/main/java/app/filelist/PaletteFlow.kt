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
    zeroDrawable: Drawable,
    viewModel: FilesViewModel
) {
    emit(null)
    val bm = DrawableUtils.drawableToBitmap(zeroDrawable)
    // palette is null when the drawable cannot be turned into a bitmap.
    val palette = bm?.let { Palette.Builder(it).generate() }
    val bgColor = viewModel.context.resources.getColor(R.color.default_background_color)
    val fgColor = viewModel.context.resources.getColor(2131100514)
    val domColor = AppUtils.getDominantColor(palette, bgColor)
    val willChange = AppUtils.ensureContrastColor(domColor, 0.4f)
    val midChange = AppUtils.ensureContrastColor(domColor, 0.2f)
    val newBgColor: Int
    val newFgColor: Int
    // The default colors are kept when both contrast adjustments give the same color, or when the
    // dominant color already equals the default background.
    if ((willChange == midChange || (domColor == bgColor))) {
        newBgColor = bgColor
        newFgColor = fgColor
    } else {
        newBgColor = willChange
        newFgColor = midChange
    }
    val pair = Pair(
        newBgColor, newFgColor
    )
    emit(pair)
}
