/*
 * Sizes one vertical bar: setData takes a top offset and a height in dp, converts both to pixels
 * and applies them to the inner view's layout params, with the width fixed at 5 dp.
 */
package info.garlalix.weather.ui.widget

import galbetor.dpToPx
import galbetor.dpToPxInt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import info.garlalix.weather.databinding.ItemTemperatureBinding

class DailyTemperatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ItemTemperatureBinding.inflate(LayoutInflater.from(context), this, true)
    fun setData(position: Pair<Float?, Float?>) {
        // A null offset or height becomes 0 px; for example (12f, null) gives a 12 dp top margin
        // and zero height. toInt truncates, so 10.6 px becomes 10.
        val p = binding.temperatureView.layoutParams as LayoutParams
        p.setMargins(0, position.first?.dpToPx()?.toInt() ?: 0, 0, 0)
        p.width = 5.dpToPxInt()
        p.height = position.second?.dpToPx()?.toInt() ?: 0
        binding.temperatureView.layoutParams = p

    }

}
