/*
 * Shows a compact row for one WarningForecast, with an icon chosen by its grade and text by its
 * type; tapping the row opens WeatherAlertActivity for that same warning.
 */
package info.garlalix.weather.ui.ui.alert

import galbetor.WeatherIcons
import galbetor.WeatherText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import info.garlalix.weather.databinding.LayoutAlertSmallBinding
import info.garlalix.weather.remote.model.WarningForecast
import info.garlalix.weather.ui.ext.OpenWeatherAlertReferrer

class SmallAlertWidget(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(context, attrs) {

    /**
     * Inflating with this widget as parent attaches the layout's views directly to it.
     */
    private val binding: LayoutAlertSmallBinding = LayoutAlertSmallBinding.inflate(LayoutInflater.from(context), this)

    fun setData(warning: WarningForecast) {
        binding.alertIcon.setImageResource(WeatherIcons.iconFor(warning.grade))
        binding.alertText.text = WeatherText.getWarningText(warning.type)
        // Each call replaces the previous listener, so a tap always opens the warning from the
        // latest setData call, tagged NEWS_HEAD.
        binding.root.setOnClickListener {
            WeatherAlertActivity.startAlertActivity(context, warning, OpenWeatherAlertReferrer.NEWS_HEAD)
        }
    }

}
