/*
 * Gives the UI the stored hidden notifications and changes them in the database. Reads return only
 * unread entries. Each write runs on the IO dispatcher while holding the shared NotificationSync
 * mutex, so it cannot interleave with other code that locks the same mutex.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.HideNotifyUtils
import galbetor.NotificationSync
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HideNotifyListViewModel : ViewModel() {

    private val notificationDao = InnerDatabase.getInstance(VelreVelApplication.appContext).hideNotificationDao

    /**
     * The getter builds a new mapped LiveData on every access and keeps only entries whose isRead
     * is false.
     */
    val notifications get() = notificationDao.getAllLiveData().map { list -> list.filter { !it.isRead } }

    suspend fun clearAllHidden() {
        val mutex = NotificationSync.mutex
        mutex.withLock {
            // Resets the is-new flag to 0 on every row but keeps the rows, unless clearAll deletes
            // them.
            withContext(Dispatchers.IO) { notificationDao.updateNotificationIsNewAll(0) }
        }
    }

    suspend fun clearAll() {
        val mutex = NotificationSync.mutex
        mutex.withLock {
            withContext(Dispatchers.IO) { notificationDao.deleteAll() }
        }
    }

    /**
     * One-off snapshot of unread rows, while notifications keeps observing changes.
     */
    suspend fun loadAll() = withContext(Dispatchers.IO) { notificationDao.queryNotificationListByIsRead(false).toList() }

    suspend fun clearNotification(bean: HideNotificationBean) {
        // A non-clearable bean is ignored without taking the lock.
        if (bean.isClearable) {

            NotificationSync.mutex.withLock {
                withContext(Dispatchers.IO) {
                    notificationDao.updateNotificationIsRead(bean.id, bean.packageName, true)
                }
            }
        }
    }

    suspend fun clearNotificationOrPackage(bean: HideNotificationBean) {
        if (bean.isClearable) {

            NotificationSync.mutex.withLock {
                val pkg = bean.packageName
                // Social apps drop every entry of the package, others only this notification
                withContext(Dispatchers.IO) {
                    if (HideNotifyUtils.isSocialApp(pkg)) {
                        notificationDao.deleteNotificationByPackageName(pkg)
                    } else {
                        // Matching uses both id and package name.
                        notificationDao.updateNotificationIsRead(bean.id, pkg, true)
                    }
                }
            }

        }
    }

}
