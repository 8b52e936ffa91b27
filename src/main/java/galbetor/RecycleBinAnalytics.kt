/*
 * Reports recycle bin user actions as analytics events under fixed names. Opening sends an open
 * event and, once per stored flag, a first-open event, after which the flag is written false so
 * later opens skip it. Delete and restore events carry a "from" value under the "from" key through
 * sendEventNoFlag. The other events go through sendEventDefault without parameters.
 */
package galbetor

import java.util.LinkedHashMap

object RecycleBinAnalytics {

    private const val FIRST_OPEN_EVENT = "Recyclebin_first_open"
    private const val OPEN_EVENT = "Recyclebin_open"
    private const val RESTORE_CLICK_EVENT = "Recyclebin_restore_click"
    private const val DELETE_CLICK_EVENT = "Recyclebin_delete_click"
    private const val CLEAR_CLICK_EVENT = "Recyclebin_clear_click"
    private const val FILE_OPEN_EVENT = "Recyclebin_file_open"
    private const val FROM_KEY = "from"

    private var preferences: FirstOpenRecycleSetting? = null

    private val isFirstOpen: Boolean
        get() = getPreferences().getBoolean3(FirstOpenRecycleSetting.KEY, true)

    private fun getPreferences(): FirstOpenRecycleSetting {
        // Creates the settings object on first use and reuses it afterwards.
        if (preferences == null) {
            preferences = FirstOpenRecycleSetting()
        }
        return preferences!!
    }

    private fun markFirstOpenShown() {
        getPreferences().putBoolean2(FirstOpenRecycleSetting.KEY, false)
    }

    fun reportClearClick() {
        Analytics.sendEventDefault(CLEAR_CLICK_EVENT)
    }

    fun reportFileOpen() {
        Analytics.sendEventDefault(FILE_OPEN_EVENT)
    }

    fun reportDelete(from: String) {
        val params = LinkedHashMap<String, String>()
        params[FROM_KEY] = from
        Analytics.sendEventNoFlag(DELETE_CLICK_EVENT, params)
    }

    fun reportOpen() {
        Analytics.sendEventDefault(OPEN_EVENT)
        // The first-open event is sent only after the ordinary open event, and the flag is cleared
        // right after it.
        if (isFirstOpen) {
            Analytics.sendEventDefault(FIRST_OPEN_EVENT)
            markFirstOpenShown()
        }
    }

    fun reportRestore(from: String) {
        val params = LinkedHashMap<String, String>()
        params[FROM_KEY] = from
        Analytics.sendEventNoFlag(RESTORE_CLICK_EVENT, params)
    }
}
