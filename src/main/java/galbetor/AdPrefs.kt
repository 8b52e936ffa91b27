/*
 * Keeps per-group ad display counters and last-show times, plus two one-shot skip flags, in the
 * ad_cache preferences.
 */
package galbetor

/**
 * Description: 广告显示记录相关
 */
object AdPrefs : BaseSharedPrefs() {
    override fun getPrefsName(): String {
        return "ad_cache"
    }

    /**
     * 获取指定广告类型的已显示次数
     */
    fun getOpenAdTimes(adGroup: String): Int {
        return getInt2("${adGroup}_open_ad_times", 0)
    }

    /**
     * 增加指定广告类型的已显示次数
     */
    fun incrementOpenAdTimes(adGroup: String) {
        // A group with no stored count reads 0, so its first increment stores 1.
        putInt2("${adGroup}_open_ad_times", getOpenAdTimes(adGroup) + 1)
    }

    /**
     * 重置指定广告类型的已显示次数
     */
    fun resetOpenAdTimes(adGroup: String) {
        putInt2("${adGroup}_open_ad_times", 0)
    }

    /**
     * Held only in memory, so the app_start time reads 0 after every process start, while other
     * groups' times persist in prefs.
     */
    private var lastAppStartTime: Long = 0L

    /**
     * 记录指定广告类型的显示时间
     */
    fun recordShowTime(adGroup: String) {
        // The app_start group never touches prefs; getLastShowTime reads it back from the field
        // above.
        if (adGroup == "app_start") {
            lastAppStartTime = System.currentTimeMillis()
        } else {
            putLong2("${adGroup}_last_show_time", System.currentTimeMillis())
        }
    }

    /**
     * 获取指定广告类型的最后一次显示时间。找不到时返回 0L
     */
    fun getLastShowTime(adGroup: String): Long {
        if (adGroup == "app_start") {
            return lastAppStartTime
        }
        return getLong2("${adGroup}_last_show_time", 0L)
    }

    fun isSkipFunOnce(): Boolean {
        return getBoolean3("ad_skip_fun_once")
    }

    fun setSkipFunOnce(value: Boolean) {
        putBoolean2("ad_skip_fun_once", value)
    }

    fun isSkipInnerAppOnce(): Boolean {
        return getBoolean3("ad_skip_inner_app_once")
    }

    fun setSkipInnerAppOnce(value: Boolean) {
        putBoolean2("ad_skip_inner_app_once", value)
    }
}
