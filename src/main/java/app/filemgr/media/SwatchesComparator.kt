/*
 * Sorts in ascending order of the selector's value; swatches with populations 10 and 50 put 10
 * first.
 */
package app.filemgr.media

import androidx.palette.graphics.Palette

/** Orders swatches by what [selector] reads from them (the population, with SwatchesSorter). */
class SwatchesComparator(private val selector: (Palette.Swatch) -> Int) : Comparator<Palette.Swatch> {
    override fun compare(a: Palette.Swatch, b: Palette.Swatch): Int = selector(a).compareTo(selector(b))
}
