/*
 * Sends file-manager usage events to Analytics, either as a bare event name or with a map of
 * string parameters. Some events depend on values kept in a FileManagerPrefs store that is created
 * on first use and cached in this singleton. Those values are a first-open flag, a
 * first-hide-click flag and the last file count reported. Both flags read as true when absent and
 * are set false after their one-time event, so each one-time event fires once per stored
 * preferences.
 */
package com.calculator.hideu.filemgr

import galbetor.Analytics
import galbetor.UserPrefRepository
import android.util.SparseIntArray
import galbetor.PreferenceStore
import com.calculator.hideu.browser.BrowserEventLogger
import com.calculator.velrevel.filemgr.data.AllFile

object AnalyticsTracker : BrowserEventLogger() {

    /**
     * Created lazily by getPrefs and then reused for the life of the object.
     */
    private var cachedPrefs: FileManagerPrefs? = null
    private fun getPrefs(): FileManagerPrefs {
        if (cachedPrefs == null) {
            cachedPrefs = FileManagerPrefs()
        }
        return cachedPrefs!!
    }

    /**
     * Keeps the key names private and hands them out through getters; the store's own name is the
     * same string as the first-open key.
     */
    class FileManagerPrefs : PreferenceStore() {

        companion object {
            private const val firstOpenKey = "is_first_open_filemgr"
            private const val firstHideClickKey = "is_first_hide_btn_click"
            private const val lastCheckFileCountKey = "last_check_file_count"

            fun getHideClickKey(): String {
                return firstHideClickKey
            }

            fun getLastCheckFileCountKey(): String {
                return lastCheckFileCountKey
            }

            fun getFirstOpenKey(): String {
                return firstOpenKey
            }
        }

        override fun getPreferenceName(): String = firstOpenKey
    }

    private fun isFirstOpen(): Boolean {
        return getPrefs().getBoolean(FileManagerPrefs.getFirstOpenKey(), true)
    }

    private fun clearFirstOpenFlag() {
        getPrefs().putBoolean(FileManagerPrefs.getFirstOpenKey(), false)
    }

    /**
     * The open event is logged on every call, but the first-open event is logged only while the
     * stored flag is still true, and the flag is cleared right after.
     */
    fun trackOpen() {
        logEvent("filemanager_open")
        if (isFirstOpen()) {
            logEvent("filemanager_first_open")
            clearFirstOpenFlag()
        }
    }

    fun trackFolderCreate(from: String) {
        val map = mutableMapOf<String, String>()
        map["from"] = from
        Analytics.sendEventWithMap("filemanager_folder_create", map)
    }

    fun trackClassPv(allFile: AllFile) {
        // The when has no else branch, so it must cover every AllFile value; a new value will not
        // compile until it gets a label here.
        val type = when (allFile) {
            AllFile.Images -> "photos"
            AllFile.Videos -> "videos"
            AllFile.Audio -> "audio"
            AllFile.Documents -> "document"

            AllFile.Other -> "other"
            AllFile.Downloads -> "downloads"
        }

        val map = mutableMapOf<String, String>()
        map["type"] = type
        Analytics.sendEventWithMap("filemanager_class_pv", map)
    }

    fun trackImportantDialogShow(from: String) {
        val map = mutableMapOf<String, String>()
        map["from"] = from
        Analytics.sendEventWithMap("Dialog_important_show_pv", map)
    }

    fun trackCloudGuideClick() {
        Analytics.sendEventByName("cloudservice_guide_click")
    }

    fun trackAudioClick() {
        Analytics.sendEventByName("audio_click")
    }

    fun trackCloudGuideShow() {
        Analytics.sendEventByName("cloudservice_guide_show")
    }

    /**
     * Reports only when count differs from the last reported count, which is then saved; a missing
     * value reads as 0, so a first call with count 0 sends nothing.
     */
    fun trackFileCount(count: Int, backupCount: Int, size: Float) {
        if (getPrefs().getInt(
                FileManagerPrefs.getLastCheckFileCountKey(),
                0
            ) != count
        ) {
            getPrefs().putInt(FileManagerPrefs.getLastCheckFileCountKey(), count)
            val map = mutableMapOf<String, String>()
            map["count"] = count.toString()
            map["backup_count"] = backupCount.toString()
            // Divided by 1024 twice and truncated, so a size of 5,500,000 gives 5.24 and is sent
            // as "5".
            map["size"] = ((size / 1024 / 1024).toInt().toString())
            Analytics.sendEventWithMap("check_file_count", map)
        }
    }

    /**
     * Every code not listed, negatives included, falls back to "other".
     */
    private fun typeLabel(type: Int): String {
        return when (type) {
            10 -> "document"
            11 -> "image"
            12 -> "video"
            13 -> "audio"
            else -> "other"
        }
    }

    fun trackHideClick(types: SparseIntArray, from: String) {
        val map = mutableMapOf<String, String>()
        // Each entry becomes label to count. Two codes that both map to "other" share one key, so
        // the later one overwrites the earlier; SparseIntArray keeps its keys sorted, so the
        // higher key wins.
        types.let {
            val size = it.size()
            for (i in 0 until size) {
                map[typeLabel(it.keyAt(i))] = it.valueAt(i).toString()
            }
        }
        map["from"] = from
        // The first-click event carries the same map as the regular event that follows, so on the
        // first click both events are sent.
        if (getPrefs().getBoolean(FileManagerPrefs.getHideClickKey(), true)) {
            getPrefs().putBoolean(FileManagerPrefs.getHideClickKey(), false)
            Analytics.sendEventWithMap("hide_btn_first_click", map)
        }
        Analytics.sendEventWithMap("hide_btn_click", map)
        UserPrefRepository.getInstance().updateInBackground("hide_file")
    }

    fun trackFileRename(from: String, type: String) {
        val map = HashMap<String, String>(1)
        map["from"] = from
        map["type"] = type
        Analytics.sendEventWithMap("file_rename", map)
    }

    /**
     * Builds the map the same way as trackHideClick, then writes from, path and type after the
     * labels; no label equals these keys, so no count is overwritten.
     */
    fun trackUnhideClick(
        types: SparseIntArray, from: String, path: String,
        type: String = "file_select"
    ) {
        val map = mutableMapOf<String, String>()
        types.let {
            val size = it.size()
            for (i in 0 until size) {
                map[typeLabel(it.keyAt(i))] = it.valueAt(i).toString()
            }
        }
        map["from"] = from
        map["path"] = path
        map["type"] = type
        Analytics.sendEventWithMap("unhide_btn_click", map)
        UserPrefRepository.getInstance().updateInBackground("unhide_file")
    }

    fun trackFileDelete(from: String, type: String) {
        val map = HashMap<String, String>(1)
        map["from"] = from
        map["type"] = type
        Analytics.sendEventWithMap("file_delete", map)
    }
}
