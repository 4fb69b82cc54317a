/*
 * applyTextStyle reapplies the current typeface with a new style through setTypeface(Typeface,
 * int). The font family stays, and Android synthesizes bold or italic when the font lacks it.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view: a TextView whose text style (a Typeface style) can be set from its attributes. */
open class StyledTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** style is a Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic. */
    fun applyTextStyle(context: Context, style: Int) {
        setTypeface(typeface, style)
    }
}
