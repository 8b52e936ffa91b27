/*
 * Stores the hidden-apps settings in the "hide_apps" preferences through the BaseSharedPrefs
 * helpers. Most entries are boolean pairs where a reader supplies the default and a mark method
 * writes the opposite value, so each first-open flag reads true until it is marked. A once-per-day
 * gate and a Gson-encoded message map are the only string entries. The setters for hiding recent
 * tasks and notifications also report the new value to TorneDorTracker.
 */
package com.calculator.velrevel.tornedor

import galbetor.BaseSharedPrefs
import galbetor.TorneDorTracker

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.DateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object TorneDorSp : galbetor.BaseSharedPrefs() {
    override fun getPrefsName() = "hide_apps"

    private val gson: com.google.gson.Gson by lazy { createGson() }

    private fun createGson(): com.google.gson.Gson {
        return com.google.gson.Gson()
    }

    private const val KEY_LAST_SEND_LAUNCHER_START ="last_send_launcher_start"

    /**
     * Formats today as a short date in the Chinese locale and the Los Angeles time zone, then
     * compares it with the stored string. On a mismatch it stores today and returns true, so only
     * the first call per Los Angeles calendar day returns true. For example, two calls on the same
     * day return true and then false.
     */
    fun shouldSendLauncherStart(): Boolean{
        val lastSendDate = getString3(KEY_LAST_SEND_LAUNCHER_START, "")
        // 获取一个获取本地化日期格式的 DateFormat 对象
        val formatter: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.CHINA)
        // 设置时区为洛杉矶时间
        val localTimeZone = TimeZone.getTimeZone("America/Los_Angeles")
        formatter.timeZone = localTimeZone
        // 获取本地化的日期表示
        val localizedDate = formatter.format(Date())

        return if(lastSendDate != localizedDate){
            putString2(KEY_LAST_SEND_LAUNCHER_START, localizedDate);
            true;
        }else{
            false;
        }

    }


    private const val KEY_RECENT_TASK_HIDDEN = "hide_recent_task"
    @JvmStatic
    fun isRecentTaskHidden(): Boolean {
        // If the value was never written, recent tasks count as hidden.
        return getBoolean3(KEY_RECENT_TASK_HIDDEN, true)
    }

    @JvmStatic
    fun setRecentTaskHidden(hidden: Boolean) {
        putBoolean2(KEY_RECENT_TASK_HIDDEN, hidden)
        TorneDorTracker.trackRecentSwitch(hidden)
    }

    private const val KEY_IS_HIDE_MORE_CLICKED = "is_hide_more_clicked"
    fun isHideMoreClicked(): Boolean {
        return getBoolean3(KEY_IS_HIDE_MORE_CLICKED, false)
    }

    fun setHideMoreClicked(hidden: Boolean) {
        putBoolean2(KEY_IS_HIDE_MORE_CLICKED, hidden)
    }

    private const val KEY_NEW_MESSAGE = "new_message_map"
    /**
     * Writes an empty string, which getNewMessageMap reads back as an empty map.
     */
    fun clearNewMessageMap() {
        putString2(KEY_NEW_MESSAGE, "")
    }

    /**
     * Works as read-merge-write, so incoming entries replace entries with the same key. For
     * example, stored {"a":1} plus {"a":3,"b":2} becomes {"a":3,"b":2}.
     */
    fun addNewMessage(msgMap: Map<String, Int>) {
        println("addNewMessageToMap")
        println(msgMap)
        val map = getNewMessageMap()
        map.putAll(msgMap)
        println(map)
        val mapJson = gson.toJson(map)
        putString2(KEY_NEW_MESSAGE, mapJson)
    }

    fun getNewMessageMap(): HashMap<String, Int> {
        println("getNewMessageMap")
        try {
            val mapJson = getString3(KEY_NEW_MESSAGE)
            if (mapJson.isEmpty()) {
                return HashMap()
            }
            // The anonymous TypeToken keeps the generic type, so Gson builds a HashMap<String,
            // Int>.
            val messageMapType = object : com.google.gson.reflect.TypeToken<HashMap<String, Int>>() {}.type
            val ret = gson.fromJson<HashMap<String, Int>>(mapJson, messageMapType)
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return HashMap()
    }

    //首次开启功能设置
    private const val KEY_FIRST_OPEN_HIDE_APP = "is_first_open_hide_app"
    /**
     * This key and KEY_FIRST_OPEN_HIDE_APPS below are separate flags even though their names
     * differ only by an "s".
     */
    fun isFirstOpenHideApp(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_HIDE_APP, true)
    }
    fun markHideAppOpened() {
        putBoolean2(KEY_FIRST_OPEN_HIDE_APP, false)
    }
    //首次开启隐藏应用
    private const val KEY_FIRST_OPEN_HIDE_APPS = "is_first_open_hide_apps"
    fun isFirstOpenTorneDor(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_HIDE_APPS, true)
    }
    fun markTorneDorOpened() {
        putBoolean2(KEY_FIRST_OPEN_HIDE_APPS, false)
    }
    private const val KEY_HAS_BEEN_SET_DEFAULT = "has_been_set_default"
    /**
     * TorneDorActivity reads this to choose between the guide and the home fragment. In this
     * object the value can only ever be set to true.
     */
    fun hasBeenSetDefault(): Boolean {
        return getBoolean3(KEY_HAS_BEEN_SET_DEFAULT, false)
    }
    fun markDefaultSet() {
        putBoolean2(KEY_HAS_BEEN_SET_DEFAULT, true)
    }

    //隐藏更多页面
    //通知盒首次打开
    private const val KEY_FIRST_OPEN_NOTIFICATION_BOX =
        "first_open_notification_box"
    fun isFirstOpenNotificationBox(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_NOTIFICATION_BOX, true)
    }
    fun markNotificationBoxOpened() {
        putBoolean2(KEY_FIRST_OPEN_NOTIFICATION_BOX, false)
    }
    //隐藏通知首次打开
    private const val KEY_FIRST_OPEN_HIDE_NOTIFICATION =
        "first_open_hide_notification"
    private const val KEY_HIDE_NOTIFICATION = "hide_notification"
    fun isFirstOpenHideNotification(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_HIDE_NOTIFICATION, true)
    }

    /**
     * Notifications are not hidden by default. This value is independent of the first-open flag
     * for the same page.
     */
    fun isHideNotification(): Boolean {
        return getBoolean3(KEY_HIDE_NOTIFICATION, false)
    }

    fun markHideNotificationOpened() {
        putBoolean2(KEY_FIRST_OPEN_HIDE_NOTIFICATION, false)
    }

    fun setHideNotification(hidden: Boolean) {
        putBoolean2(KEY_HIDE_NOTIFICATION, hidden)
        TorneDorTracker.trackNotificationSwitch(hidden)
    }

    //最近任务首次打开
    private const val KEY_FIRST_OPEN_RECENT = "first_open_recent"
    fun isFirstOpenRecent(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_RECENT, true)
    }
    fun markRecentOpened() {
        putBoolean2(KEY_FIRST_OPEN_RECENT, false)
    }
    //隐藏应用设置首次打开
    private const val KEY_FIRST_OPEN_HIDEAPP_SETTINGS =
        "first_open_hideapp_settings"
    fun isFirstOpenHideAppSettings(): Boolean {
        return getBoolean3(KEY_FIRST_OPEN_HIDEAPP_SETTINGS, true)
    }
    fun markHideAppSettingsOpened() {
        putBoolean2(KEY_FIRST_OPEN_HIDEAPP_SETTINGS, false)
    }

}
