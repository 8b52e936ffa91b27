/*
 * Tracks download tasks in three concurrent structures: a FIFO of waiting tasks, a running
 * coroutine Job per task id, and the OkHttp Call per id that putCall registers. startDownload
 * launches RealTask on a ten-thread pool. When auto control is on and ten jobs exist, it queues
 * the task instead. downloadFinish starts the queue head, then calls pause to clear the finished
 * task's entries. Because pause removes the id from all three structures, isTaskActive turns false
 * afterwards. Status and error reports are forwarded to DownloadManager2's taskHelper and do
 * nothing when the instance or helper is null.
 */
package galbetor

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.Call

class DownloadSession {
    private val waitingTask = ConcurrentLinkedQueue<TaskModel>()

    private val calls = ConcurrentHashMap<Long, Call>()

    /**
     * Ten threads, the same number as the auto-control cap on jobs in startDownload.
     */
    private val pool = Executors.newFixedThreadPool(10)
    private val dispatcher = pool.asCoroutineDispatcher()

    val jobs = ConcurrentHashMap<Long, Job>()

    private val scope by lazy { CoroutineScopes.createScope(dispatcher) }


    /**
     * Finds the first queued task with this id, then cancels and drops its Call and Job. Ids with
     * no entries pass through without effect.
     */
    private fun pause(id: Long) {
        val itr = waitingTask.iterator()
        var item: TaskModel? = null

        while (itr.hasNext()) {
            try {
                val tmp = itr.next()
                if (tmp.id == id) {
                    item = tmp
                    break
                }
            } catch (e: NoSuchElementException) {
                itr.remove()
            }
        }

        if (item!= null) {
            // Status 3 matters beyond the removal: downloadFinish will not start a queue head
            // whose status is 3.
            item.status= 3
            AppLogger2.logInfo("TAG", "pause: waiting: ${waitingTask.size}")
            if(waitingTask.contains(item)) {
                waitingTask.remove(item)
            }
            AppLogger2.logInfo("TAG", "pause: after waiting: ${waitingTask.size}")
        }

        AppLogger2.logInfo("TAG", "pause: in waiting: ${waitingTask.size}")
        calls[id]?.cancel()
        calls.remove(id)

        jobs[id]?.cancel()
        jobs.remove(id)
    }

    suspend fun pauseAndUpdate(id: Long,
                               status: Int,
                               progress: Int) {
        // The status write happens only after the task's call and job have been cancelled and
        // dropped.
        pause(id)
        updateTaskById(id, status, progress)
    }

    fun putCall(id: Long, call: Call) {
        calls[id] = call
    }

    fun isTaskActive(id: Long): Boolean {
        return waitingTask.any { it.id == id } || jobs.containsKey(id) || calls.containsKey(id)
    }

    fun downloadFinish(taskEntity: TaskModel) {
        AppLogger2.logInfo("TAG", "downloadFinish: ${taskEntity.status}")
        // Finishing a task frees a slot, so the queue head is started. If the head has status 3,
        // it stays at the head and nothing is started.
        if (DownloadManager2.instance?.isAutoControl == true && waitingTask.isNotEmpty()) {
            val waitingTaskEntity = waitingTask.peek()
            if (waitingTaskEntity != null && waitingTaskEntity.status != 3) {
                // 领取第一个任务
                waitingTask.poll()
                val job = scope.launch { RealTask(waitingTaskEntity).run() }
                jobs[waitingTaskEntity.id] = job
            }
        }

        // This runs after the head is launched and uses the finished task's id. It therefore
        // clears only that task's Job, Call and queue entry, unless both ids are the same.
        pause(taskEntity.id)

        // Any status other than these six puts the task back at the tail of the queue.
        if(taskEntity.status != 8 &&
            taskEntity.status != 3 &&
            taskEntity.status != 2 &&
            taskEntity.status != 6 &&
            taskEntity.status != 5 &&
            taskEntity.status != 4) {
            // For example, a task that ends with status 1 goes back to the tail and waits for a
            // later downloadFinish.
            waitingTask.offer(taskEntity)
        }

    }

    suspend fun reportError(id: Long, key: String, code: Int) {
        DownloadManager2.instance?.taskHelper?.reportError(id, key, code)
    }

    @Suppress("unused")
    fun startDownload(taskEntity: TaskModel) {
        AppLogger2.logInfo("TAG", "startDownload: waiting: ${waitingTask.size}, running:${jobs.size}")
        // Restarting an active id first cancels its old job and call, and takes it out of the
        // queue.
        if (isTaskActive(taskEntity.id)) {
            pause(taskEntity.id)
        }

        DownloadManager2.instance?.apply {
            // jobs.size counts the jobs that pause has not removed yet. contains keeps a task from
            // being queued twice, based on TaskModel equality. With a null manager instance,
            // nothing starts.
            if (this.isAutoControl && jobs.size >= 10) {
                if (!waitingTask.contains(taskEntity)) {
                    waitingTask.offer(taskEntity)
                }
            } else {
                val job = scope.launch {
                    RealTask(taskEntity).run()
                }
                jobs[taskEntity.id] = job
            }
        }
    }

    suspend fun updateTaskById(id: Long,
                               status: Int,
                               progress: Int) {
        DownloadManager2.instance?.taskHelper?.updateTaskById(id, status, progress)
    }

    suspend fun notifyTaskUpdate(task: TaskModel,
                                 status: Int,
                                 progress: Int) {
        DownloadManager2.instance?.taskHelper?.notifyTaskUpdate(task, status, progress)
    }

}
