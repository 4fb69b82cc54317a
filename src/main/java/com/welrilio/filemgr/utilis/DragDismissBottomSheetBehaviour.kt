/*
 * Finishes the hosting activity when a sheet that is not expanded is dragged far enough down, and
 * otherwise leaves touch handling to BottomSheetBehavior. Touch state carries across events: the
 * down event records the start positions, moves compare against them, and up or cancel resets
 * them.
 */
package com.welrilio.filemgr.utilis

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.View
import kotlin.math.abs

class DragDismissBottomSheetBehaviour<V : View>(
    private val context: Context,
    attrs: AttributeSet?,
) : BottomSheetBehavior<V>(context, attrs) {
    private var startRawY: Float = 0f
    private var startY: Float = 0f
    private var dragging = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val dismissDistance = 500
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent,
    ): Boolean {
        // While expanded, every event goes to super. dragging stays true until an up or cancel
        // event clears it, which blocks the touch-slop interception below.
        if (state == STATE_EXPANDED) {
            dragging = true
            return super.onInterceptTouchEvent(parent, child, event) // Let the sheet do its stuff
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startRawY = abs(event.rawY)
                // The run block yields its last expression, so startY is the view-relative y, and
                // x is unused.
                startY = event.run {
                    x
                    y
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            -> {
                startRawY = 0f
                dragging = false
                return super.onInterceptTouchEvent(parent, child, event)
            }

            MotionEvent.ACTION_MOVE -> {
                event.run {
                    x
                    y
                }.let {
                    // A positive distance means a downward move. For example, down at y 100 and a
                    // move to y 650 gives 550, which is above 500, so the activity finishes; the
                    // context must be an AppCompatActivity or the cast throws.
                    val distance = (it - startY).toLong()
                    if (distance > 0) {
                        if (abs(distance) > dismissDistance) {
                            (context as AppCompatActivity).finish()
                        }
                        return super.onInterceptTouchEvent(parent, child, event)
                    }
                }
                // Only upward or zero moves reach here. With a slop of 8 px, raw y going from 300
                // to 290 is a 10 px move, so the sheet intercepts.
                return (!dragging && abs(startRawY - abs(event.rawY)) > touchSlop)
                    // Let super decides it as well(e.g., the bottom sheet is like a dialog, touch outside should be handled)
                    || super.onInterceptTouchEvent(parent, child, event)
            }
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
