/*
 * Schedules download tasks across three concurrent collections, a waiting queue, an OkHttp Call
 * per task id and a coroutine Job per task id, and a task counts as active while its id is in any
 * of them. startDownload clears an earlier run for the id and launches RealTask in a lazily
 * created scope; in debug mode it allows at most three running jobs and queues the rest, which
 * onDownloadFinish later promotes from the queue head. pauseTask removes an id from all three
 * collections and cancels its call and job. updateTask, deleteTask and removeTask pass changes to
 * DownloadManager3's queue and do nothing when the manager or its queue is null.
 */
package galbetor

import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Call
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadDispatcher {

    private val waitingQueue = ConcurrentLinkedQueue<DownloadTask3>()
    private val runningCalls = ConcurrentHashMap<Long, Call>()
    val runningJobs = ConcurrentHashMap<Long, Job>()

    private val dispatcherScope by lazy { CoroutineScopes.createScope(DispatcherHolder.defaultDispatcher) }


    /**
     * Sets status 3 on the queued task only if it is found waiting, but cancels and drops any call
     * or job for the id either way.
     */
    private fun pauseTask(id: Long) {
        var task: DownloadTask3? = null
        if (!waitingQueue.isEmpty()) {
            val iterator: MutableIterator<*> = waitingQueue.iterator()
            while (iterator.hasNext()) {
                try {
                    val queued = iterator.next()
                    if ((queued as DownloadTask3).id == id) {
                        task = queued
                        break
                    }
                } catch (e: NoSuchElementException) {
                    iterator.remove()
                }
            }
        }
        if (task != null) {
            task.setStatus(3)
            AppLogger.debug("TAG", "pause: waiting: ${waitingQueue.size}")
            if (waitingQueue.contains(task)) {
                waitingQueue.remove(task)
            }
            AppLogger.debug("TAG", "pause: after waiting: ${waitingQueue.size}")
        }
        AppLogger.debug("TAG", "pause: in waiting: ${waitingQueue.size}")
        // Cancelling before removal stops the work, not just the tracking; ids without an entry
        // are a no-op.
        runningCalls[id]?.cancel()
        runningCalls.remove(id)
        runningJobs[id]?.cancel()
        runningJobs.remove(id)
    }

    suspend fun restartTask(id: Long, downloadType: Int, progress: Int) {
        // Cancels any current work before the manager's queue updates the stored record by id.
        pauseTask(id)
        deleteTask(id, downloadType, progress)
    }

    /**
     * Registering the Call here lets pauseTask and destroy cancel the network request; a later
     * call for the same id replaces the earlier one.
     */
    fun putCall(id: Long, call: Call) {
        runningCalls[id] = call
    }

    fun isTaskActive(id: Long): Boolean {
        var active = waitingQueue.any { queueItem ->
           queueItem.id == id
        }
        val hasJob = runningJobs.containsKey(id)
        val hasCall = runningCalls.containsKey(id)
        // For example, an id with only a Call and no Job yet still counts as active, so
        // startDownload pauses it before launching.
        active = active || hasJob || hasCall
        return active
    }

    fun destroy() {
        for ((id, call) in runningCalls) {
            call.cancel()
        }
        for ((task, job) in runningJobs) {
            job.cancel()
        }
        // Calls and jobs are cancelled one by one before the whole scope is cancelled.
        CoroutineScopes.cancelWithMessage(dispatcherScope, "destroy thread")
    }

    /**
     * In debug mode this promotes the queue head unless its status is 3. The finished task is then
     * removed everywhere and queued again unless its status is one of the six listed.
     */
    fun onDownloadFinish(taskEntity: DownloadTask3) {
        AppLogger.debug("TAG", "downloadFinish: ${taskEntity.status}")
        val downloadManager = DownloadManager3.getInstance()
        // Only the head is checked; if its status is 3 nothing is promoted, so a queue of [A with
        // status 3, B] leaves B waiting.
        if (downloadManager != null && downloadManager.isDebugMode && !waitingQueue.isEmpty()) {
            val task: DownloadTask3? = waitingQueue.peek()
            if (task != null && task.status != 3) {
                waitingQueue.poll()
                val job = dispatcherScope.launch {
                    RealTask(task).run()
                }
                runningJobs[task.id] = job
            }
        }

        // Removing the finished task's job and call lowers the running count seen by the next
        // startDownload.
        pauseTask(taskEntity.id)
        // Any other status goes back to the tail, for example status 1 or 7; statuses 2, 3, 4, 5,
        // 6 and 8 are dropped.
        if (taskEntity.status != 8 &&
            taskEntity.status != 3 &&
            taskEntity.status != 2 &&
            taskEntity.status != 6 &&
            taskEntity.status != 5 &&
            taskEntity.status != 4) {
            waitingQueue.offer(taskEntity)
        }
    }

    suspend fun updateTask(task: DownloadTask3, exception: String?, downloadType: Int) {
        val downloadManager = DownloadManager3.getInstance()
        val queue = downloadManager?.queue
        queue?.reportTaskError(task, exception, downloadType)
    }

    fun startDownload(taskEntity: DownloadTask3) {
        AppLogger.debug("TAG", "startDownload: waiting: ${waitingQueue.size}, running:${runningJobs.size}")
        if (isTaskActive(taskEntity.id)) {
            pauseTask(taskEntity.id)
        }
        val downloadManager = DownloadManager3.getInstance()
        if (downloadManager != null) {
            if (downloadManager.isDebugMode) {
                // With three jobs already running, a fourth task is queued, and the contains check
                // keeps it from being queued twice.
                if (runningJobs.size >= 3) {
                    if (!waitingQueue.contains(taskEntity)) {
                        waitingQueue.offer(taskEntity)
                    }
                } else {
                    val job = dispatcherScope.launch {
                        RealTask(taskEntity).run()
                    }
                    // Recording the job under the id lets isTaskActive, pauseTask and destroy find
                    // it.
                    runningJobs[taskEntity.id] = job
                }
            } else {
                // Outside debug mode there is no cap, and every start launches at once.
                val job = dispatcherScope.launch {
                    RealTask(taskEntity).run()
                }
                runningJobs[taskEntity.id] = job
            }
        }
    }

     /**
      * Passes the id, type and progress to the queue's updateById; nothing in this class is
      * cleared here.
      */
     suspend fun deleteTask(taskId: Long, downloadType: Int, progress: Int) {
         val downloadManager = DownloadManager3.getInstance()
         val queue = downloadManager?.queue
         queue?.updateById(taskId, downloadType, progress)
    }


     /**
      * Same as deleteTask but passes the task object to the queue's updateTask.
      */
     suspend fun removeTask(task: DownloadTask3, downloadType: Int, progress: Int) {
         val downloadManager = DownloadManager3.getInstance()
         val queue = downloadManager?.queue
         queue?.updateTask(task, downloadType, progress)
    }


}
