/*
 * Sends recycle-bin analytics events through UserPropertyTracker. trackOpen always sends
 * Recyclebin_open first. While the first-open flag in RecyclePrefs reads true, which is its
 * default, trackOpen also sends Recyclebin_first_open and then clears the flag. Delete and restore
 * clicks carry a "from" parameter, while clear and file-open events carry no parameters.
 */
package com.calculator.velrevel.recycle

import galbetor.UserPropertyTracker
import java.util.LinkedHashMap

object RecycleTracker {
    private const val DELETE_CLICK = "Recyclebin_delete_click"
    private const val RESTORE_CLICK_EVENT = "Recyclebin_restore_click"
    private const val OPEN_EVENT = "Recyclebin_open"
    private const val FIRST_OPEN_EVENT = "Recyclebin_first_open"
    private const val CLEAR_CLICK_EVENT = "Recyclebin_clear_click"
    private const val FILE_OPEN_EVENT = "Recyclebin_file_open"
    private const val FROM_KEY = "from"

    private var recyclePrefs: RecyclePrefs? = null

    /**
     * The RecyclePrefs object is created on the first flag access and then reused for every later
     * call.
     */
    private fun getPrefs(): RecyclePrefs {
        if (recyclePrefs == null) {
            recyclePrefs = RecyclePrefs()
        }
        return recyclePrefs!!
    }

    fun trackOpen() {
        UserPropertyTracker.specialSearch(OPEN_EVENT)
        if (isFirstOpen()) {
            UserPropertyTracker.specialSearch(FIRST_OPEN_EVENT)
            // The flag is cleared only after the first-open event has been sent, so it is sent
            // once for as long as the stored value lasts.
            markFirstOpenDone()
        }
    }

    fun trackDeleteClick(from: String) {
        // The map carries only the caller's "from" value, which is passed through unchanged.
        val map = LinkedHashMap<String, String>()
        map[FROM_KEY] = from
        UserPropertyTracker.sendEventWithMap(DELETE_CLICK, map)
    }

    fun trackRestoreClick(from: String) {
        val map = LinkedHashMap<String, String>()
        map[FROM_KEY] = from
        UserPropertyTracker.sendEventWithMap(RESTORE_CLICK_EVENT, map)
    }

    fun trackClearClick() {
        UserPropertyTracker.specialSearch(CLEAR_CLICK_EVENT)
    }

    fun trackFileOpen() {
        UserPropertyTracker.specialSearch(FILE_OPEN_EVENT)
    }

    private fun markFirstOpenDone() {
        getPrefs().putBoolean(RecyclePrefs.getFirstOpenKey(), false)
    }

    private fun isFirstOpen(): Boolean = getPrefs().getBoolean(RecyclePrefs.getFirstOpenKey(), true)
}
