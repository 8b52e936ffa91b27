/*
 * Holds the weather display units in a map keyed by preference key and formats raw weather values
 * with them. The map is seeded on construction from AppPrefs, with fallbacks taken from locale
 * checks, and some older spellings are rewritten and stored again. Each setter checks its value
 * against an options array, then writes both the map and the preference and publishes a one-entry
 * map on flow. Getters and formatters read only the map, so a value changes only through this
 * instance's setters. Method names and the keys they touch differ, so each comment names the key
 * actually used.
 */
package galbetor

import android.text.TextUtils
import android.text.format.DateFormat
import com.renrafen.lib.config.GlobalConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The companion instance gives one shared object; direct construction reads the preferences again
 * into a separate map.
 */
class WeatherUnitManager : UnitPreferences() {

    /**
     * Keys match the AppPrefs keys; every entry is filled in init, so the getters' fallbacks apply
     * only if a key is missing.
     */
    private val unitValues: HashMap<String, String>

    init {
        unitValues = HashMap()
        // An empty or missing stored value falls back to the locale default; each read helper is
        // called twice per key.
        unitValues["speed_unit"] = if (TextUtils.isEmpty(readSpeedUnit())) fallbackSpeedUnit else readSpeedUnit()!!
        unitValues["temp_unit"] = if (TextUtils.isEmpty(readTempUnit())) defaultTempUnit else readTempUnit()!!
        unitValues["distance_unit"] = when {
            TextUtils.isEmpty(readDistanceUnit()) -> fallbackDistanceUnit
            // The stored "Km" is replaced by "km" through setDistanceUnit, which also emits on
            // flow during construction and throws if "km" is not among getDistanceUnitOptions.
            readDistanceUnit() == "Km" -> {
                setDistanceUnit("km")
                "km"
            }
            else -> readDistanceUnit()!!
        }
        unitValues["pres_unit"] = if (TextUtils.isEmpty(readPresUnit())) defaultPresUnit else readPresUnit()!!
        unitValues["prec_unit"] = if (TextUtils.isEmpty(readPrecUnit())) defaultPrecUnit else readPrecUnit()!!
        unitValues["clock_unit"] = when {
            TextUtils.isEmpty(readClockUnit()) -> defaultClockUnit
            // Stored "12Hour" and "24Hour" are rewritten as "12 hour" and "24 hour" through
            // setSpeedUnit, which is the setter for clock_unit.
            readClockUnit() == "12Hour" -> {
                setSpeedUnit("12 hour")
                "12 hour"
            }
            readClockUnit() == "24Hour" -> {
                setSpeedUnit("24 hour")
                "24 hour"
            }
            else -> readClockUnit()!!
        }
        unitValues["date_format"] = if (TextUtils.isEmpty(readDateFormat())) fallbackDateFormat else readDateFormat()!!
    }

    /**
     * Checks the value against getClockUnitOptions and writes clock_unit. An unlisted value throws
     * IllegalArgumentException before anything changes. Each setter replaces flow's value with a
     * single-entry map, so collectors see only the latest key.
     */
    override fun setSpeedUnit(unit: String) {
        if (getClockUnitOptions().contains(unit)) {
            unitValues["clock_unit"] = unit
            AppPrefs.putString3("clock_unit", unit)
            flow.value = mapOf("CLOCK_UNIT" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupClock")
        }
    }

    /**
     * Checks the value against getPressureDefaults and writes pres_unit.
     */
    override fun setTemperatureUnit(unit: String) {
        if (getPressureDefaults().contains(unit)) {
            unitValues["pres_unit"] = unit
            AppPrefs.putString3("pres_unit", unit)
            flow.value = mapOf("PRES_UNIT" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupPres")
        }
    }

    /**
     * Checks the value against getDateFormatOptions and writes date_format.
     */
    override fun setPressureUnit(dateFormat: String) {
        if (getDateFormatOptions().contains(dateFormat)) {
            unitValues["date_format"] = dateFormat
            AppPrefs.putString3("date_format", dateFormat)
            flow.value = mapOf("DATE_FORMAT" to dateFormat)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupPrec")
        }
    }

    override fun setDistanceUnit(unit: String) {
        if (getDistanceUnitOptions().contains(unit)) {
            unitValues["distance_unit"] = unit
            AppPrefs.putString3("distance_unit", unit)
            flow.value = mapOf("DISTANCE_UNIT" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupDistanceUnit")
        }
    }

    /**
     * Checks the value against getPrecipitationUnitOptions and writes prec_unit.
     */
    override fun setDateFormat(unit: String) {
        if (getPrecipitationUnitOptions().contains(unit)) {
            unitValues["prec_unit"] = unit
            AppPrefs.putString3("prec_unit", unit)
            flow.value = mapOf("PREC_UNIT" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupPrec")
        }
    }

    /**
     * Checks the value against getTemperatureDefaults and writes temp_unit, publishing it under
     * "TEMP_UNITS".
     */
    override fun setTimeFormat(unit: String) {
        if (getTemperatureDefaults().contains(unit)) {
            unitValues["temp_unit"] = unit
            AppPrefs.putString3("temp_unit", unit)
            flow.value = mapOf("TEMP_UNITS" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupTempUnit")
        }
    }

    /**
     * Checks the value against getSpeedDefaults and writes speed_unit, publishing it under
     * "SPEED_UNITS".
     */
    override fun setPrecipitationUnit(unit: String) {
        if (getSpeedDefaults().contains(unit)) {
            unitValues["speed_unit"] = unit
            AppPrefs.putString3("speed_unit", unit)
            flow.value = mapOf("SPEED_UNITS" to unit)
        } else {
            throw IllegalArgumentException("error wind speed unit at WeatherUnitManagerImpl.setupWindSpeedUnit")
        }
    }

    /**
     * The read helpers return the raw stored string, possibly null, and only init uses them.
     */
    private fun readDistanceUnit(): String? {
        return AppPrefs.getString4("distance_unit")
    }

    private fun readClockUnit(): String? {
        return AppPrefs.getString4("clock_unit")
    }

    private fun readDateFormat(): String? {
        return AppPrefs.getString4("date_format")
    }

    private fun readSpeedUnit(): String? {
        return AppPrefs.getString4("speed_unit")
    }

    private fun readPresUnit(): String? {
        return AppPrefs.getString4("pres_unit")
    }

    private fun readPrecUnit(): String? {
        return AppPrefs.getString4("prec_unit")
    }

    private fun readTempUnit(): String? {
        return AppPrefs.getString4("temp_unit")
    }

    /**
     * Derived from clock_unit: "12 hour" gives false and "24 hour" gives true. The third value
     * tested defers to DateFormat.is24HourFormat for the global context, and any other value gives
     * false.
     */
    private val is24HourClock: Boolean
        get() {
            val defaultTimeFormat = getDefaultTimeFormat()
            if (TextUtils.equals(defaultTimeFormat, "12 hour")) {
                return false
            }
            if (TextUtils.equals(defaultTimeFormat, "24 hour")) {
                return true
            }
            return if (TextUtils.equals(defaultTimeFormat, "跟随系统")) {
                DateFormat.is24HourFormat(GlobalConfig.getInstance().globalContext)
            } else false
        }

    /**
     * getTimeFormatDefaults returns the date format options, and getPresDefaults returns the
     * precipitation options.
     */
    override fun getTimeFormatDefaults(): Array<String> {
        return getDateFormatOptions()
    }

    override fun getPrecDefaults(): Array<String> {
        return arrayOf("km", "mile")
    }

    override fun getPresDefaults(): Array<String> {
        return getPrecipitationUnitOptions()
    }

    override fun getTempDefaults(): Array<String> {
        return getTemperatureDefaults()
    }

    override fun getDistanceDefaults(): Array<String> {
        return arrayOf("inHg", "hPa", "mmHg", "kPa")
    }

    override fun getPrecipitationDefaults(): Array<String> {
        return arrayOf("mps", "kph", "mph")
    }

    override fun getDateFormatDefaults(): Array<String> {
        return arrayOf("12 hour", "24 hour")
    }

    /**
     * The default getters read these keys: clock_unit here, then distance_unit, prec_unit,
     * pres_unit, speed_unit, temp_unit and date_format in the order below. The formatters choose
     * their unit through these pairings.
     */
    override fun getDefaultTimeFormat(): String {
        return unitValues["clock_unit"] ?: defaultClockUnit
    }

    override fun getDefaultDateFormat(): String {
        return unitValues["distance_unit"] ?: fallbackDistanceUnit
    }

    override fun getDefaultSpeedUnit(): String {
        return unitValues["prec_unit"] ?: defaultPrecUnit
    }

    override fun getDefaultPressureUnit(): String {
        return unitValues["pres_unit"] ?: defaultPresUnit
    }

    override fun getDefaultTemperatureUnit(): String {
        return unitValues["speed_unit"] ?: fallbackSpeedUnit
    }

    override fun getDefaultDistanceUnit(): String {
        return unitValues["temp_unit"] ?: defaultTempUnit
    }

    override fun getSettingsName(): String {
        return unitValues["date_format"] ?: fallbackDateFormat
    }

    /**
     * The unit comes from distance_unit; "m" keeps the value, and "km" or any other unit divides
     * it by 1000. For example, 5000 with "mile" gives 5 / 1.61, about 3.1, before formatDouble.
     */
    override fun getUnitLabel(value: Int): String {
        val distance = when (getDefaultDateFormat()) {
            "m" -> value.toDouble()
            "km" -> value.toDouble() / 1000
            "mile" -> value.toDouble() / 1000 / 1.61
            else -> value / 1000.0
        }
        return TextUtils2.formatDouble(distance)
    }

    /**
     * Builds fresh formatters on each call, with "H:mm" for the 24-hour clock and "h a" for the
     * 12-hour clock, and applies withGmtZone to the chosen one before formatting.
     */
    override fun formatDate(value: Long): String {
        val date = Date()
        date.time = value
        val sdf24 = SimpleDateFormat("H:mm", Locale.US)
        val sdf12 = SimpleDateFormat("h a", Locale.US)
        return if (is24HourClock) {
            TextUtils2.withGmtZone(sdf24)
            sdf24.format(date)
        } else {
            TextUtils2.withGmtZone(sdf12)
            sdf12.format(date)
        }
    }

    /**
     * The unit comes from prec_unit; "in" scales millimetres to inches, so 25.4 gives about 1.0,
     * and every other unit leaves the value unchanged.
     */
    override fun formatSpeedValue(value: Double): String {
        var speed = value
        when (getDefaultSpeedUnit()) {
            "in" -> speed = value * 0.0393701
            "mm" -> speed = value
            else -> {}
        }
        return TextUtils2.formatDouble(speed)
    }

    /**
     * Treats value as milliseconds and zero-pads the minutes within the hour; zero returns "0:00"
     * in either mode. In 12-hour mode, 47,100,000 gives 13 hours and 5 minutes, shown as "1:05
     * PM", and 1,800,000 gives "0:30 AM". Hours are not reduced modulo 24.
     */
    override fun formatDuration(value: Long): String {
        var time = "0:00"
        if (value != 0L) {
            val totalSeconds = value / 1000
            val hours = totalSeconds / 60 / 60
            val remainingMinutes = (value % (1000 * 60 * 60) / 1000 / 60)
            var hoursStr = hours.toString()
            val minutesStr = if (remainingMinutes < 10) "0$remainingMinutes" else remainingMinutes.toString()
            if (is24HourClock) {
                time = "$hoursStr:$minutesStr"
            } else {
                hoursStr = if (hours <= 12) "$hours" else "${hours - 12}"
                time = "$hoursStr:$minutesStr${if (hours <= 12) " AM" else " PM"}"
            }
        }
        return time
    }

    /**
     * The unit comes from pres_unit; the input is treated as hPa, since "hPa" keeps it and "Pa"
     * multiplies by 100. For example, 1013 gives 101.3 for "kPa" and about 29.91 for "inHg",
     * computed in Float.
     */
    override fun formatPressure(value: Int): String {
        val result = when (getDefaultPressureUnit()) {
            "hPa" -> value.toFloat()
            "bar" -> value * 0.001f
            "atm" -> value * 0.00098f
            "Torr" -> value * 0.75006f
            "mmHg" -> value * 100f / 133.322f
            "mmH2o" -> value * 100f / 9.80665f
            "Pa" -> value * 100f
            "kPa" -> value * 0.1f
            "inHg" -> value * 0.02953f
            else -> value.toFloat()
        }
        return TextUtils2.formatDouble(result.toDouble())
    }

    override fun convertUnitIndex(value: Int): Int {
        return roundValue(value.toDouble())
    }

    override fun roundValue(value: Double): Int {
        var temperature = value
        val tempUnit = getDefaultDistanceUnit()
        if (TextUtils.equals(tempUnit, "\u2109")) {
            temperature = value * 1.8 + 32
        } else if (TextUtils.equals(tempUnit, "\u2103")) {
            temperature = value
        }
        return Math.round(temperature).toInt()
    }

    /**
     * The unit comes from speed_unit and the input is scaled as metres per second, so 10 gives 36
     * for "kph" and 5 for "BFT". An unknown unit yields 0.0.
     */
    override fun formatDistance(value: Double): String {
        var speed: Double
        speed = when (getDefaultTemperatureUnit()) {
            "mps" -> value
            "kph" -> value * 3.6
            "kt" -> value / 0.51444
            "mph" -> value * 2.23694
            // Beaufort number
            "BFT" -> when {
                // Each bound is an inclusive upper limit; anything above 56.0 gives 17, and the
                // else branch is reached only for NaN, which gives 0.0.
                value <= 0.2 -> 0.0
                value <= 1.5 -> 1.0
                value <= 3.3 -> 2.0
                value <= 5.4 -> 3.0
                value <= 7.9 -> 4.0
                value <= 10.7 -> 5.0
                value <= 13.8 -> 6.0
                value <= 17.1 -> 7.0
                value <= 20.7 -> 8.0
                value <= 24.4 -> 9.0
                value <= 28.4 -> 10.0
                value <= 32.6 -> 11.0
                value <= 36.9 -> 12.0
                value <= 41.4 -> 13.0
                value <= 46.1 -> 14.0
                value <= 50.9 -> 15.0
                value <= 56.0 -> 16.0
                value > 56.0 -> 17.0
                else -> 0.0
            }
            else -> 0.0
        }
        return TextUtils2.formatDouble(speed)
    }

    companion object {

        /**
         * The synchronized lazy builds the instance once, on first access, even when several
         * threads ask at the same time.
         */
        private val lazyInstance: Lazy<WeatherUnitManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeatherUnitManager()
        }

        val instance: WeatherUnitManager
            get() = lazyInstance.value

        /**
         * These locale-based defaults are computed once, when the companion object is initialised,
         * and serve as the fallbacks in init and in the getters.
         */
        private val fallbackSpeedUnit: String = if (LocaleHelper.isImperialRegion() || LocaleHelper.isSecondaryImperialRegion()) "mph" else "kph"
        private val defaultTempUnit: String = if (LocaleHelper.isImperialRegion()) "\u2109" else "\u2103"
        private val fallbackDistanceUnit: String = if (LocaleHelper.isImperialRegion() || LocaleHelper.isSecondaryImperialRegion()) "mile" else "km"
        private val defaultPresUnit: String = if (LocaleHelper.isImperialRegion()) "inHg" else "hPa"
        private val defaultPrecUnit: String = if (LocaleHelper.isImperialRegion()) "in" else "mm"
        private val defaultClockUnit: String = if (LocaleHelper.isImperialRegion()) "12 hour" else "24 hour"
        /**
         * "MM/dd" (month first) is used when any of the three region checks is true; otherwise
         * "dd/MM".
         */
        private val fallbackDateFormat: String = if (LocaleHelper.isImperialRegion() || LocaleHelper.isThirdRegion() || LocaleHelper.isDayFirstRegion()) "MM/dd" else "dd/MM"
    }
}
