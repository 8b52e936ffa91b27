/*
 * Creates a transparent spacer whose height is always 6 dp, whatever the layout parameters say,
 * and whose width is whatever size the parent's measure spec offers.
 */
package info.garlalix.weather.ui.widget

import galbetor.dpToPxInt

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import info.garlalix.weather.R

class WeatherDividerLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec size is used whatever its mode, so under an UNSPECIFIED width spec the line
        // gets the size that spec carries, often zero.
        val w = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, 6.dpToPxInt())
    }
}
