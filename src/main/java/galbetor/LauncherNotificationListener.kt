/*
 * Watches system notifications for the launcher, hides those from hidden apps, and reports keys of
 * clearable ones to the launcher's notifier. When the service connects it stores itself in the
 * companion instance, which serves as the active flag that most methods check; disconnecting
 * clears it. On connect and in handleOpen, every active notification is processed with ALL, and
 * each posted one is processed alone with POSTED. Removals skip the hidden-app handling and only
 * dispatch the removed key with REMOVED.
 */
package galbetor

import android.app.Notification
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.ixrazo.launcher.notifier.NotificationBean
import com.ixrazo.launcher.notifier.NotifierOpt
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherApplication

abstract class LauncherNotificationListener : NotificationListenerService() {
    companion object {
        /**
         * Assigned only by onListenerConnected and onListenerDisconnected.
         */
        var instance: LauncherNotificationListener? = null
            private set
        private const val TAG_LauncherNotificationListene = "LauncherNotificationListener"
        private val isListenerActive: Boolean
            get() = null != instance
    }

    private fun logNotification(sbn: StatusBarNotification, from: NotifierOpt) {
        // The label is used only in the debug log line.
        val fromText = when (from) {
            NotifierOpt.POSTED -> {
                "posted"
            }

            NotifierOpt.ALL -> {
                "open"
            }

            NotifierOpt.REMOVED -> {
                "removed"
            }
        }
        AppLog.debugFull(
            TAG_LauncherNotificationListene,
            "id=" + sbn.id + ", pkg=" + sbn.packageName + ", number=" + sbn.notification?.number + ", title=" + getTitle(
                sbn
            ) + ", content=" + getText(sbn) + ", isClearable=" + sbn.isClearable + ", isGroupSummary=" + isGroupSummary(
                sbn
            ) + ", from=" + fromText
        )
    }

    /**
     * Adds a key only while the listener is active and the notification is clearable and not
     * ongoing. For example, package "a.b", id 5 and number 3 give "a.b_5_3".
     */
    private fun addClearableKey(sbn: StatusBarNotification, keys: ArrayList<String>) {
        if (isListenerActive && !sbn.isOngoing && sbn.isClearable) {
            keys.add("${sbn.packageName}_${sbn.id}_${sbn.notification.number}")
        }
    }

    private fun toNotificationBean(statusBarNotification: StatusBarNotification): NotificationBean {
        return NotificationBean(
            statusBarNotification.id,
            statusBarNotification.packageName,
            statusBarNotification.notification.number,
            getTitle(statusBarNotification),
            getText(statusBarNotification),
            statusBarNotification.isClearable
        )
    }

    private fun getText(sbn: StatusBarNotification?): String? {
        return sbn?.notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    private fun getTitle(sbn: StatusBarNotification?): String? {
        return sbn?.notification?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    }

    /**
     * Each hidden-app entry is cut at the first "/", so "a.b/a.b.Main" becomes "a.b"; an entry
     * without "/" stays whole. Any exception is printed and swallowed, and then nothing is
     * dispatched or saved for the batch.
     */
    private fun processNotifications(sbns: Array<StatusBarNotification>, from: NotifierOpt) {
        try {
            val hiddenApps = AppContainer.getInstance(application).appRepository.hiddenApps
            val pkgs: MutableList<String> = ArrayList()
            for (component in hiddenApps) {
                pkgs.add(component.split("/")[0])
            }
            val clearableKeys = ArrayList<String>()
            val hideBeans: MutableList<NotificationBean> = ArrayList()
            for (sbn in sbns) {
                logNotification(sbn, from)
                // Group summaries are logged but are neither counted nor hidden.
                if (isGroupSummary(sbn)) {
                    continue
                }
                addClearableKey(sbn, clearableKeys)
                if (pkgs.contains(sbn.packageName)) {
                    // A clearable hidden-app notification is cancelled and recorded. A
                    // non-clearable one is snoozed for 60000 ms on API 26 and above, and left as
                    // is on older versions.
                    if (sbn.isClearable) {
                        cancelNotification(sbn.key)
                        hideBeans.add(toNotificationBean(sbn))
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        snoozeNotification(sbn.key, 60000L)
                    }
                }
            }
            // Keys are dispatched once after the loop, and only this batch's cancelled beans are
            // passed to setHiddenApps.
            dispatchNotifications(clearableKeys, from)
            saveHiddenApps(hideBeans)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isGroupSummary(sbn: StatusBarNotification): Boolean {
        val title = getTitle(sbn)
        val content = getText(sbn)
        val groupKey = sbn.notification?.group
        val flags = sbn.notification?.flags ?: 0
        // Because && binds tighter than ||, this is true in any of three cases: a non-empty group
        // key together with FLAG_GROUP_SUMMARY; both title and text null or empty; or both equal
        // to "GroupSummary".
        return groupKey != null && groupKey.isNotEmpty() && flags and Notification.FLAG_GROUP_SUMMARY != 0 || title.isNullOrEmpty() && content.isNullOrEmpty() || title == "GroupSummary" && content == "GroupSummary"
    }

    private fun dispatchNotifications(clearableKeys: ArrayList<String>, from: NotifierOpt) {
        // Nothing reaches the launcher unless the listener is active and
        // NotifierManager.refreshApps() returns true.
        if (!isListenerActive || !NotifierManager.refreshApps()) {
            return
        }
        val launcher = Launcher.getLauncher(this)
        // The option is passed as its enum ordinal, so the order of the enum constants matters to
        // the receiver.
        launcher?.mNotifierManager?.updateNotify(clearableKeys, from.ordinal, true)
    }

    private fun saveHiddenApps(hideBeans: List<NotificationBean>) {
        LauncherApplication.getLauncherConfig().setHiddenApps(hideBeans)
    }

    fun handleOpen() {
        AppLog.debugFull(TAG_LauncherNotificationListene, "onOpen")
        // A full rescan runs only when badges are enabled for this context.
        if (!isListenerActive || !NotifierManager.isBadgeEnabled(this)) {
            return
        }
        // Locking on this keeps the rescan from running at the same time as posted or removed
        // handling.
        synchronized(this) {
            try {
                val sbns = activeNotifications
                processNotifications(sbns, NotifierOpt.ALL)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun notifyClose() {
        AppLog.debugFull(TAG_LauncherNotificationListene, "onClose")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        AppLog.debugFull(TAG_LauncherNotificationListene, "onListenerConnected")
        // The instance is set before handleOpen so that its active check passes.
        LauncherNotificationListener.instance = this
        handleOpen()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        AppLog.debugFull(TAG_LauncherNotificationListene, "onListenerDisconnected")
        // Once cleared, later callbacks return early or add no keys.
        LauncherNotificationListener.instance = null
        notifyClose()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        if (!isListenerActive || null == sbn) {
            return
        }
        synchronized(this) {
            processNotifications(arrayOf(sbn), NotifierOpt.POSTED)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        // There is no active check here, but addClearableKey and dispatchNotifications both return
        // without effect while inactive.
        if (null == sbn) {
            return
        }
        val from = NotifierOpt.REMOVED
        logNotification(sbn, from)
        if (isGroupSummary(sbn)) {
            return
        }
        synchronized(this) {
            val clearableKeys = ArrayList<String>()
            addClearableKey(sbn, clearableKeys)
            dispatchNotifications(clearableKeys, from)
        }
    }
}
