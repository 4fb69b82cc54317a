/*
 * Draws a styled TextView's text with a two-color linear gradient. The constructor applies the
 * AppTextView text style, then reads the start color, end color and direction from the
 * gradientTextView attributes, falling back to the gradient_text_start and gradient_text_end
 * colors and direction 0. onLayout rebuilds the paint's shader whenever the view's bounds change.
 */
package com.ixbeto.alldocumentreader.manageui

import com.ixbeto.alldocumentreader.R
import widget.StyledTextView

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat

internal class CustomTextGradient(context: Context, attrs: AttributeSet?) : StyledTextView(
    context, attrs
) {
    private var gradientStartColor: Int
    private var gradientEndColor: Int
    private var gradientDirection: Int

    init {
        // The layout editor skips attribute reading, so there both colors and the direction stay
        // 0.
        if (!isInEditMode) {
            val textStyleStyledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.AppTextView, 0, 0
            )
            try {
                applyTextStyle(
                    context, textStyleStyledAttributes.getInt(
                        R.styleable.AppTextView_appTextStyle, 0
                    )
                )
            } finally {
                // Recycled in finally so the TypedArray is released even if applying the style
                // throws.
                textStyleStyledAttributes.recycle()
            }
        }
        gradientStartColor = 0
        gradientEndColor = 0
        gradientDirection = 0
        if (!isInEditMode) {
            val gradientAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.gradientTextView, 0, 0
            )
            try {
                gradientStartColor = ContextCompat.getColor(
                    getContext(), gradientAttributes.getResourceId(
                        R.styleable.gradientTextView_gradientStart, R.color.gradient_text_start
                    )
                )
                gradientEndColor = ContextCompat.getColor(
                    getContext(), gradientAttributes.getResourceId(
                        R.styleable.gradientTextView_gradientEnd, R.color.gradient_text_end
                    )
                )
                // 0 runs the gradient horizontally across the text; any other value runs it
                // vertically down the view.
                gradientDirection = gradientAttributes.getInt(
                    R.styleable.gradientTextView_gradientDirection, 0
                )
            } finally {
                gradientAttributes.recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The span is fixed at the text width measured during this pass; new text that doesn't
        // change the bounds keeps the old span.
        if (changed) {
            val endX: Float
            val endY: Float
            val textWidth = paint.measureText(
                text.toString()
            )
            // With direction 0 and a 120px text width, the gradient runs from about (0,0) to
            // (120,0). Float.MIN_VALUE is the smallest positive float, so it acts as 0 here.
            // Otherwise the gradient runs from the top to the full view height.
            if (gradientDirection == 0) {
                endX = textWidth
                endY = Float.MIN_VALUE
            } else {
                endX = Float.MIN_VALUE
                endY = height.toFloat()
            }
            // An opaque color is set first; the shader then supplies the visible colors, while the
            // paint's alpha still applies.
            setTextColor(
                ContextCompat.getColor(
                    getContext(), android.R.color.black
                )
            )
            paint.also {
                // CLAMP repeats the end colors past the gradient's ends, so text beyond the
                // measured width keeps the end color.
                it.shader = LinearGradient(
                    Float.MIN_VALUE, Float.MIN_VALUE, endX, endY, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
                )
            }
        }
    }
}
