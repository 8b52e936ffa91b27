/*
 * Maps filter types to the string and drawable resource IDs shown for them, with a fallback for
 * unlisted types.
 */
package com.calculator.velrevel.soldemex.filter

import com.calculator.velrevel.R

/**
 * Any type other than the four adjustments, including BEAUTY, gets the close label.
 */
fun getNameRes(filterType: MagiFilterType): Int {
    return when (filterType) {
        MagiFilterType.BRIGHTNESS -> R.string.cam_brightness
        MagiFilterType.CONTRAST -> R.string.cam_contrast
        MagiFilterType.COLOR_TEMPERATURE -> R.string.cam_temperature
        MagiFilterType.SATURATION -> R.string.cam_saturation
        else -> R.string.cam_close
    }
}

/**
 * Brightness and every unlisted type share the brightness icon.
 */
fun getIconRes(filterType: MagiFilterType): Int {
    return when (filterType) {
        MagiFilterType.CONTRAST -> R.drawable.ic_filter_adj_contrast
        MagiFilterType.COLOR_TEMPERATURE -> R.drawable.ic_filter_adj_temperature
        MagiFilterType.SATURATION -> R.drawable.ic_filter_adj_saturation
        else -> R.drawable.ic_filter_adj_brightness
    }
}
