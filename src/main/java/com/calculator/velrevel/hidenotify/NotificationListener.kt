/*
 * Listens for system notification events and hides notifications from packages on the hidden list
 * while this app is the default launcher and hiding is enabled. A hidden notification is either
 * stored in the database and cancelled, or, if it cannot be cleared, snoozed for a minute. Each
 * clearable notification that is not a group summary is also reported to the launcher as a text
 * identifier. Posted, removed and full-scan work all run on AppScope under one shared mutex, so
 * they never overlap. The companion object holds the service instance, the connection flag and a
 * small cache of content PendingIntents that saveNotify fills.
 */
package com.calculator.velrevel.hidenotify

import galbetor.AppLogger
import galbetor.AppContainer
import galbetor.AppScope
import galbetor.TorneDorPrefs
import galbetor.NotifierManager
import galbetor.PermissionUtils
import kotlinx.coroutines.launch
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.ixrazo.launcher.LauncherHelper
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.notifier.NotifierOpt
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationListener : NotificationListenerService() {

    init {
        service = this
    }

    /**
     * The identifier is package, id and badge number joined by underscores, so package "com.app",
     * id 5 and number 0 give "com.app_5_0". The caller supplies the list so a full scan can gather
     * many identifiers into one launcher message.
     */
    private fun collectNotification(sbn: StatusBarNotification, list: ArrayList<String>) {
        // Only non-ongoing, clearable notifications that are not group summaries are reported
        if (!sbn.isOngoing && sbn.isClearable && !isGroupSummary(sbn)) {
            list.add("${sbn.packageName}_${sbn.id}_${sbn.notification.number}")
        }
    }

    private fun isGroupSummary(sbn: StatusBarNotification): Boolean {
        val title = sbn.notification?.extras?.getString(Notification.EXTRA_TITLE)
        val content = sbn.notification?.extras?.getString(Notification.EXTRA_TEXT)
        val group = sbn.notification?.group
        val flags = sbn.notification?.flags ?: 0
        val isGrouped = !group.isNullOrEmpty()

        // The infix and binds tighter than !=, so this reads as (flags and FLAG_GROUP_SUMMARY) !=
        // 0. The flag only counts when the notification also has a non-empty group key.
        val isGroupSummary = isGrouped && flags and Notification.FLAG_GROUP_SUMMARY != 0
        AppLogger.debug(TAG, "isGroupSummary=$isGroupSummary, title=$title, content=$content")
        // A notification with no title and no text also counts as a summary. Such notifications
        // are therefore never saved by saveNotify and never reported by collectNotification.
        return isGroupSummary ||
                (title.isNullOrEmpty() && content.isNullOrEmpty()) ||
                (title == "GroupSummary" && content == "GroupSummary")
    }


    override fun onCreate() {
        super.onCreate()
        created = true
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        AppLogger.debug(TAG, "onListenerConnected")
        connected = true
        open()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        AppLogger.debug(TAG, "onListenerDisconnected")
        connected = false
        onClose()
    }

    /**
     * Every guard returns quietly, so nothing is hidden unless this app is the default launcher,
     * the hiding preference is on and the listener is connected. Exceptions are caught here so
     * that one bad notification does not stop a full scan in open.
     */
    private suspend fun hideNotify(sbn: StatusBarNotification?) {
        sbn ?: return
        if (!LauncherHelper.isDefaultLauncher(application)) {
            println("Qin not default launcher")
            return
        }
        if (!TorneDorPrefs.isNotificationHidden()) {
            println("Qin not hide notification")
            return
        }

        if (!isConnected) {
            println("Qin not connected")
            return
        }
        try {
                val hiddenApps = AppContainer.getInstance(application)
                    .processPreference
                    .hiddenPackages

                // Only the text before the first "/" of each stored entry is compared, so an entry
                // "a/b" matches package "a".
                val hiddenPackages = hiddenApps.map { it.split("/")[0] }

            AppLogger.debug(
                    TAG, "hideNotify:${sbn.packageName},id=${sbn.id}," +
                            "count=${sbn.notification.number}," +
                            "isClearable=${sbn.isClearable},${sbn.notification.extras}")
                if (hiddenPackages.contains(sbn.packageName)) {
                    if (!sbn.isClearable) {
                        // Non-clearable notifications can't be cancelled, so they are snoozed for a minute
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            snoozeNotification(sbn.key, 60000)
                        }
                        return
                    }
                    saveNotify(sbn)
                    cancelNotification(sbn.key)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * The per-package unread counter in preferences goes up by one even when the database row
     * below replaces an earlier one with the same id.
     */
    private suspend fun saveNotify(sbn: StatusBarNotification) {
            if (isGroupSummary(sbn)) {
                return
            }
            val newMessageMap = TorneDorPrefs.getNewMessageMap()
            TorneDorPrefs
                .addNewMessageToMap(mapOf(sbn.packageName to (newMessageMap[sbn.packageName] ?: 0) + 1))


            val title = sbn.notification?.extras?.getString(Notification.EXTRA_TITLE)
            val content = sbn.notification?.extras?.getString(Notification.EXTRA_TEXT)
            val count = sbn.notification.number
            AppLogger.debug(
                    TAG,
                    "saveNotify:${sbn.packageName},$title,$content,id=${sbn.id}," +
                            "count=${count},isClearable=${sbn.isClearable}"
                )
            val dao = InnerDatabase.getInstance(applicationContext).hideNotificationDao

            val hiddenNotificationBean = HideNotificationBean(
                id = sbn.id,
                packageName = sbn.packageName,
                title = title,
                content = content,
                iconId = sbn.notification?.icon,
                bigBitmap = sbn.notification?.largeIcon,
                isClearable = sbn.isClearable
            )
            // A non-zero notification number is used as it is. Otherwise the count builds on an
            // unread, clearable row with the same id and package. For example, an old count of 2
            // and a new number of 0 store 3. With no such row, the bean's default count is kept.
            if (count != 0) {
                hiddenNotificationBean.count = count
            } else {
                val oldNotification = dao.queryNotificationById(sbn.id, sbn.packageName)
                if (oldNotification != null && !oldNotification.isRead && oldNotification.isClearable) {
                    hiddenNotificationBean.count = oldNotification.count + 1
                }
            }

            dao.insertNotification(
                hiddenNotificationBean
            )
            if (sbn.notification?.contentIntent != null) {
                // The key is the package name followed directly by the id, with no separator (for
                // example "com.app" and 5 give "com.app5"), which is why removeByPackage matches
                // by prefix followed by a numeric id.
                put(sbn.packageName+sbn.id, sbn.notification.contentIntent)
            }
    }

    /**
     * The list is sent even when it is empty. For POSTED and REMOVED events that happens when the
     * notification was filtered out by collectNotification.
     */
    private fun notifyLauncher(list: ArrayList<String>, opt: NotifierOpt) {
        if (!isConnected) {
            println("Qin not connected")
            return
        }
        if (!NotifierManager.isNotifierEnabled()) {
            return
        }
        LauncherReceiver.sendNotifications(application, list, opt)
    }

    fun onClose() {
        AppLogger.debug(TAG, "onClose")
    }

    fun reopen() {
        open()
    }

    /**
     * This runs on connect and from reopen, and rebuilds the launcher's view from all active
     * notifications. Returning from the launch inside withLock still releases the mutex, because
     * withLock unlocks in a finally block.
     */
    fun open() {
        AppLogger.debug(TAG, "onOpen")
        AppScope.launch {
            mutex.withLock {
                try {
                    if (!isConnected) return@launch
                    if (!PermissionUtils.hasAllPermissions(
                            this@NotificationListener,
                            0,
                            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                        )
                    ) {
                        return@launch
                    }

                    val list = ArrayList<String>()
                    // Each active notification goes through hideNotify before it is collected. The
                    // shared mutex keeps a posted or removed event from being handled halfway
                    // through this scan.
                    activeNotifications.forEach { sbn ->
                        hideNotify(sbn)
                        collectNotification(sbn, list)
                    }
                    notifyLauncher(list, NotifierOpt.ALL)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * The work runs in a coroutine so the callback returns at once. Events are handled in the
     * order they get the mutex.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        AppLogger.debug(TAG, "onNotificationPosted $sbn")
        sbn ?: return
        AppScope.launch {
            mutex.withLock {
                hideNotify(sbn)
                val list = ArrayList<String>()
                collectNotification(sbn, list)
                notifyLauncher(list, NotifierOpt.POSTED)
            }
        }

    }

    /**
     * Removals go only to the launcher. Nothing is deleted from the database or the PendingIntent
     * cache here.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        AppLogger.debug(TAG, "onNotificationRemoved $sbn")
        sbn ?: return
        AppScope.launch {
            mutex.withLock {
                val list = ArrayList<String>()
                collectNotification(sbn, list)
                notifyLauncher(list, NotifierOpt.REMOVED)
            }
        }
    }

    companion object {

        private const val TAG = "NotificationListener"

        /**
         * The mutex lives in the companion, so it serializes work across the whole process, not
         * per instance.
         */
        val mutex = Mutex()
        private var created = false
        val isConnected: Boolean
            get() = connected

        /**
         * The field is set in the init block as soon as the service is constructed. The listener
         * property hands it out only while connected, so callers get null before
         * onListenerConnected and after a disconnect.
         */
        private lateinit var service: NotificationListener

        val listener: NotificationListener?
            get() {
                if (isConnected) {
                    return service
                }

                return null
            }

        private var connected = false

        /**
         * An LRU cache that stores up to 10 PendingIntents keyed by package name and notification id.
         */
        private val mPendingIntents =
            object : LinkedHashMap<String, PendingIntent>(0, 0.75f, true) {
                // The map is built in access order, so get moves an entry to the end. After each
                // insert that pushes the size to 11, the least recently used entry is evicted.
                override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, PendingIntent>?): Boolean {
                    return size > 10
                }
            }

        fun put(key: String, value: PendingIntent) {
            mPendingIntents[key] = value
        }

        fun get(key: String): PendingIntent? {
            return mPendingIntents[key]
        }

        fun clear() {
            mPendingIntents.clear()
        }

        fun removeByPackage(pkgName: String) {
            val keys = arrayListOf<String>()
            mPendingIntents.keys.forEach {
                // A key matches only when the rest after the package name parses as an Int. So
                // "com.app5" is removed for "com.app" but "com.apple5" is not. Matching keys are
                // gathered first and removed afterwards, because removing while iterating the key
                // set would throw ConcurrentModificationException.
                if (it.startsWith(pkgName) && it.substring(pkgName.length).toIntOrNull() != null) keys.add(it)
            }
            keys.forEach {
                mPendingIntents.remove(it)
            }
        }

        fun remove(key: String) {
            mPendingIntents.remove(key)
        }
    }

}
