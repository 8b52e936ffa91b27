package galbetor

import kotlinx.coroutines.MainScope

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.tornedor.TorneDorSp
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock

/**
 * 隐藏通知业务工具类
 */
object HideNotifyUtils {
    private const val TAG = "HideNotifyUtils"
    private const val SOCIAL_APPS_FILE = "socialapps.txt"

    /**
     * Reads the asset on every call with no caching, and each line, blank ones included, becomes
     * one entry. If opening or reading fails, it returns the lines read so far, so lookups then
     * answer false.
     */
    private suspend fun loadSocialApps(): Set<String> = Coroutines.withContext(Dispatchers.IO) {
        val set = LinkedHashSet<String>()
        val start = System.currentTimeMillis()
        try {
            // 读取失败时只打印异常，返回已读取的内容
            BufferedReader(InputStreamReader(VelreVelApplication.appContext.assets.open(SOCIAL_APPS_FILE))).use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    set.add(line)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLogger.debugFull(TAG,"use:${System.currentTimeMillis() - start}")
        set
    }

    /**
     * 格式化时间为「x天前」、「x分钟前」、「x小时前」或「刚刚」
     */
    @JvmStatic
    fun formatTimeAgo(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp
        var value = 0L
        var unit = ""

        val day: Long = (24 * 60 * 60 * 1000).toLong()
        val hour: Long = (60 * 60 * 1000).toLong()
        val minute: Long = (60 * 1000).toLong()

        // Thresholds are strict and integer division truncates. Exactly 24 hours falls to the hour
        // branch and shows 24 hours, and 47 hours 59 minutes shows 1 day.
        if (diff > day) {
            value = diff / day
            unit =
                if (value > 1) Logger3.getAppString(R.string.time_unit_days) else Logger3.getAppString(
                    R.string.time_unit_day
                )
        } else if (diff > hour) {
            value = diff / hour
            unit =
                if (value > 1) Logger3.getAppString(R.string.time_unit_hous) else Logger3.getAppString(
                    R.string.time_unit_hour
                )
        } else if (diff > minute) {
            value = diff / minute
            unit =
                if (value > 1) Logger3.getAppString(R.string.time_unit_mins) else Logger3.getAppString(
                    R.string.time_unit_min
                )
        } else {
            // Covers a diff of one minute or less, and any future timestamp, since a negative diff
            // passes no threshold.
            unit = ""
            value = 0
        }
        val result = if (unit.isNotEmpty() && value >= 1) {
            Logger3.getAppStringFormatted(
                R.string.time_ago, value, unit
            )

        } else {
            Logger3.getAppString(R.string.time_just_now)
        }
        return result
    }

    @JvmStatic
    suspend fun isSocialApp(pkg: String): Boolean = loadSocialApps().contains(pkg)

    @JvmStatic
    fun updateHiddenApp(packageName: String) {
        // use coroutine launch
        Coroutines.launch(MainScope(), Dispatchers.IO) {
            // Shares the mutex with NotificationSync, so this read-then-write never interleaves
            // with its updates. The asset read below runs while the lock is held.
            NotificationSync.mutex.withLock {

                TorneDorSp.addNewMessage(mapOf(packageName to 0))
                val isSocialApp = isSocialApp(packageName)
                // Chat apps lose their stored notifications, while other apps keep theirs, marked
                // read.
                if (isSocialApp) {
                    // 聊天软件：清除数据
                    val dao = InnerDatabase.getInstance(VelreVelApplication.appContext).hideNotificationDao
                    dao.deleteNotificationByPackageName(packageName)

                } else {
                    // 非聊天软件：标记已读
                    val dao = InnerDatabase.getInstance(VelreVelApplication.appContext).hideNotificationDao
                    dao.updateNotifitionIsNewByPkgName(packageName, 0)

                }
            }
        }

    }

    fun deleteAppRecord(packageName: String) {
        Coroutines.launch(MainScope(), Dispatchers.IO) {
            NotificationSync.mutex.withLock {
                val dao = InnerDatabase.getInstance(VelreVelApplication.appContext).hideNotificationDao
                dao.deleteNotificationByPackageName(packageName)
            }
        }

    }
}
