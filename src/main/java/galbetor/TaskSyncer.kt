/*
 * Looks up download tasks by id, turns them into TaskModel and passes them, with a value and a
 * type code, to the transform of the page that PageFactory creates. updateTask sends a found task
 * to executeTask and a missing one to dispatchTask.
 */
package galbetor

class TaskSyncer {

    suspend fun dispatchTask(id: Long, tag: String, value: Int) {
        // Always uses page type 4. The transform runs only when the lookup finds a task.
        DownloadTaskRepository.getTaskById(id)
            ?.toTaskItem()
            ?.let { task ->
                PageFactory.create(4).transform(task, value, 4)
            }
    }

    suspend fun runTask(t: TaskModel, tag: String, value: Int) {
        PageFactory.create(4).transform(t, value, 4)
    }

    suspend fun updateTask(id: Long, value: Int, type: Int) {
        val t = DownloadTaskRepository.getTaskById(id)?.toTaskItem()
        VelrevelLog.d("TAG","update: $t")
        if (t == null) {
            // dispatchTask repeats the same lookup by id, so it transforms only if that second
            // lookup finds the task.
            dispatchTask(id, "task with id $id not exist", value)
        } else {
            executeTask(t, value, type)
        }
    }

    suspend fun executeTask(t: TaskModel, value: Int, type: Int) {
        // Only type 1 writes the value and the type onto the task before the transform. Other
        // types pass the task through unchanged.
        if( type == 1){
            t.status = value
            t.action = type
        }
        PageFactory.create(type).transform(t, value, type)
    }

}
