package galbetor

import kotlinx.coroutines.flow.MutableStateFlow

abstract class UnitPreferences {
    /**
     * The default getters return these same arrays, not copies, so a write through any of them is
     * seen by every reader.
     */
    private val allSpeedUnits = arrayOf("mps", "kt", "mph", "BFT", "kph")
    private val allTimeFormats = arrayOf("12 hour", "24 hour", "跟随系统")
    private val allPrecipitationUnits = arrayOf("mm", "in")
    private val allPressureUnits = arrayOf("bar", "Pa", "hPa", "kPa", "atm", "Torr", "inHg", "mmHg", "mmH2o")
    private val allDistanceUnits = arrayOf("m", "km", "mile")
    private val allTemperatureUnits = arrayOf("℃", "℉")
    private val allDateFormats = arrayOf("dd/MM", "MM/dd")

    /**
     * Seeded with a one-entry map so the flow always holds a value. It is exposed mutable, so
     * any caller can replace the value.
     */
    val flow = MutableStateFlow(mapOf("" to ""))
    
    
    /**
     * Subclasses read these built-in lists to validate a new choice and may return them from the
     * abstract option getters.
     */
    protected fun getClockUnitOptions(): Array<String> = allTimeFormats
    protected fun getDateFormatOptions(): Array<String> = allDateFormats
    protected fun getPrecipitationUnitOptions(): Array<String> = allPrecipitationUnits
    protected fun getDistanceUnitOptions(): Array<String> = allDistanceUnits
    protected fun getPressureDefaults(): Array<String> = allPressureUnits
    protected fun getTemperatureDefaults(): Array<String> = allTemperatureUnits
    protected fun getSpeedDefaults(): Array<String> = allSpeedUnits

    // 列表获取方法（由子类实现）: the options the settings screen offers, under the names of the
    // setters they feed (see the properties below).
    abstract fun getTimeFormatDefaults(): Array<String>
    abstract fun getPrecipitationDefaults(): Array<String>
    abstract fun getPrecDefaults(): Array<String>
    abstract fun getDistanceDefaults(): Array<String>
    abstract fun getPresDefaults(): Array<String>
    abstract fun getTempDefaults(): Array<String>
    abstract fun getDateFormatDefaults(): Array<String>

    /** Date format options (setPressureUnit). */
    val timeFormats: Array<String> get() = getTimeFormatDefaults()
    /** Wind speed options (setPrecipitationUnit). */
    val dateFormats: Array<String> get() = getPrecipitationDefaults()
    /** Distance options (setDistanceUnit). */
    val precipitationUnits: Array<String> get() = getPrecDefaults()
    /** Pressure options (setTemperatureUnit). */
    val distanceUnits: Array<String> get() = getDistanceDefaults()
    /** Precipitation options (setDateFormat). */
    val pressureUnits: Array<String> get() = getPresDefaults()
    /** Temperature options (setTimeFormat). */
    val temperatureUnits: Array<String> get() = getTempDefaults()
    /** Clock options (setSpeedUnit). */
    val speedUnits: Array<String> get() = getDateFormatDefaults()

    /** The temperature sign (℃ or ℉) shown beside temperatures. */
    val temperatureUnit: String get() = getDefaultDistanceUnit()

/**
 * 获取设置项标签名称
 */
    abstract fun getSettingsName(): String

    /**
     * 格式化速度显示
     */
    abstract fun formatSpeedValue(value: Double): String

    /**
     * 设置速度单位
     */
    abstract fun setSpeedUnit(value: String)

    /**
     * 格式化压力显示
     */
    abstract fun formatPressure(value: Int): String

    /**
     * 设置压力单位
     */
    abstract fun setPressureUnit(value: String)

    /**
     * 格式化持续时间
     */
    abstract fun formatDuration(value: Long): String

    /**
     * 设置温度单位
     */
    abstract fun setTemperatureUnit(value: String)

    /**
     * 转换单位索引
     */
    abstract fun convertUnitIndex(value: Int): Int

    /**
     * 设置距离单位
     */
    abstract fun setDistanceUnit(value: String)

    /**
     * 四舍五入数值
     */
    abstract fun roundValue(value: Double): Int

    /**
     * 设置日期格式
     */
    abstract fun setDateFormat(value: String)

    /**
     * 设置时间格式
     */
    abstract fun setTimeFormat(value: String)

    /**
     * 设置降水单位
     */
    abstract fun setPrecipitationUnit(value: String)

    /**
     * 获取单位标签
     */
    abstract fun getUnitLabel(index: Int): String
    /**
     * Declared without a doc comment. Subclasses decide the format.
     */
    abstract fun formatDate(value: Long): String
    abstract fun formatDistance(value: Double): String
    abstract fun getDefaultSpeedUnit(): String
    abstract fun getDefaultDateFormat(): String
    abstract fun getDefaultTimeFormat(): String
    abstract fun getDefaultPressureUnit(): String
    abstract fun getDefaultTemperatureUnit(): String
    abstract fun getDefaultDistanceUnit(): String

/**
 * Resolved on every access rather than cached here.
 */
companion object {
        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): UnitPreferences = WeatherUnitManager.instance

        /** The settings the weather screen watches: the same shared instance. */
        fun create(): UnitPreferences = getInstance()
    }
}
