/*
 * Exposes a TextView's text color as a Property named textColor, for example for property
 * animators, reading and writing one color int.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import android.util.Property
import android.widget.TextView

@Suppress("SameParameterValue")
internal class TextColorProperty(
    clazz: Class<Int>
) : Property<TextView, Int>(clazz, "textColor") {
 
    override fun get(`object`: TextView): Int {
        // Gives the color for the view's current drawable state, not its whole color state list.
        return `object`.currentTextColor
    }

    override fun set(`object`: TextView, value: Int) {
        // Replaces any color state list with this single color.
        `object`.setTextColor(value)
    }

}
