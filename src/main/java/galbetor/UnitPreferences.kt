package galbetor

import kotlinx.coroutines.flow.MutableStateFlow

abstract class UnitPreferences {
    /**
     * The default getters return these same arrays, not copies, so a write through any of them is
     * seen by every reader.
     */
    private val speedUnits = arrayOf("mps", "kt", "mph", "BFT", "kph")
    private val timeFormats = arrayOf("12 hour", "24 hour", "跟随系统")
    private val precipitationUnits = arrayOf("mm", "in")
    private val pressureUnits = arrayOf("bar", "Pa", "hPa", "kPa", "atm", "Torr", "inHg", "mmHg", "mmH2o")
    private val distanceUnits = arrayOf("m", "km", "mile")
    private val temperatureUnits = arrayOf("℃", "℉")
    private val dateFormats = arrayOf("dd/MM", "MM/dd")

    /**
     * Seeded with a one-entry map so the flow always holds a value. getFlow exposes it mutable, so
     * any caller can replace the value.
     */
    private val flow = MutableStateFlow(mapOf("" to ""))
    
    
    /**
     * Subclasses read these built-in lists and may return them from the abstract list getters.
     */
    protected val timeFormatDefaults: Array<String> get() = timeFormats
    protected val dateFormatDefaults: Array<String> get() = dateFormats
    protected val precipitationDefaults: Array<String> get() = precipitationUnits
    protected val distanceDefaults: Array<String> get() = distanceUnits
    protected val pressureDefaults: Array<String> get() = pressureUnits
    protected val temperatureDefaults: Array<String> get() = temperatureUnits
    protected val speedDefaults: Array<String> get() = speedUnits

    
    // 列表获取方法（由子类实现）
    abstract fun getTimeFormats(): Array<String>
    abstract fun getDateFormats(): Array<String>
    abstract fun getPrecipitationUnits(): Array<String>
    abstract fun getDistanceUnits(): Array<String>
    abstract fun getPressureUnits(): Array<String>
    abstract fun getTemperatureUnits(): Array<String>
    abstract fun getSpeedUnits(): Array<String>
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
     * 获取数据流，用于监听变更
     */
    fun getFlow() = flow

/**
 * Resolved on every access rather than cached here.
 */
companion object {
        /**
         * 获取单例实例
         */
        val instance: UnitPreferences
            get() = WeatherUnitManager.instance
    }
}
