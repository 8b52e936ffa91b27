/*
 * Sends file-manager usage events to AnalyticsManager or the inherited sendEvent, and keeps
 * one-time flags and the last reported file count in a FileManagerSettings store that is created
 * on first use. Events meant to fire once, the first open and the first hide click, read a boolean
 * key that defaults to true and then write false, so later calls skip them. trackFileCount works
 * the same way with a stored count and reports only when the count changes. Hide and unhide events
 * turn a SparseIntArray of type codes and counts into named parameters through fileTypeName.
 */
package com.calculator.hideu.filemgr

import galbetor.ActionRecorder
import galbetor.AnalyticsManager
import android.util.SparseIntArray
import galbetor.AppPreferences
import com.calculator.hideu.browser.BaseAnalytics
import com.calculator.velrevel.filemgr.data.AllFile
import java.util.HashMap

object FileManagerAnalytics : BaseAnalytics() {

    class FileManagerSettings : AppPreferences() {

        /**
         * getDefaultKey returns the first-open key.
         */
        override fun getDefaultKey(): String = firstOpenKey

        companion object {

            private const val firstOpenKey = "is_first_open_filemgr"

            private const val firstHideClickKey = "is_first_hide_btn_click"

            private const val lastFileCountKey = "last_check_file_count"

            fun getFirstOpenKey() = firstOpenKey

            fun getFirstHideClickKey() = firstHideClickKey

            fun getLastFileCountKey() = lastFileCountKey
        }
    }

    /**
     * Null until getSettings first runs, then shared by every method that reads or writes a flag
     * or the stored count.
     */
    private var sharedSettings: FileManagerSettings? = null

    /**
     * Once this writes false, isFirstOpen returns false, so trackOpen sends the first-open event
     * only once for this store.
     */
    private fun markFirstOpenHandled() {
        getSettings().putBoolean(FileManagerSettings.getFirstOpenKey(), false)
    }

    private fun isFirstOpen() =
        getSettings().getBoolean(FileManagerSettings.getFirstOpenKey(), true)

    /**
     * Creates the store on the first call and returns the same instance on later calls.
     */
    private fun getSettings() = sharedSettings
            ?: FileManagerSettings().also { sharedSettings = it }

    /**
     * Maps type codes to parameter names, for example 12 becomes "video". Any code other than 10
     * to 13 becomes "other", so two unknown codes write to the same parameter.
     */
    private fun fileTypeName(key: Int): String {
        return when (key) {
            10 -> "document"
            11 -> "image"
            12 -> "video"
            13 -> "audio"
            else -> "other"
        }
    }

    fun trackDialogShow(from: String) {
        val params = mutableMapOf<String, String>()
        params["from"] = from
        AnalyticsManager.sendEventWithParams("Dialog_important_show_pv",params)
    }

    fun trackCloudGuideClick() {
        AnalyticsManager.sendEvent2("cloudservice_guide_click")
    }

    fun trackAudioClick() {
        AnalyticsManager.sendEvent2("audio_click")
    }

    fun trackCloudGuideShow() {
        AnalyticsManager.sendEvent2("cloudservice_guide_show")
    }

    /**
     * The when is an expression with no else branch, so each AllFile case needs its own label
     * here.
     */
    fun trackFileClassView(allFile: AllFile){
        val type = when(allFile){
            AllFile.Images -> "photos"
            AllFile.Videos -> "videos"
            AllFile.Audio -> "audio"
            AllFile.Documents -> "document"
            AllFile.Other -> "other"
            AllFile.Downloads -> "downloads"
        }
        val params = mutableMapOf<String, String>()
        params["type"] = type
        AnalyticsManager.sendEventWithParams("filemanager_class_pv", params)
    }

    /**
     * Reports only when count differs from the stored value, which defaults to 0, so a first count
     * of 0 is never sent. The new count is stored before sending. sumSize is divided by 1024 twice
     * and truncated, so 5,767,168 gives 5.5, which is sent as "5".
     */
    fun trackFileCount(count: Int, sumSize: Float) {
        if (getSettings().getInt(FileManagerSettings.getLastFileCountKey(), 0) != count) {
            getSettings().putInt(FileManagerSettings.getLastFileCountKey(), count)
            val params = mutableMapOf<String, String>()
            params["count"] = "$count"
            // sizeMb
            params["size"] = "${(sumSize / 1024f / 1024f).toInt()}"
            AnalyticsManager.sendEventWithParams("check_file_count", params)
        }
    }

    fun trackFileDelete(from: String, type: String){
        val params = HashMap<String, String>(1)
        params["from"] = from
        params["type"] = type
        AnalyticsManager.sendEventWithParams("file_delete", params)
    }

    /**
     * filemanager_open is sent on every call, and filemanager_first_open only while the stored
     * flag is still true.
     */
    fun trackOpen() {
        sendEvent("filemanager_open")
        if (isFirstOpen()) {
            sendEvent("filemanager_first_open")
            markFirstOpenHandled()
        }
    }

    fun trackFileRename(from: String, type: String){
        val params = HashMap<String, String>(1)
        params["from"] = from
        params["type"] = type
        AnalyticsManager.sendEventWithParams("file_rename", params)
    }

    /**
     * Adds one parameter per type code, for example {11→3, 12→1} gives image=3 and video=1, plus
     * from. The first-click event shares these params and is sent only while its flag is true. The
     * regular click event and the hide_file record follow on every call.
     */
    fun trackHide(types: SparseIntArray, from: String) {
        val params = mutableMapOf<String, String>()
        for (i in 0 until types.size()) {
            val key = types.keyAt(i)
            val value = types.valueAt(i)
            params[fileTypeName(key)] = value.toString()
        }
        params["from"] = from
        if (getSettings().getBoolean(FileManagerSettings.getFirstHideClickKey(), true)) {
            getSettings().putBoolean(FileManagerSettings.getFirstHideClickKey(), false)
            AnalyticsManager.sendEventWithParams(
                "hide_btn_first_click",
                params
            )
        }
        AnalyticsManager.sendEventWithParams("hide_btn_click", params)
        ActionRecorder.getInstance().record("hide_file")

    }

    fun trackFolderCreate(from:String){
        val params = mutableMapOf<String, String>()
        params["from"] = from
        AnalyticsManager.sendEventWithParams("filemanager_folder_create", params)
    }

    /**
     * Builds the same type-count parameters as trackHide and adds path and type, where type
     * defaults to "file_select". There is no first-time event here.
     */
    fun trackUnhide(types: SparseIntArray, from: String,path: String,type:String = "file_select") {
        val params = mutableMapOf<String, String>()
        for (i in 0 until types.size()) {
            val key = types.keyAt(i)
            val value = types.valueAt(i)
            params[fileTypeName(key)] = value.toString()
        }
        params["from"] = from
        params["path"] = path
        params["type"] = type
        AnalyticsManager.sendEventWithParams("unhide_btn_click", params)
        ActionRecorder.getInstance().record("unhide_file")
    }

}
