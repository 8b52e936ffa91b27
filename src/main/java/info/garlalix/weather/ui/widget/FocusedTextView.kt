/*
 * Reports itself as focused at all times, so TextView code that checks focus, such as marquee
 * scrolling, treats it as focused.
 */
package info.garlalix.weather.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FocusedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    override fun isFocused(): Boolean {
        return true
    }

}
