package galbetor

/** The browser's download tasks (task_table). */
interface AsyncDataSource {
    /** The number of rows removed. */
    suspend fun delete(task: TaskEntity): Int

    /** Tasks whose status is not [status] (newest first), then those whose status is. */
    suspend fun getAll(status: Int = 8): List<TaskEntity>

    suspend fun getById(id: Long): TaskEntity?

    /** Tasks whose file name is like [key]. */
    suspend fun getByKey(key: String): List<TaskEntity>

    /** The new row id. */
    suspend fun insert(task: TaskEntity): Long

    suspend fun insertAll(vararg tasks: TaskEntity): LongArray
}
