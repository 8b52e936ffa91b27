/*
 * Keeps app-wide options in the "global_option_recode" preferences file through the base-class
 * helpers. It holds two named long values plus boolean flags stored under keys that callers
 * supply.
 */
package galbetor

object GlobalOptionPrefs : BaseSharedPrefs() {
    override fun getPrefsName(): String = "global_option_recode"
    
    private const val NEED_NOTIFY_SETTING = "need_notify_setting"
    
    private const val LAST_SHOW_TIME = "last_show_time"
    
    fun getNeedNotifySetting() = getLong2(NEED_NOTIFY_SETTING)
    
    fun setNeedNotifySetting(value : Long) = putLong2(NEED_NOTIFY_SETTING, value)
    
    fun getLastShowTime() = getLong2(LAST_SHOW_TIME)
    
    fun setLastShowTime(value : Long) = putLong2(LAST_SHOW_TIME, value)
    
    fun getFlag(key : String) = getBoolean3(key)
    
    /**
     * One-way marker: it only ever writes true, and getFlag reads it back with the base class's
     * default.
     */
    fun markShown(key : String) {
        putBoolean2(key, true)
    }

    fun getBoolean(key: String, default: Boolean) = getBoolean3(key, default)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)
}
