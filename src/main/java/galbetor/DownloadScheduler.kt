/*
 * Manages download tasks with the same waiting-queue, running-map and call-map scheme as the other
 * manager. Jobs here are CoroutineJob3 values launched by JobFetcher on an IO-dispatcher scope
 * from CoroutineScopes. The limit is three running tasks and applies only when mobileData is true.
 * Status 9 is also kept out of re-queuing. destroy cancels every tracked call and job and then the
 * scope itself. HttpClients.getInstance() is used directly, so the delegating methods have no null
 * path.
 */
package galbetor

import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Call

class DownloadScheduler {
    private val waitingQueue = ConcurrentLinkedQueue<TaskModel>()
    private val callMap = ConcurrentHashMap<Long, Call>()
    private val runningMap = ConcurrentHashMap<Long, CoroutineJob3>()
    /**
     * The scope is created on first use, which can happen inside destroy.
     */
    private val lazyScope = lazy { createScope() }

    companion object {
        private fun createScope() = CoroutineScopes.createScope(Dispatchers.IO)
    }

    private fun getScope() = lazyScope.value

    fun putCall(id: Long, call: Call) {
        callMap[id] = call
    }

    /**
     * True only while a job entry exists, and entries are removed only by cancelTask.
     */
    fun isRunning(id: Long) = runningMap.containsKey(id)

    fun isTaskActive(id: Long) =
        waitingQueue.any { it.id == id } ||
                runningMap.containsKey(id) ||
                callMap.containsKey(id)

    fun onTaskFinished(model: TaskModel) {
        VelrevelLog.debugFull("TAG", "downloadFinish: ${model.status}")
        val instance = HttpClients.getInstance()
        // Promotion is tried only when the mobileData limit applies and tasks are waiting.
        if (instance.mobileData && waitingQueue.isNotEmpty()) {
            // 尝试启动等待队列头部的任务
            val headModel = waitingQueue.peek()
            if (headModel != null) {
                // A head with status 3 is left in place, so this call starts nothing.
                if (headModel.status != 3) {
                    waitingQueue.poll()
                    val job = Coroutines.launch(getScope()) {
                        JobFetcher(headModel).fetch()
                    }
                    runningMap[headModel.id] = job
                }
            }
        }

        // A finished task still found in the queue is marked 3 here, which excludes it from the
        // offer below.
        cancelTask(model.id)

        // 将任务添加到等待队列末尾
        if (model.status != 8 &&
            model.status != 3 &&
            model.status != 2 &&
            model.status != 6 &&
            model.status != 5 &&
            model.status != 9 &&
            model.status != 4
        )
            // Statuses 2, 3, 4, 5, 6, 8 and 9 are not queued again. Every other status goes to the
            // tail.
            waitingQueue.offer(model)
    }

    // 全てのjob停止
    fun destroy() {
        // Calls and jobs are cancelled before the scope, so every tracked task gets an explicit
        // cancel.
        callMap.forEach { entry -> entry.value.cancel() }
        runningMap.forEach { entry -> entry.value.cancel() }
        CoroutineScopes.cancelWithMessage(getScope(), "destroy thread")
    }

    suspend fun requestDownloadUrl(model: TaskModel, token: String, videoQuality: Int) {
        // The token and quality are passed through unchanged to the shared taskQueue.
        HttpClients.getInstance().taskQueue.runTask(model, token, videoQuality)
    }

    fun getRunningMap() = runningMap

    suspend fun restartTask(taskId: Long, videoQuality: Int, subtitleIndex: Int) {
        // Tears down the task before updateTask reissues it with the new quality and subtitle.
        cancelTask(taskId) // 取消当前任务
        fetchChunk(taskId, videoQuality, subtitleIndex)
    }

    suspend fun fetchChunk(taskId: Long, videoQuality: Int, subtitleIndex: Int) {
        HttpClients.getInstance().taskQueue.updateTask(taskId, videoQuality, subtitleIndex)
    }

    fun startDownload(model: TaskModel) {
        VelrevelLog.debugFull("TAG", "startDownload: waiting: ${waitingQueue.size}, running:${runningMap.size}")
        // An active task is cancelled first, so the new launch replaces its old entries.
        if (isTaskActive(model.id)) { //既にStartしている場合には一旦キャンセルして再構築
            cancelTask(model.id)
        }
        HttpClients.getInstance().also { downloadManager ->
            if (!downloadManager.mobileData || runningMap.size < 3) {

                runningMap[model.id] = Coroutines.launch(getScope()) {
                    JobFetcher(model).fetch()
                }

            } else {
                // Equality of TaskModel decides whether the task is a duplicate, and duplicates
                // are not queued twice.
                if (waitingQueue.contains(model))
                    return
                waitingQueue.offer(model)
            }
        }
    }

    private fun cancelTask(taskId: Long) {
        // Scans the queue for the first task with this id, yielding null if none matches.
        val model = run {
            if (waitingQueue.isNotEmpty()) {
                val iterator = waitingQueue.iterator()
                while (iterator.hasNext()) {
                    try {
                        val item = iterator.next()
                        if (item.id == taskId) return@run item
                    } catch (e: NoSuchElementException) {
                        iterator.remove()
                    }
                }
            }
            null
        }
        if (model != null) { // taskEntityステータスの更新も行う
            // Status 3 stops onTaskFinished from re-queuing or promoting this task.
            model.status = 3
            VelrevelLog.debugFull("TAG", "pause: waiting: ${waitingQueue.size}")
            if (waitingQueue.contains(model))
                waitingQueue.remove(model)
            VelrevelLog.debugFull("TAG", "pause: after waiting: ${waitingQueue.size}")
        }
        VelrevelLog.debugFull("TAG", "pause: in waiting: ${waitingQueue.size}")
        // remove returns the old entry, so cancel runs only when one existed.
        runningMap.remove(taskId)?.cancel()
        callMap.remove(taskId)?.cancel()
    }

    suspend fun fetchTask(chunk: TaskModel, videoQuality: Int, subtitleIndex: Int) {
        HttpClients.getInstance().taskQueue.executeTask(chunk, videoQuality, subtitleIndex)
    }
}
