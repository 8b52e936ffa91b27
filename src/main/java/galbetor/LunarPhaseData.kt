/*
 * Holds computed moon-phase details: phase text, a signed phase percent, the next new and full
 * moon dates and their gaps. A companion function maps a percent to a localized phase name from
 * string resources, with negative values meaning waning and positive values meaning waxing.
 */
package galbetor

import android.content.Context
import info.garlalix.weather.R

data class LunarPhaseData(
    val phaseText: String,
    val phasePercent: Double,
    val nextNewMoonDate: String,
    val nextFullMoonDate: String,
    val newMoonGap: Int,
    val fullMoonGap: Int
) {
    companion object {
        fun getLocalizedPhaseName(context: Context, percent: Double): String {
            // The percent is truncated toward zero, so 48.9 becomes 48 (waxing crescent) and -0.7
            // becomes 0 (new moon).
            val p = percent.toInt()
            // Branches match in order, so a shared bound goes to the earlier branch: -48 is waning
            // crescent and -52 is last quarter. Anything past ±100 falls to new moon.
            return context.resources.getString(
                when (p) {
                    in -48..-1  -> R.string._waning_crescent
                    in -52..-48 -> R.string._last_quarter
                    in -99..-52 -> R.string._waning_gibbous
                    -100        -> R.string._waning_gibbous // 边界值
                    in 1..48    -> R.string._waxing_crescent
                    in 49..52   -> R.string._first_quarter
                    in 53..99   -> R.string._waxing_gibbous
                    100         -> R.string._full_moon
                    0           -> R.string._new_moon
                    else        -> R.string._new_moon
                }
            )
        }
    }
}
