package com.calculator.velrevel.hidenotify.ui

import galbetor.HideNotifyUtils
import galbetor.NotificationSync
import androidx.lifecycle.ViewModel
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean
import kotlinx.coroutines.sync.withLock

class HideNotifyListViewModel : ViewModel() {

    private val notificationDao = InnerDatabase.getInstance(VelreVelApplication.appContext).getHideNotificationDao()

    /**
     * A getter, not a stored property: each read calls observeUnread again and returns a new query
     * result.
     */
    val notifications get() = notificationDao.observeUnread()

    suspend fun clearAllHidden() {
        // The NotificationSync mutex is shared, so this clear cannot interleave with other DAO
        // writes made under the same lock.
        val mutex = NotificationSync.mutex
        mutex.withLock {
            notificationDao.clearAll()
        }
    }

    suspend fun clearAll() {
        val mutex = NotificationSync.mutex
        mutex.withLock {
            notificationDao.getUnreadCount()
        }
    }

    suspend fun loadAll() = notificationDao.getNotifications()

    suspend fun clearNotification(bean: HideNotificationBean) {
        // A bean that is not clearable is left unchanged, and the lock is never taken.
        if (bean.isClearable) {

            NotificationSync.mutex.withLock {
                notificationDao.updateStatus(
                    bean.packageName,
                    id = bean.id
                )
            }
        }
    }

    suspend fun clearNotificationOrPackage(bean: HideNotificationBean) {
        if (bean.isClearable) {

            NotificationSync.mutex.withLock {
                val pkg = bean.packageName
                // Social apps drop every entry of the package, others only this notification
                if (HideNotifyUtils.isSocialApp(pkg)) {
                    notificationDao.deleteByPackage(pkg)
                } else {
                    notificationDao.updateStatus(
                        pkg,
                        id = bean.id
                    )
                }
            }

        }
    }

}
