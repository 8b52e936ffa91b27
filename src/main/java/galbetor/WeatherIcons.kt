package galbetor

import info.garlalix.weather.R

/**
 * Maps the forecast number and daytime to the weather icons (_wic_*), and a warning grade to its
 * warning icon.
 *
 * The number is read the way WeatherText and WeatherBackgrounds read it: quotes stripped and the
 * first character dropped, leaving a three-digit code. Its first digit is the cloud cover (0 clear
 * to 5), 6 is fog and 7 to 9 dust, sand and wind; the second digit is the precipitation intensity
 * (0 none, 1 to 3 light to heavy, 4 thunder) and the third its kind (0 rain, 1 sleet, 2 snow,
 * higher hail).
 */
object WeatherIcons {

    fun getIconRes(forecastNumber: String, isDaytime: Boolean): Int {
        val stripped = TextUtils2.stripQuotes(forecastNumber)
        // A number too short to hold a code shows the unknown icon.
        if (stripped.length < 4) return R.drawable._wic_unknown
        val code = stripped.substring(1)
        val cloud = code[0]
        val intensity = code[1]
        val kind = code[2]
        return when {
            cloud == '6' -> R.drawable._wic_fog_mist
            cloud in '7'..'9' -> R.drawable._wic_wind
            cloud !in '0'..'5' -> R.drawable._wic_unknown
            intensity == '0' && cloud == '0' -> if (isDaytime) R.drawable._wic_clear_d else R.drawable._wic_clear_n
            intensity == '0' -> if (isDaytime) R.drawable._wic_cloudy_d else R.drawable._wic_cloudy_n
            intensity == '4' -> if (kind <= '2') R.drawable._wic_thunder else R.drawable._wic_hail
            intensity in '1'..'3' -> when (kind) {
                '0' -> R.drawable._wic_rain
                '1' -> R.drawable._wic_sleet
                '2' -> R.drawable._wic_snow
                else -> R.drawable._wic_hail
            }
            else -> R.drawable._wic_unknown
        }
    }

    fun iconRes(forecastNumber: String, isDaytime: Boolean): Int = getIconRes(forecastNumber, isDaytime)

    /**
     * Grades R, O and Y (quotes stripped) are the red, orange and yellow warnings; any other grade
     * shows yellow.
     */
    fun iconFor(grade: String): Int = when (TextUtils2.stripQuotes(grade)) {
        "R" -> R.drawable._wic_warning_red
        "O" -> R.drawable._wic_warning_orange
        else -> R.drawable._wic_warning_yellow
    }
}
