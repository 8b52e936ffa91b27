/*
 * Records a task's progress stage: handle casts the item and passes it to runTask, which stamps
 * the given status, action and current time onto the item, then stores it as a record in
 * TaskSource.
 */
package galbetor

/**
 * 任务追踪管理。通过每个阶段的信息，追踪当前任务执行进度。
 */
abstract class BaseTrackingTask : DataLoader {

    override suspend fun handle(item: Any, status: Int, action: Int): Any {
        // Any item that is not a TaskModel2 throws ClassCastException here.
        return runTask(item as TaskModel2, status, action)
    }

    init {
        AppLog.debugFull("TAG", "${javaClass.name} init ")
    }

    open suspend fun runTask(item: TaskModel2, status: Int, action: Int) {
        item.apply {
            this.status = status
            this.action = action
            timestamp = System.currentTimeMillis()
        }
        try {
            TaskSource.insert(item.toTaskRecord())
        } catch (e: Exception) {
            // Insert failures are rethrown only in debuggable builds; elsewhere they are dropped,
            // and the item still keeps its new fields.
            if (AppCleanup.isDebuggable) {
                throw e
            }
        }
    }
}
