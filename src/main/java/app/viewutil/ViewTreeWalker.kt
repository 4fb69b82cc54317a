package app.viewutil

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.sequence

/**
 * Yields this view first, then all its descendants when it is a ViewGroup.
 */
fun View.ViewTreeWalker(): Sequence<View> = sequence {
    yield(this@ViewTreeWalker)
    if (this@ViewTreeWalker is ViewGroup) {
        yieldAll(this@ViewTreeWalker.descendants)
    }
}
