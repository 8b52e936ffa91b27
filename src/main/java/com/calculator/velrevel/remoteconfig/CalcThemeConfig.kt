/*
 * Holds theme settings whose defaults are status off and zero times.
 */
package com.calculator.velrevel.remoteconfig

data class CalcThemeConfig(
    /* "on" or "off" */
    val cal_status: String = "off",
    val cal_times: Int = 0
) {
    companion object {
        const val ON = "on"
    }
}
