/*
 * Queues per-file backup jobs in shared companion state and runs them inside a foreground service,
 * starting a new job only when none is running. enqueueBackup builds a key from the account,
 * package and file ids, skips duplicates, stores a DriveBackupScope in the queued map, recomputes
 * the totals and starts the service with type "launch". Each start command reaches finishTask,
 * which records the key the intent carries, if any. It then either moves a queued task into the
 * running map and starts it, or clears the finished list and stops the service once both maps are
 * empty. Counts reach the UI through progressListener as (pendingTotal, finished count).
 */
package com.calculator.velrevel.drive.service

import galbetor.VelrevelLog
import galbetor.KeepAliveNotifications
import galbetor.ProgressListener2
import galbetor.StoragePaths
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import java.util.concurrent.ConcurrentHashMap

class DriveBackupService : Service(), ProgressListener2 {  //服务类

    companion object {
        /**
         * Receives (pendingTotal, finished count) after enqueues, completions, clears and cancels;
         * null means no listener, so each call goes through ?.invoke.
         */
        var progressListener: ((Int, Int) -> Unit)? = null
        /**
         * Sum of queued, running and finished tasks; with 2 queued, 1 running and 3 finished it is
         * 6. It is not recomputed when finishTask moves a key from running to finished, because
         * that move leaves the sum the same.
         */
        var pendingTotal: Int = 0
        /**
         * Keys finished since the queue last drained; finishTask clears it once both maps are
         * empty, so the counts start over for the next batch.
         */
        var finishedKeys = mutableListOf<String>()
            private set
        /**
         * Held by each method here that changes the two maps or finishedKeys, so those collections
         * and pendingTotal are updated together.
         */
        private val lock = Any()
        /**
         * Tasks the service has started, keyed by the task's accountKey; finishTask starts another
         * task only while this map is empty.
         */
        private val runningTasks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConcurrentHashMap<String, DriveBackupScope>()
        }
        /**
         * Tasks waiting to start; enqueueBackup adds to it and finishTask moves entries from it
         * into runningTasks.
         */
        private val queuedTasks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConcurrentHashMap<String, DriveBackupScope>()
        }

        private fun getRunningMap(): ConcurrentHashMap<String, DriveBackupScope> {
            return runningTasks
        }

        private fun getQueuedMap(): ConcurrentHashMap<String, DriveBackupScope> {
            return queuedTasks
        }

        /**
         * Does nothing without storage permission, or when getValidAccount finds no signed-in
         * account that is unexpired and holds the required scopes.
         */
        fun enqueueBackup(hidePackageId: Int, fileId: Long, autoNext: Boolean) {
            if (StoragePaths.hasStoragePermission()) {
                synchronized(lock) {
                    val context = VelreVelApplication.context
                    val account = GoogleLoginHelper.getValidAccount(context)?:run{
                       return
                    }
                    // Identifies one file of one package for one account, e.g. account id A,
                    // package 3, file 42 gives "A,3,42"; a repeat with the same three values hits
                    // the same entry.
                    val key = "${account.id},${hidePackageId},${fileId}" 
                    val queued = getQueuedMap().get(key)
                    // A key already waiting is left as it is: its original autoNext is kept, no
                    // counts are sent and the service is not started again.
                    if (queued != null) {
                        return
                    } else {
                        val running = getRunningMap().get(key)
                        if (running != null) {  //提交的任务已经在运行中了
                            // Instead of queueing a second copy, the running task is flagged
                            // through enableBackup.
                            running.enableBackup()
                            return
                        } else {
                            // A key that finished earlier in this batch leaves the finished list
                            // before it is queued again, so pendingTotal does not count it twice.
                            if (finishedKeys.contains(key)) {
                                finishedKeys.remove(key)
                            }
                            getQueuedMap().put(key, DriveBackupScope(hidePackageId, fileId, account, autoNext))
                        }
                    }
                    pendingTotal = getQueuedMap().size + getRunningMap().size + finishedKeys.size

                    progressListener?.invoke(pendingTotal, finishedKeys.size)

                    val intent = Intent(context, DriveBackupService::class.java).apply {
                        putExtra("type", "launch")
                    }
                    // From API 26 a service started with startForegroundService must call
                    // startForeground, which onStartCommand does first; if the system refuses the
                    // start, the exception is swallowed and the task stays queued.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            context.startForegroundService(intent)
                        } catch (_: Exception) {

                        }
                    } else {
                        context.startService(intent)
                    }
                }
            }
        }
        
        /**
         * Same as enqueueBackup, with taskType used as the package id and needToTrack as autoNext.
         */
        fun enqueueTask(taskType: Int, fileId: Long, needToTrack: Boolean) = enqueueBackup(taskType, fileId, needToTrack)

        // The names the backup lambdas queue a file by (retry, auto backup, an updated file).
        fun backup(hidePackageId: Int, fileId: Long, autoNext: Boolean) = enqueueBackup(hidePackageId, fileId, autoNext)

        fun queueBackup(hidePackageId: Int, fileId: Long, autoNext: Boolean) = enqueueBackup(hidePackageId, fileId, autoNext)

        fun startTask(hidePackageId: Int, fileId: Long, autoNext: Boolean) = enqueueBackup(hidePackageId, fileId, autoNext)

        fun startBackup(hidePackageId: Int, fileId: Long, autoNext: Boolean) = enqueueBackup(hidePackageId, fileId, autoNext)

        /** A finished task's key: resumeTask hands it to finishTask, which starts the next one. */
        fun onKeyCompleted(key: String) = resumeTask(key)

        /**
         * Drops waiting tasks without calling them; running tasks continue and still count toward
         * pendingTotal.
         */
        fun clearQueue() {
            synchronized(lock) {
                getQueuedMap().clear()
                pendingTotal = getQueuedMap().size + getRunningMap().size + finishedKeys.size
                progressListener?.invoke(pendingTotal, finishedKeys.size)
            }
        }
        
        /**
         * Unlike clearQueue, each waiting task gets refreshBackupStatus before the queue is
         * emptied; running tasks are left alone.
         */
        fun cancelAll() {
            synchronized(lock) {
                getQueuedMap().values.forEach {
                    it.refreshBackupStatus()
                }
                getQueuedMap().clear() 
                pendingTotal = getQueuedMap().size + getRunningMap().size + finishedKeys.size
                progressListener?.invoke(pendingTotal, finishedKeys.size)
            }
        }
        
        /**
         * Sends a finished task's key to the service, whose onStartCommand hands it to finishTask.
         * Without storage permission nothing happens and the key stays where it was.
         */
        fun resumeTask(previousKey: String) {
            if (StoragePaths.hasStoragePermission()) {
                val context = VelreVelApplication.context
                val intent = Intent(context, DriveBackupService::class.java).apply {
                    putExtra("type", "launch")
                    putExtra("key", previousKey)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        context.startForegroundService(intent)
                    } catch (_: Exception) {
                        // When the service cannot be started, the key is marked finished here
                        // instead; no next task is started from this path.
                        synchronized(lock) {
                            finishedKeys.add(previousKey)
                            getRunningMap().remove(previousKey)
                            progressListener?.invoke(pendingTotal, finishedKeys.size)
                        }
                    }
                } else {
                    context.startService(intent)
                }
            }
        }

        fun clearProgressListener() {
            progressListener = null
        }
        
        /**
         * Sends the current counts at once so a new listener shows state without waiting for a
         * change; only one listener is kept, and a new one replaces the old.
         */
        fun registerProgressListener(listener: (pendingTotal: Int, finishedTotal: Int) -> Unit) {
            this.progressListener = listener
            listener.invoke(pendingTotal, finishedKeys.size)
        }
        
    }

    /**
     * Started only through Intents from the companion methods; binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * Stops itself when storage permission is missing, the same check that enqueueBackup and
     * resumeTask make before starting it.
     */
    override fun onCreate() {
        super.onCreate()
        if (!StoragePaths.hasStoragePermission()) {
            VelrevelLog.debugFull(msg = "无存储权限，stop service ${DriveBackupService::class.java.simpleName}")
            stopSelf()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        VelrevelLog.debugFull(msg = "云备份服务销毁")
    }

    /**
     * showForegroundNotification runs first on every start, as a startForegroundService start
     * requires. A null intent, which START_STICKY delivers after the system recreates the service,
     * runs finishTask(null): no finish is recorded, but a queued task may start or the service may
     * stop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        VelrevelLog.debugFull(msg = "云备份服务启动")
        showForegroundNotification()
        if (intent == null) {
            finishTask(null)
            return super.onStartCommand(intent, flags, startId)
        }
        // A start without a type is ignored apart from the notification and returns the default
        // result instead of START_STICKY.
        val type = intent.getStringExtra("type") ?: return super.onStartCommand(
            intent, flags, startId
        )

        when (type) {
            "launch" -> {
                // The key is absent on a launch from enqueueBackup and present on one from
                // resumeTask, so finishTask records a finish only for the latter.
                val key = intent.getStringExtra("key")
                finishTask(key)
            }

        }

        return START_STICKY
    }

    /**
     * Uses notification id 1 and the special-use type; a failure is only logged, and the start
     * goes on without foreground status.
     */
    private fun showForegroundNotification() {
        try {
            val notification = KeepAliveNotifications.buildKeepAliveNotification(baseContext, false)
            ServiceCompat.startForeground(
                this@DriveBackupService, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
            VelrevelLog.debugFull(msg = "云备份服务绑定前台通知成功")
        } catch (e: Exception) {
            VelrevelLog.debugFull(msg = "云备份服务绑定前台通知异常：" + e.message)
        }
    }

    /**
     * The ProgressListener2 callbacks do nothing here; counts reach the UI only through
     * progressListener.
     */
    override fun onCompleted() {
        
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
       
    }

    override fun onRangeChanged(min: Int, max: Int) {
      
    }

    override fun onProgressChanged(progress: Int) {
       
    }

    /**
     * Records key as finished when given. If nothing is queued or running, it stops the service.
     * If no task is running, it moves one queued task into runningTasks and calls its startBackup.
     * While a task runs, it does nothing more, so queued tasks start one at a time.
     */
    private fun finishTask(key: String?) {
        synchronized(lock) {
            if (key != null) {
                finishedKeys.add(key)
                progressListener?.invoke(pendingTotal, finishedKeys.size)
                getRunningMap().remove(key)
            }
            if (getRunningMap().size < 1) {
                if (getQueuedMap().isEmpty() && getRunningMap().isEmpty()) {
                    // Both maps empty ends the batch: the finished list is cleared, the listener
                    // gets (0, 0) and the service stops.
                    finishedKeys.clear()
                    pendingTotal = getQueuedMap().size + getRunningMap().size + finishedKeys.size
                    progressListener?.invoke(pendingTotal, finishedKeys.size)
                    stopSelf()
                    return
                }
                // 从等待队列中取出一个任务开始执行
                val iterator = getQueuedMap().entries.iterator()
                while(iterator.hasNext()) {
                    val entry = iterator.next()
                    val task = entry.value
                    if (getRunningMap().contains(task.accountKey)) {
                        continue
                    } else {
                        getRunningMap()[task.accountKey] = task
                        getQueuedMap().remove(task.accountKey)
                        task.startBackup()
                        break
                    }
                }
                
            }
        }
    }
    
}
