/*
 * Serializable record of an app and whether it is hidden, with a level that picks its section
 * marker and section title.
 */
package com.calculator.velrevel.tornedor.bean

import galbetor.AppUtils2
import com.calculator.velrevel.R
import java.io.Serializable

data class AppHiddenBean(
    val appName: String?,
    val packageName: String,
    val packageIntent: String,
    val level: Int,
    var isHidden:Boolean
): Serializable {
    /**
     * Level 0 and 1 get fixed markers; any other level is turned into the character with that
     * code, so 65 gives 'A'.
     */
    fun getPrefix(): Char {
        return when (level) {
            0 -> '♡'
            1 -> '#'
            else -> level.toChar()
        }
    }
    /**
     * Gives the same grouping as getPrefix, but level 0 maps to the localized suggestions string.
     */
    fun getTitle(): String {
        return when (level) {
            0 -> AppUtils2.getAppString(R.string.hide_apps_suggestions)
            1 -> "#"
            else -> level.toChar().toString()
        }
    }
}
