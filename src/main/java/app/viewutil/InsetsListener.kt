/*
 * Pads a view by the window insets, with kind choosing which insets apply and which sides change.
 */
package app.viewutil

import android.app.Dialog
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listener for several screens; kind picks what the insets do. Kind 0 (the in-app
 * browser's window, a bottom dialog) and kind 2 (the file explorer) pad the view by the system
 * bars; kind 6 (a page's top bar) by the status bar.
 */
class InsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0, 2 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // All four sides are replaced by the bar sizes, dropping any padding set in the
                // layout.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            }
            // Only the top changes; left, right and bottom keep their current padding. Any other
            // kind leaves the view alone.
            6 -> v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    constructor(dialog: Dialog) : this(0)
}
