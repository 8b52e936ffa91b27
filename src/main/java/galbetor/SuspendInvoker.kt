/*
 * Sets a task's progress to its computed cache size, then runs the inherited update.
 */
package galbetor

class SuspendInvoker : BaseUpdateTask() {

    override suspend fun runTask(task: TaskModel, name: Int, action: Int) {
        val size = CacheSizeCalculator.calculateSize(task)
        task.progress = size
        super.runTask(task, name, action)
    }
}
