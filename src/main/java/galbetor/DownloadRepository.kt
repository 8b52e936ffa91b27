/*
 * Looks up download tasks by id and broadcasts their state changes. Each update runs a producer
 * chosen by the action code and emits a DownloadEvent2 on the shared flow bus. Tasks that cannot
 * be found go to the error path, which always uses code 4.
 */
package galbetor

class DownloadRepository {

    /**
     * Notify error task
     *
     * @param taskId    任务id
     * @param error     异常原因
     * */
    suspend fun reportError(taskId: Long, error: String, action: Int) {
        val task = TaskSource.getById(taskId)?.toTaskInfo()

        // A missing task skips the producer step but still emits an event, so listeners receive
        // DownloadEvent2(4, null).
        task?.let {
            ProducerFactory.createByType(4).transform(it, action, 4)
        }

        SharedFlowBus.getFlow(DownloadEvent2::class.java).tryEmit(DownloadEvent2(4, task))
    }

    suspend fun updateTaskById(taskId: Long, status: Int, action: Int) {
        val task = TaskSource.getById(taskId)?.toTaskInfo()
        AppLog.logWithTag("TAG", "update: $task")
        if (task == null) {
            val msg = "task with id $taskId not exist"
            // The status value is handed on as reportError's action argument.
            reportError(taskId, msg, status)
        } else {
            notifyTaskUpdate(task, status, action)
        }
    }

    /**
     * Broadcast Task status
     *
     * @param task      需要更新的任务
     * @param status    任务状态
     * @param action  任务更新类型
     */
    suspend fun notifyTaskUpdate(task: TaskModel, status: Int, action: Int) {
        // For action 1, the task's status and action are set and the event is emitted before
        // transform runs. Other actions leave those fields unchanged and emit only after the
        // producer has run.
        if (action == 1) {
            task.status = status
            task.action = action
            SharedFlowBus.getFlow(DownloadEvent2::class.java).tryEmit(DownloadEvent2(action, task))
            ProducerFactory.createByType(action).transform(task, status, action)
        } else {
            ProducerFactory.createByType(action).transform(task, status, action)
            SharedFlowBus.getFlow(DownloadEvent2::class.java).tryEmit(DownloadEvent2(action, task))
        }
    }
}
