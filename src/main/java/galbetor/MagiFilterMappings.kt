/*
 * Maps a MagiFilterType to the drawable and string resources shown for it, and only four types
 * have their own entries.
 */
package galbetor

import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.filter.MagiFilterType

/**
 * Any other type falls back to the brightness selector icon.
 */
fun getIconRes(type: MagiFilterType): Int {
    return when (type) {
        MagiFilterType.BRIGHTNESS -> R.drawable.selector_brightness
        MagiFilterType.CONTRAST -> R.drawable.selector_contrast
        MagiFilterType.SATURATION -> R.drawable.selector_saturation
        MagiFilterType.COLOR_TEMPERATURE -> R.drawable.selector_hue
        else -> R.drawable.selector_brightness
    }
}

/**
 * Other types get the filter_original label, unlike getIconRes, which falls back to brightness.
 * COLOR_TEMPERATURE is shown with the hue icon and label.
 */
fun getNameRes(type: MagiFilterType): Int {
    return when (type) {
        MagiFilterType.BRIGHTNESS -> R.string.adjust_brightness
        MagiFilterType.CONTRAST -> R.string.adjust_contrast
        MagiFilterType.SATURATION -> R.string.adjust_saturation
        MagiFilterType.COLOR_TEMPERATURE -> R.string.adjust_hue
        else -> R.string.filter_original
    }
}
