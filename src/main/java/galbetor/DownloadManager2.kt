/*
 * Schedules download tasks using three shared stores: a FIFO waiting queue, a map from task id to
 * launched coroutine Job, and a map from task id to the OkHttp Call registered through putCall.
 * startDownload launches a TaskFetcher coroutine on a ten-thread pool when settings are disabled
 * or fewer than ten jobs are tracked, and otherwise queues the task. onDownloadFinish promotes the
 * queue head and then tears down the finished task. cancelTask is the common teardown for all
 * three stores. The suspend methods hand work to the taskQueue from DownloadSettings and do
 * nothing when requireInstance yields null.
 */
package galbetor

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Call

class DownloadManager2 {
    private val waitingQueue = ConcurrentLinkedQueue<TaskModel2>()
    private val callMap = ConcurrentHashMap<Long, Call>()
    /**
     * The ten threads match the running-job limit checked in startDownload.
     */
    private val pool = Executors.newFixedThreadPool(10)
    private val scope = pool.asCoroutineDispatcher()
    /**
     * Renaming the JVM getter avoids a signature clash with the explicit getJobMap() declared
     * below.
     */
    @get:JvmName("jobMapOf")
    val jobMap = ConcurrentHashMap<Long, Job>()
    /**
     * The scope over the pool dispatcher is built on first launch, not at construction.
     */
    private val lazyScope = kotlin.lazy { CoroutineScope(scope) }

    private fun getScope() = lazyScope.value

    fun putCall(id: Long, call: Call) {
        callMap[id] = call
    }

    /**
     * Job and call entries leave their maps only through cancelTask, so a task whose coroutine has
     * ended still counts as active until it is cancelled.
     */
    fun isTaskActive(id: Long) =
        waitingQueue.any { it.id == id } ||
                jobMap.containsKey(id) ||
                callMap.containsKey(id)

    fun onDownloadFinish(downloadTask: TaskModel2) {
        Logger2.debugFull("TAG", "downloadFinish: ${downloadTask.status}")
        val instance = DownloadSettings.requireInstance()
        // Promotion happens only when the limit is enforced and something is waiting.
        if (instance?.enabled == true && waitingQueue.isNotEmpty()) {
            // 尝试启动等待队列头部的任务
            val headTask = waitingQueue.peek()
            if (headTask != null) {
                // A head whose status is 3 stays at the front, so this call launches nothing.
                if (headTask.status != 3) {
                    waitingQueue.poll()
                    val job = Coroutines.launch(getScope()) {
                        TaskFetcher(headTask).fetch()
                    }
                    jobMap[headTask.id] = job
                }
            }
        }

        // This runs after promotion. If the finished task was still queued, it gets status 3 here,
        // and the check below then keeps it out of the queue.
        cancelTask(downloadTask.id)

        // 将任务添加到等待队列末尾
        if (downloadTask.status != 8 &&
            downloadTask.status != 3 &&
            downloadTask.status != 2 &&
            downloadTask.status != 6 &&
            downloadTask.status != 5 &&
            downloadTask.status != 4
        )
            // Statuses 2, 3, 4, 5, 6 and 8 leave the task out. Any other status re-queues it at the
            // tail, behind the tasks already waiting.
            waitingQueue.offer(downloadTask)
    }

    suspend fun requestDownloadUrl(
        taskId: Long,
        token: String,
        videoQuality: Int
    ) {
        // Does nothing when there is no settings instance or no taskQueue.
        DownloadSettings.requireInstance()?.taskQueue?.awaitTaskState(
            taskId,
            token,
            videoQuality
        )
    }

    fun getJobMap() = jobMap

    suspend fun restartTask(taskId: Long, videoQuality: Int, subtitleIndex: Int) {
        // Clears the task's queue entry, call and job before updateTask rebuilds it.
        cancelTask(taskId) // 取消当前任务
        resumeTask(taskId, videoQuality, subtitleIndex)
    }

    fun startDownload(downloadTask: TaskModel2) {
        Logger2.debugFull("TAG", "startDownload: waiting: ${waitingQueue.size}, running:${jobMap.size}")
        // cancelTask removes the old job and call, so the launch or queueing below starts from a
        // clean state.
        if (isTaskActive(downloadTask.id)) { //既にStartしている場合には一旦キャンセルして再構築
            cancelTask(downloadTask.id)
        }
        DownloadSettings.requireInstance()?.also { downloadManager ->
            if (!downloadManager.enabled || jobMap.size < 10) {
                val job = Coroutines.launch(getScope()) {
                    TaskFetcher(downloadTask).fetch()
                }
                jobMap[downloadTask.id] = job
            } else {
                // Equality of TaskModel2 decides whether the task is a duplicate, and duplicates
                // are not queued twice.
                if (waitingQueue.contains(downloadTask))
                    return
                waitingQueue.offer(downloadTask)
            }
        }
    }

    private fun cancelTask(id: Long) {
        // Linear scan that yields the first queued task with this id, or null.
        val taskEntity = run {
            if (waitingQueue.isNotEmpty()) {
                val iterator = waitingQueue.iterator()
                while (iterator.hasNext()) {
                    try {
                        val item = iterator.next()
                        if (item.id == id) return@run item
                    } catch (e: NoSuchElementException) {
                        iterator.remove()
                    }
                }
            }
            null
        }
        if (taskEntity != null) { // taskEntityステータスの更新も行う
            // Status 3 makes onDownloadFinish skip this task both as a promotion head and when
            // re-queuing.
            taskEntity.status = 3
            Logger2.debugFull("TAG", "pause: waiting: ${waitingQueue.size}")
            if (waitingQueue.contains(taskEntity))
                waitingQueue.remove(taskEntity)
            Logger2.debugFull("TAG", "pause: after waiting: ${waitingQueue.size}")
        }
        Logger2.debugFull("TAG", "pause: in waiting: ${waitingQueue.size}")
        // The call is cancelled before the job, and both map entries are removed whether or not
        // they existed.
        val call = callMap[id]
        if (call != null) {
            call.cancel()
        }
        callMap.remove(id)
        jobMap[id]?.cancel()
        jobMap.remove(id)
    }

    suspend fun resumeTask(taskId: Long, videoQuality: Int, subtitleIndex: Int) {
        DownloadSettings.requireInstance()?.taskQueue
            ?.updateTask(taskId, videoQuality, subtitleIndex)
    }

    suspend fun fetchTask(downloadTask: TaskModel2, videoQuality: Int, subtitleIndex: Int) {
        DownloadSettings.requireInstance()?.taskQueue
            ?.dispatchTask(downloadTask, videoQuality, subtitleIndex)
    }
}
