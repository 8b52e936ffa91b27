/*
 * Looks up tasks by id and routes status changes both to an AdFactory handler and to
 * DownloadActionEvent subscribers on SharedFlowBus. updateTask is the entry point: a missing task
 * goes to awaitTaskState, which still emits action 4 but with a null task, while a found task goes
 * to dispatchTask. The order in which the handler runs and the event is emitted depends on the
 * action.
 */
package galbetor

class TaskStateManager {
    suspend fun awaitTaskState(taskId: Long, message: String, status: Int) {
        val taskEntity = TaskSource.getById(taskId)
        val taskInfo = taskEntity?.toTaskInfo()
        if (taskInfo != null) {
            // Both the handler kind and the action passed to it are fixed at 4; only the status
            // comes from the caller.
            AdFactory.create(4).handle(taskInfo, status, 4)
        }
        // Action 4 is posted even when the task no longer exists
        SharedFlowBus.getFlow(DownloadActionEvent::class.java).emit(DownloadActionEvent(4, taskInfo))
    }

    suspend fun updateTask(taskId: Long, status: Int, action: Int) {
        val taskEntity = TaskSource.getById(taskId)
        val taskInfo = taskEntity?.toTaskInfo()
        AppLog.debugFull("TAG", "update: $taskInfo")
        if (taskInfo == null) {
            awaitTaskState(taskId, "task with id $taskId not exist", status)
            return
        }
        dispatchTask(taskInfo, status, action)
    }

    suspend fun dispatchTask(task: TaskModel2, status: Int, action: Int) {
        // For action 1 the model takes the new status and action and subscribers are notified
        // before the handler runs; for any other action the handler runs first and the model's
        // status and action fields are not touched here.
        when (action) {
            1 -> {
                task.status = status
                task.action = action
                SharedFlowBus.getFlow(DownloadActionEvent::class.java).emit(DownloadActionEvent(action, task))
                AdFactory.create(action).handle(task, status, action)
            }
            else -> {
                AdFactory.create(action).handle(task, status, action)
                SharedFlowBus.getFlow(DownloadActionEvent::class.java).emit(DownloadActionEvent(action, task))
            }
        }
    }
}
