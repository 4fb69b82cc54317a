/*
 * Returns the swatch's population, for use as the comparator's selector.
 */
package app.filemgr.media

import androidx.palette.graphics.Palette

/** A swatch's population: how many pixels of the image it stands for. */
class SwatchesSorter : (Palette.Swatch) -> Int {
    override fun invoke(swatch: Palette.Swatch): Int = swatch.population
}
