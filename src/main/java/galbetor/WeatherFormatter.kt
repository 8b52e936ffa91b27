/*
 * Turns forecast models into display strings and flags. Numbers go through the UnitPreferences
 * singleton, and time checks shift epoch millis by the forecast's timeZoneOffsetMills before
 * comparing them with sunrise, sunset or the current time. The top-level functions hold the logic;
 * the extension forms and the WeatherFormatter object only delegate to them, so a change to a
 * top-level function reaches every call style.
 */
package galbetor

import android.content.Context
import info.garlalix.weather.R
import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.remote.model.DailyForecast
import info.garlalix.weather.remote.model.HourlyForecast
import info.garlalix.weather.remote.model.WarningForecast
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Unlike formatTemperature, the converted value has no degree sign.
 */
fun formatCurrentTemperature(forecast: CurrentForecast) = UnitPreferences.getInstance().convertUnitIndex(forecast.temperature).toString()

/** The launcher widget shows the current temperature with the degree sign. */
fun formatTemperature(forecast: CurrentForecast) = formatTemperature(forecast.temperature)

/**
 * True exactly when formatObservationTime picked the _now string, that is, when the observation is
 * up to an hour old.
 */
fun isNowLabel(forecast: HourlyForecast, context: Context) = formatObservationTime(forecast, context) == context.resources.getString(R.string._now)

fun isDaytime(forecast: CurrentForecast, sunRise: String, sunSet: String): Boolean {
    val riseTime = DateUtils2.parseDurationMillis(sunRise)
    val setTime = DateUtils2.parseDurationMillis(sunSet)
    // Milliseconds since local midnight
    val timeOfDay = (System.currentTimeMillis() + forecast.timeZoneOffsetMills) % 86_400_000
    // Daytime starts after riseTime and ends before setTime; the window does not wrap midnight, so
    // it is false whenever setTime is at most riseTime + 1.
    return riseTime + 1 <= timeOfDay && timeOfDay < setTime
}

fun isHourlyDaytime(forecast: HourlyForecast, sunRise: String, sunSet: String): Boolean {
    // Uses the observation time instead of the clock, so each hourly entry gets its own day or
    // night state.
    val time = forecast.observationTimeMills + forecast.timeZoneOffsetMills
    val riseTime = DateUtils2.parseDurationMillis(sunRise)
    val setTime = DateUtils2.parseDurationMillis(sunSet)
    // Milliseconds since local midnight
    val timeOfDay = time % 86_400_000
    return riseTime + 1 <= timeOfDay && timeOfDay < setTime
}

/**
 * Null shows as "0%".
 */
fun formatPercent(value: Int?) = "${value ?: 0}%"

fun isSevereWarning(warning: WarningForecast) = TextUtils2.stripQuotes(warning.grade) in arrayOf("R", "O", "Y")

/**
 * A null rainFall goes into the template as it is, unlike formatPercent, which uses 0.
 */
fun formatPercentLabel(rainFall: Int?, context: Context) = "$rainFall${context.resources.getString(R.string.perCent)}"

/**
 * These unit formatters treat null as zero and put UnitPreferences' unit text right after the
 * number.
 */
fun formatPrecipitation(precipitation: Double?): String {
    return UnitPreferences.getInstance().run { formatSpeedValue(precipitation ?: 0.0) + getDefaultSpeedUnit() }
}

fun formatWind(windDirection: String, windSpeed: Double?): String {
    return UnitPreferences.getInstance().run { "$windDirection ${formatDistance(windSpeed ?: 0.0)}${getDefaultTemperatureUnit()}" }
}

fun formatDistance(distance: Int?) = UnitPreferences.getInstance().run { "${getUnitLabel(distance ?: 0)}${getDefaultDateFormat()}" }

/**
 * Null becomes 0 before the unit conversion, and U+00B0 is the degree sign.
 */
fun formatTemperature(degree: Int?) = UnitPreferences.getInstance().run { "${convertUnitIndex(degree ?: 0)}\u00b0" }

fun formatTemperatureDouble(degree: Double?) = UnitPreferences.getInstance().run { "${roundValue(degree ?: 0.0)}\u00b0" }

fun formatSpeed(speedDouble: Int?) = UnitPreferences.getInstance().run { "${formatPressure(speedDouble ?: 0)}${getDefaultPressureUnit()}" }

fun formatObservationTime(forecast: HourlyForecast, context: Context): String {
    val time = forecast.observationTimeMills + forecast.timeZoneOffsetMills
    // The offset is on both sides and cancels, so this is the plain age of the observation in
    // millis.
    val nowTime = System.currentTimeMillis() + forecast.timeZoneOffsetMills - time
    // An age from 1 ms to one hour shows the _now string; a future observation or an exact zero
    // age shows the formatted local time.
    return if (nowTime in 1..3_600_000) context.resources.getString(R.string._now) else UnitPreferences.getInstance().formatDate(time)
}

fun isObservationStale(forecast: HourlyForecast): Boolean {
    val time = forecast.observationTimeMills + forecast.timeZoneOffsetMills
    val nowTime = System.currentTimeMillis() + forecast.timeZoneOffsetMills - time
    // Only ages over an hour count; future observations are not stale.
    return nowTime > 3_600_000
}

val DailyForecast.isObservedToday: Boolean get() {
    val time = observationTimeMills + timeZoneOffsetMills
    val nowTime = System.currentTimeMillis() + timeZoneOffsetMills - time
    // Age within 24 hours, inclusive, not the calendar day; at exactly 86_400_000 this is true and
    // isDailyStale is false.
    return nowTime in 0..86_400_000
}

val DailyForecast.isDailyStale: Boolean get() {
    val time = observationTimeMills + timeZoneOffsetMills
    val nowTime = System.currentTimeMillis() + timeZoneOffsetMills - time
    return nowTime > 86_400_000
}

/**
 * Null becomes "0".
 */
fun Int?.toIntString() = "${this ?: 0}"

fun DailyForecast.formatDateLabel(): String {
    val formatter = Date()
    formatter.time = observationTimeMills + timeZoneOffsetMills
    // The millis are already shifted to local time, so reading them in GMT gives the local day:
    // 23:00 UTC with a +2h offset gives the next day's date.
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    calendar.time = formatter
    val date = calendar.get(Calendar.DAY_OF_MONTH)
    return "${DateUtils2.formatWeekday(observationTimeMills + timeZoneOffsetMills).uppercase(Locale.ROOT)} $date"
}


fun DailyForecast.formatSunrise(): String {
    // Turns the sunrise text into millis for UnitPreferences.formatDuration.
    val time = DateUtils2.parseDurationMillis(sunRise).toLong()
    return UnitPreferences.getInstance().formatDuration(time)
}


fun DailyForecast.formatSunset(): String {
    val time = DateUtils2.parseDurationMillis(sunSet).toLong()
    return UnitPreferences.getInstance().formatDuration(time)
}

// Extension forms the detail views use.
@JvmName("temperatureOf")
fun Int.formatTemperature() = formatTemperature(this)

@JvmName("windOf")
fun String.formatWind(windSpeed: Double) = formatWind(this, windSpeed)

@JvmName("percentOf")
fun Int.formatPercent() = formatPercent(this)

@JvmName("distanceOf")
fun Int.formatDistance() = formatDistance(this)

@JvmName("pressureOf")
fun Int.formatSpeed() = formatSpeed(this)

@JvmName("precipitationOf")
fun Double.formatPrecipitation() = formatPrecipitation(this)

/** The dew point is a temperature in ℃ and converts like one. */
fun Double.formatDewPoint() = formatTemperatureDouble(this)

/**
 * Shares formatPercentLabel's percent text from resources, not formatPercent's plain "%".
 */
fun Int.formatCloudCover(context: Context) = formatPercentLabel(this, context)

/**
 * The same formatters, named through the object by the weather views.
 */
object WeatherFormatter {
    // The galbetor. prefix is needed: an unqualified name would resolve to this object's own
    // member and call itself without end.
    fun formatCurrentTemperature(forecast: CurrentForecast) = galbetor.formatCurrentTemperature(forecast)
    fun formatTemperature(degree: Int?) = galbetor.formatTemperature(degree)
    fun formatDateLabel(forecast: DailyForecast) = forecast.formatDateLabel()
    fun formatSunrise(forecast: DailyForecast) = forecast.formatSunrise()
    fun formatSunset(forecast: DailyForecast) = forecast.formatSunset()
    fun formatObservationTime(forecast: HourlyForecast, context: Context) = galbetor.formatObservationTime(forecast, context)
    fun isNowLabel(forecast: HourlyForecast, context: Context) = galbetor.isNowLabel(forecast, context)
    fun isObservationStale(forecast: HourlyForecast) = galbetor.isObservationStale(forecast)
    fun isDaytime(forecast: CurrentForecast, sunRise: String, sunSet: String) = galbetor.isDaytime(forecast, sunRise, sunSet)
    fun isHourlyDaytime(forecast: HourlyForecast, sunRise: String, sunSet: String) = galbetor.isHourlyDaytime(forecast, sunRise, sunSet)
    fun isSevereWarning(warning: WarningForecast) = galbetor.isSevereWarning(warning)
}
