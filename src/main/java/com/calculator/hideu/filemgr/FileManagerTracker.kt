/*
 * Reports file-manager user actions as analytics events: each function builds a small string map
 * of parameters and passes it to Analytics, or to the inherited logEvent. Two one-time flags,
 * stored through a cached FirstOpenPrefs instance, decide whether a first-time event is sent as
 * well. One flag covers the first open of the file manager and the other the first press of the
 * hide button. Per-type counts from a SparseIntArray become parameter entries keyed by typeName.
 * Each flag reads as true until it is written false, and nothing here sets it back.
 */
package com.calculator.hideu.filemgr

import galbetor.Analytics
import galbetor.AnalyticsTracker
import android.util.SparseIntArray
import galbetor.AppPreferences
import galbetor.EventLogger
import com.calculator.velrevel.filemgr.data.AllFile
import com.ixrazo.launcher.LauncherHelper

object FileManagerTracker : EventLogger() {

    /**
     * Preferences holder whose getKey returns the first-open key; the companion getters let the
     * tracker read and write both flags through the same instance.
     */
    class FirstOpenPrefs : AppPreferences() {
        override fun getKey(): String {
            return FIRST_OPEN_KEY
        }

        companion object {
            private const val FIRST_OPEN_KEY = "is_first_open_filemgr"
            private const val FIRST_HIDE_CLICK_KEY = "is_first_hide_btn_click"
            fun getFirstOpenKey(): String {
                return FIRST_OPEN_KEY
            }

            fun getFirstHideClickKey() = FIRST_HIDE_CLICK_KEY
        }
    }

    private var prefs: FirstOpenPrefs? = null
    /**
     * Built on first use and stored in prefs, so every later flag read and write goes to the same
     * object.
     */
    private fun getPrefs() = prefs ?: FirstOpenPrefs().also {
        prefs = it
    }

    private fun markFirstOpenDone() =
        getPrefs().putBoolean(FirstOpenPrefs.getFirstOpenKey(), false)

    /**
     * A missing key reads as true, so this returns true until markFirstOpenDone has stored false.
     */
    private fun isFirstOpen() =
        getPrefs().getBoolean(FirstOpenPrefs.getFirstOpenKey(), true)


    /**
     * Codes 10 to 13 get their own names and any other code maps to "other". Two unknown codes
     * therefore share one key, and the count seen later in the loop replaces the earlier one.
     */
    private fun typeName(type: Int): String {
        return when (type) {
            13 -> "audio"
            12 -> "video"
            11 -> "image"
            10 -> "document"
            else -> "other"
        }
    }

    fun trackCloudGuideShow() {
        Analytics.reportSimpleEvent("cloudservice_guide_show")
    }

    fun trackCloudGuideClick() {
        Analytics.reportSimpleEvent("cloudservice_guide_click")
    }

    fun trackAudioClick() {
        Analytics.reportSimpleEvent("audio_click")
    }

    /**
     * 点击隐藏按钮后统计
     */
    fun trackHideClick(types: SparseIntArray, from: String) {
        // The insertion-ordered map keeps type entries in SparseIntArray index order, which is
        // ascending key, followed by "from". For {11→3, 13→1} the map is image=3, audio=1, then
        // from.
        val params = linkedMapOf<String, String>()

        for (i in 0 until types.size()) {
            val type = types.keyAt(i)
            val count = types.valueAt(i)
            params[typeName(type)] = count.toString()
        }

        params["from"] = from

        // The flag is cleared before the first-click event is reported. The same params then also
        // go into hide_btn_click, so the first press produces both events.
        if (getPrefs().getBoolean(FirstOpenPrefs.getFirstHideClickKey(), true)) {
            getPrefs().putBoolean(FirstOpenPrefs.getFirstHideClickKey(), false)
            Analytics.reportEvent("hide_btn_first_click", params)
        }

        Analytics.reportEvent("hide_btn_click", params)
        AnalyticsTracker.getInstance().trackEvent("hide_file")
    }


    fun trackUnhideClick(
        types: SparseIntArray,
        from: String,
        path: String,
        type: String = "file_select"
    ) {
        // Builds the same type-count map as trackHideClick, then adds path and type; there is no
        // first-time event on this path.
        val params = linkedMapOf<String, String>()

        for (i in 0 until types.size()) {
            val t = types.keyAt(i)
            val c = types.valueAt(i)
            params[typeName(t)] = c.toString()
        }

        params["from"] = from
        params["path"] = path
        params["type"] = type

        Analytics.reportEvent("unhide_btn_click", params)
        AnalyticsTracker.getInstance().trackEvent("unhide_file")
    }

    fun trackImportantDialogShow(from: String) {
        val params = linkedMapOf<String, String>()
        params["from"] = from
        Analytics.reportEvent("Dialog_important_show_pv", params)
    }

    fun trackFileRename(from: String, type: String) {
        // hashMapOf gives no defined key order, unlike the linked maps used by the other reports.
        val params = hashMapOf<String, String>()
        params["from"] = from
        params["type"] = type
        Analytics.reportEvent("file_rename", params)
    }

    fun trackFolderCreate(from: String) {
        val params = linkedMapOf<String, String>()
        params["from"] = from
        Analytics.reportEvent("filemanager_folder_create", params)
    }

    fun trackFileDelete(from: String, type: String) {
        val params = hashMapOf<String, String>()
        params["from"] = from
        params["type"] = type
        Analytics.reportEvent("file_delete", params)
    }

    fun onOpenFileManager() {

        logEvent("filemanager_open")

        // Exactly one of the first-open and second-open events follows the generic open event. The
        // flag is stored after logging, and LauncherHelper is notified in both cases.
        if (isFirstOpen()) {
            logEvent("filemanager_first_open")
            markFirstOpenDone()
        } else {
            logEvent("filemanager_second_open")
        }
        LauncherHelper.onFileManagerOpen()
    }

    fun trackFileClassView(allFile: AllFile) {
        // The when has no else branch, so it must name every AllFile case; a new case needs a
        // label here. These labels differ from typeName's, for example "photos" instead of
        // "image".
        val type = when (allFile) {
            AllFile.Documents -> "document"
            AllFile.Downloads -> "downloads"
            AllFile.Audio -> "audio"
            AllFile.Videos -> "videos"
            AllFile.Images -> "photos"
            AllFile.Other -> "other"
        }

        val params = linkedMapOf<String, String>()
        params["type"] = type
        Analytics.reportEvent("filemanager_class_pv", params)
    }
}
