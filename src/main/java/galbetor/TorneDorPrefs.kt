/*
 * Keeps UI state in the shared preferences file "hide_apps" through the BaseSharedPrefs helpers.
 * The state covers first-open markers, the notification and recent-task hiding switches, a
 * string-to-count map stored as JSON, and a once-per-day launcher marker. Each first-open marker
 * reads true until its clear method writes false. The two hiding setters also report every change
 * to TorneDorStatistics.
 */
package galbetor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TorneDorPrefs : BaseSharedPrefs() {

    override fun getPrefsName(): String = "hide_apps"

    private val gson by lazy { Gson() }

    fun hasBeenSetDefault(): Boolean = getBoolean3("has_been_set_default",false)

    fun markDefaultSet() = putBoolean2("has_been_set_default",true)

    fun isFirstOpenHideApp(): Boolean = getBoolean3("is_first_open_hide_app",true)

    fun clearFirstOpenHideApp() = putBoolean2("is_first_open_hide_app",false)

    /**
     * This key differs from the one in isFirstOpenHideApp only by its trailing 's', so the two are
     * separate flags.
     */
    fun isFirstOpenTorneDor(): Boolean = getBoolean3("is_first_open_hide_apps",true)

    fun clearFirstOpenTorneDor() = putBoolean2("is_first_open_hide_apps",false)

    fun isFirstOpenHideNotification(): Boolean = getBoolean3("first_open_hide_notification",true)
    
    fun clearFirstOpenHideNotification() = putBoolean2("first_open_hide_notification",false)

    fun isFirstOpenNotificationBox(): Boolean = getBoolean3("first_open_notification_box",true)
    
    fun clearFirstOpenNotificationBox() = putBoolean2("first_open_notification_box",false)
    
    fun isFirstOpenRecent(): Boolean = getBoolean3("first_open_recent",true)
    
    fun clearFirstOpenRecent() = putBoolean2("first_open_recent",false)
    
    fun isFirstOpenHideAppSettings(): Boolean = getBoolean3("first_open_hideapp_settings",true)
    
    fun clearFirstOpenHideAppSettings() = putBoolean2("first_open_hideapp_settings",false)
    
    fun isNotificationHidden(): Boolean = getBoolean3("hide_notification",false)
    
    fun setNotificationHidden(hidden: Boolean) {
        putBoolean2("hide_notification", hidden)
        TorneDorStatistics.trackNotificationSwitchClick(hidden)
    }

    @JvmStatic
    fun isRecentTaskHidden(): Boolean = getBoolean3("hide_recent_task",true)

    @JvmStatic
    fun setRecentTaskHidden(hidden: Boolean) {
        putBoolean2("hide_recent_task", hidden)
        TorneDorStatistics.trackRecentSwitchClick(hidden)
    }

    fun getNewMessageMap(): HashMap<String, Int> {
        println("getNewMessageMap")
        // A missing or cleared entry (an empty string) gives an empty map, and any parsing
        // exception is printed and also gives an empty map.
        return try {
            val jsonStr = getString3("new_message_map")
            if (jsonStr.isEmpty()) {
                HashMap()
            } else {
                gson.fromJson(jsonStr, object : TypeToken<HashMap<String, Int>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
    }

    /**
     * Read, merge, write: incoming counts replace existing ones for the same key rather than being
     * added, so {a:2} merged with {a:1, b:3} is stored as {a:1, b:3}.
     */
    fun addNewMessageToMap(msgMap: Map<String, Int>) {
        println("addNewMessageToMap")
        println(msgMap)
        val oldMap = getNewMessageMap()
        oldMap.putAll(msgMap)
        println(oldMap)
        val jsonStr = gson.toJson(oldMap)
        putString2("new_message_map", jsonStr)
    }

    /**
     * Writes an empty string instead of removing the key, which getNewMessageMap reads as an empty
     * map.
     */
    fun clearNewMessageMap() = putString2("new_message_map", "")

    /** Unread hidden notifications of all apps together (the counts of the new-message map summed). */
    fun getNewMessageCount(): Int = getNewMessageMap().values.sum()

    /**
     * Returns true on the first call of each calendar day and false on later calls that day. The
     * day is taken as Los Angeles time, formatted as a short date in the China locale. The first
     * call ever sees the empty default, so it returns true.
     */
    fun checkAndMarkLauncherStart(): Boolean {
        val lastDateStr = getString3("last_send_launcher_start", "")
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.CHINA)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        val currentDateStr = simpleDateFormat.format(Date())
        return if (lastDateStr != currentDateStr) {
            putString2("last_send_launcher_start", currentDateStr)
            true
        } else false
    }
}
