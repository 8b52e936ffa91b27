/*
 * Stores incoming notifications in the hidden-notification database, but only while the app is the
 * default launcher and hiding is switched on. syncNotifications checks both conditions and then
 * launches a coroutine on the IO dispatcher. That coroutine holds the mutex while it handles each
 * bean in turn. Each bean raises its package's new-message counter in TorneDorSp and inserts a
 * HideNotificationBean carrying a count. The mutex is public, so code outside this object can take
 * the same lock.
 */
package galbetor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.LauncherUtils
import com.ixrazo.launcher.notifier.NotificationBean
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean

object NotificationSync {

    /**
     * Created on first use.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Keeps the read-then-write of counters and stored counts from interleaving between
     * overlapping batches.
     */
    val mutex: Mutex = Mutex()

    fun refreshLauncherIfNeeded() {
        val context = VelreVelApplication.getContext()
        if (!LauncherUtils.isDefaultLauncher(context)) return
        LauncherReceiver.refresh(context)
    }

    fun logOnClose() {
        VelrevelLog.debugFull("NotificationManager", "onClose")
    }

    private suspend fun processNotifications(list: ArrayList<NotificationBean>) {
        for (bean in list) {
            try {
                // Catching per bean lets the rest of the batch proceed after one failure.
                handleNotification(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun handleNotification(bean: NotificationBean) {
        // A package with no entry starts at 0, so its first notification stores 1.
        val message = TorneDorSp.getNewMessageMap()[bean.pkgName] ?: 0
        TorneDorSp.addNewMessage(mapOf(bean.pkgName to message + 1))
        val dao = InnerDatabase.getInstance(VelreVelApplication.getContext()).hideNotificationDao
        val notification = HideNotificationBean(
            bean.notificationId, bean.pkgName, bean.title, bean.content,
            null, null, bean.isClearable
        )
        // A nonzero bean.number wins. Otherwise a stored row with the same id and package gives
        // its count plus one. With no such row, the count stays as the constructor set it.
        if (bean.number != 0) {
            notification.count = bean.number
        } else {
            val old = dao.queryNotificationById(bean.notificationId, bean.pkgName)
            if (old != null) {
                notification.count = old.count + 1
            }
        }
        dao.insertNotification(notification)
    }

    fun syncNotifications(sbnList: ArrayList<NotificationBean>) {
        if (!LauncherUtils.isDefaultLauncher(VelreVelApplication.getContext())) return
        if (!TorneDorSp.isHideNotification()) return

        // The list is read later on an IO thread, so callers must not change it after this call.
        scope.launch {
            // withLock releases the mutex even when processing fails.
            mutex.withLock {
                processNotifications(sbnList)
            }
        }
    }
}
