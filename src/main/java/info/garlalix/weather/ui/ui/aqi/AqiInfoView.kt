/*
 * Shows an air-quality card for one AQI value, built from a layout it inflates into itself.
 * setContent hides the card for the -999 sentinel and fills in the number, a title and a
 * description. It hands the value to the rod view through a post call. aqiToLevel turns the value
 * into an index shared by the title and description string arrays.
 */
package info.garlalix.weather.ui.ui.aqi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import info.garlalix.weather.R
import info.garlalix.weather.databinding.LayoutAirQualityBinding

class AqiInfoView : ConstraintLayout {
    private val binding: LayoutAirQualityBinding = LayoutAirQualityBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setContent(aqi: Int) {
        // -999 means no AQI value, so the card is hidden
        if (aqi == -999) {
            binding.root.visibility = GONE
        } else {
            binding.root.visibility = VISIBLE
        }
        binding.qualityText.text = aqi.toString()
        // The rod view's setAqi scales by its measured width, so the call is queued with post to
        // run after pending layout rather than immediately.
        binding.rodView.post { binding.rodView.setAqi(aqi) }
        binding.levelText.text = getAqiTitle(aqi)
        binding.descText.text = getAqiDescription(aqi)
    }

    // Maps an AQI value to an index into the title and description arrays
    private fun aqiToLevel(aqi: Int): Int {
        if (aqi <= 0) {
            return 0
        }
        // Examples: 50 gives 1 then 0, 51 gives 1, 251 gives 5 then 4, 301 gives 6 then 5, and 600
        // gives 12, then 11, then 5. Because of the step above 4, both 201–250 and 251–300 land on
        // level 4.
        var level = aqi / 50
        if (aqi % 50 == 0) {
            level -= 1
        }
        if (level > 4) {
            level -= 1
        }
        if (level > 5) {
            level = 5
        }
        return level
    }

    private fun getAqiDescription(aqi: Int): String {
        val level = aqiToLevel(aqi)
        val descriptions =
            resources.getStringArray(R.array._aqi_descriptions)
        // If the resource array has fewer entries than the level, this returns an empty string
        // instead of throwing.
        return if (level < descriptions.size) {
            descriptions[level]
        } else {
            ""
        }
    }

    private fun getAqiTitle(aqi: Int): String {
        val level = aqiToLevel(aqi)
        val titles = resources.getStringArray(R.array._aqi_titles)
        return if (level < titles.size) {
            titles[level]
        } else {
            ""
        }
    }

}
