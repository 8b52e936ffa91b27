/*
 * Keeps file-manager preferences and a once-a-day check. markCheckedToday stores the current GMT
 * day as a yyyyMMdd string, and isNotCheckedToday compares that stored string with today's.
 * clearHideLevelOneRemainDate empties it, so the next isNotCheckedToday returns true again. One
 * instance is shared through getInstance or instance, and the companion also exposes three key
 * names to callers.
 */
package galbetor

import java.text.SimpleDateFormat
import java.util.TimeZone

class FileManagerPrefs : BaseSharedPrefs() {

    companion object {
        private var sInstance : FileManagerPrefs? = null

        fun getInstance(): FileManagerPrefs {
            if (null == sInstance){
                sInstance = FileManagerPrefs()
            }
            return sInstance!!
        }

        val instance: FileManagerPrefs
            @JvmName("instanceValue") get() = getInstance()

        private const val KEY_FIRST_OPEN_FILEMGR = "is_first_open_filemgr"
        private const val KEY_HIDE_BTN_CLICK = "is_first_hide_btn_click"
        private const val KEY_LAST_CHECK_FILE_COUNT = "last_check_file_count"
        private const val KEY_HIDE_LEVEL_ONE_REMAIN_DATE = "hide_level_one_remain_date"

        val firstOpenFilemgrKey: String
            get() = KEY_FIRST_OPEN_FILEMGR

        val hideBtnClickKey: String
            get() = KEY_HIDE_BTN_CLICK

        val lastCheckFileCountKey: String
            get() = KEY_LAST_CHECK_FILE_COUNT
    }

    /**
     * Days change at midnight GMT, not at the device's local midnight, so "today" follows GMT.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd").also { it.timeZone = TimeZone.getTimeZone("gmt") }

    /**
     * The prefs file takes the first-open key string as its name.
     */
    override fun getPrefsName(): String = KEY_FIRST_OPEN_FILEMGR

    private val hideLevelOneRemainDate
        get() = getString3(KEY_HIDE_LEVEL_ONE_REMAIN_DATE)

    fun clearHideLevelOneRemainDate() {
        putString2(KEY_HIDE_LEVEL_ONE_REMAIN_DATE, "")
    }

    fun isNotCheckedToday(): Boolean {
        val hideLevelOneRemainDate = hideLevelOneRemainDate
        val currentDate = dateFormat.format(System.currentTimeMillis())
        // The empty test covers a value that was never marked or was cleared.
        return hideLevelOneRemainDate.isEmpty() || currentDate != hideLevelOneRemainDate
    }

    fun markCheckedToday() {
        val currentDate = dateFormat.format(System.currentTimeMillis())
        putString2(KEY_HIDE_LEVEL_ONE_REMAIN_DATE, currentDate)
    }
}
