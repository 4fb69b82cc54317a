/*
 * Widens CoordinatorLayout's hit test for children: a touch point counts as inside a child when it
 * falls within that child or, if proxyView is set, within proxyView's bounds.
 */
package com.welrilio.filemgr.utilis

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout(
    context: Context,
    attrs: AttributeSet?,
) : CoordinatorLayout(context, attrs) {
    var proxyView: View? = null
    override fun isPointInChildBounds(
        child: View,
        x: Int,
        y: Int,
    ): Boolean {
        return if (super.isPointInChildBounds(child, x, y)) {
            true
        } else {
            proxyView?.run { super.isPointInChildBounds(this, x, y) } ?: false
        }
    }
}
