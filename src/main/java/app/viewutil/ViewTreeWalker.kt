/*
 * Lazily yields a view and then every view nested under it; a view that is not a ViewGroup yields
 * only itself.
 */
package app.viewutil

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.sequence

fun View.walkViewTree(): Sequence<View> = sequence {
    yield(this@walkViewTree)
    if (this@walkViewTree is ViewGroup) {
        yieldAll(this@walkViewTree.descendants)
    }
}
