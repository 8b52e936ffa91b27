/*
 * Keeps the hiding features' flags in a preference file named "hide_apps", using the
 * SharedPreferenceStore getters and setters. Each first-open flag starts as true and stays true
 * until its clear method sets it to false. The notification and recent-task switches also send
 * every change to TorneDorStatistics. A stored date string limits the launcher-start report to
 * once per calendar day.
 */
package com.calculator.velrevel.tornedor

import com.calculator.velrevel.base.SharedPreferenceStore
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TorneDorPrefs : SharedPreferenceStore() {

    override fun getPreferenceName2(): String = "hide_apps"

    val isFirstOpenTorneDor: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_HIDE_APPS, true)
    fun clearFirstOpenTorneDor() {
        setBoolean(PRE_FIRST_OPEN_HIDE_APPS, false)
    }

    val isFirstOpenHideApp: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_HIDE_APP, true)
    fun clearFirstOpenHideApp() {
        setBoolean(PRE_FIRST_OPEN_HIDE_APP, false)
    }

    val isFirstOpenNotificationBox: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_NOTIFICATION_BOX, true)
    fun clearFirstOpenNotificationBox() {
        setBoolean(PRE_FIRST_OPEN_NOTIFICATION_BOX, false)
    }

    val isFirstOpenHideNotification: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_HIDE_NOTIFICATION, true)
    fun clearFirstOpenHideNotification() {
        setBoolean(PRE_FIRST_OPEN_HIDE_NOTIFICATION, false)
    }

    val isFirstOpenRecent: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_RECENT, true)
    fun clearFirstOpenRecent() {
        setBoolean(PRE_FIRST_OPEN_RECENT, false)
    }

    val isFirstOpenHideAppSettings: Boolean
        get() = getBoolean2(PRE_FIRST_OPEN_HIDE_APP_SETTINGS, true)
    fun clearFirstOpenHideAppSettings() {
        setBoolean(PRE_FIRST_OPEN_HIDE_APP_SETTINGS, false)
    }

    val isHideNotificationEnabled: Boolean
        get() = getBoolean2(PRE_HIDE_NOTIFICATION_ENABLE, false)
    /**
     * Logs a statistics event on every call, even when the value does not change.
     */
    fun setHideNotificationEnabled(enabled: Boolean) {
        setBoolean(PRE_HIDE_NOTIFICATION_ENABLE, enabled)
        TorneDorStatistics.instance.trackNotificationSwitchClick(enabled)
    }
    @JvmStatic
    var isRecentTaskHidden: Boolean
        get() = getBoolean2(PRE_HIDE_RECENT_TASK, true)
        set(value) {
            setBoolean(PRE_HIDE_RECENT_TASK, value)

            TorneDorStatistics.instance.trackRecentSwitchClick(value)
        }

    /**
     * Starts as false. Only markDefaultLauncherSet changes it, and nothing here resets it.
     */
    val isDefaultLauncherSet: Boolean
        get() = getBoolean2(PRE_HAS_BEEN_SET_DEFAULT, false)

    fun markDefaultLauncherSet() {
        setBoolean(PRE_HAS_BEEN_SET_DEFAULT, true)
    }

    /**
     * Formats today's date and compares it with the stored string. If they differ, it saves the
     * new date and returns true, so only the first call each day gets true. On the very first run
     * the stored value is "", which never matches a formatted date, so the call returns true.
     */
    fun shouldSendLauncherStart(): Boolean {
        val lastSendDate = getString2(PRE_LAST_SEND_LAUNCHER_START, "")
        // The fixed locale keeps the date string the same when the device language changes. The
        // fixed time zone puts the day boundary at midnight Los Angeles time, not device time.
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.CHINA).apply {
            timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        }
        val date = simpleDateFormat.format(Date())
        if (lastSendDate != date) {
            setString(PRE_LAST_SEND_LAUNCHER_START, date)
            return true
        }
        return false
    }

    /**
     * These strings are the keys saved on disk. Renaming one drops the value already stored under
     * the old key.
     */
    private const val PRE_HIDE_NOTIFICATION_ENABLE = "hide_notification"
    private const val PRE_HIDE_RECENT_TASK = "hide_recent_task"

    private const val PRE_FIRST_OPEN_NOTIFICATION_BOX = "first_open_notification_box"
    private const val PRE_FIRST_OPEN_RECENT = "first_open_recent"
    private const val PRE_FIRST_OPEN_HIDE_APPS = "is_first_open_hide_apps"
    private const val PRE_FIRST_OPEN_HIDE_APP = "is_first_open_hide_app"
    private const val PRE_FIRST_OPEN_HIDE_NOTIFICATION = "first_open_hide_notification"
    private const val PRE_FIRST_OPEN_HIDE_APP_SETTINGS = "first_open_hideapp_settings"
    private const val PRE_HAS_BEEN_SET_DEFAULT = "has_been_set_default"
    private const val PRE_LAST_SEND_LAUNCHER_START = "last_send_launcher_start"
}
