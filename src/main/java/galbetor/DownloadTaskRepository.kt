/*
 * Keeps an in-memory copy of the download task rows in step with the database and publishes it
 * through LiveData. getAllTasks loads the full list and seeds latestTasks, and the insert, upsert
 * and delete methods write through the DAO first and then apply the same edit to that copy under
 * the object's lock before posting it. Until a load has succeeded once, latestTasks is null, so
 * edits reach only the database. observeTasks registers an observer and starts a load.
 */
package galbetor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calculator.velrevel.db.VelreVelDatabase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DownloadTaskRepository {

    private val tasksLiveData = MutableLiveData<List<TaskEntity>>()

    /** Last list handed to postValue; the edits build on it, not on the applied value. */
    private var latestTasks: List<TaskEntity>? = null

    /**
     * Runs the edit under the object's lock, so concurrent edits chain one after another instead
     * of each starting from the same list. If no list has been loaded yet, nothing is changed or
     * posted.
     */
    private fun updateTasks(transform: (List<TaskEntity>) -> List<TaskEntity>) = synchronized(this) {
        latestTasks?.let(transform)?.let {
            latestTasks = it
            tasksLiveData.postValue(it)
        }
    }

    /** The task DAO of the vault database (TaskDaoImpl; Room names: insert replaces, getByKey matches file names). */
    private val dao: AsyncDataSource get() = VelreVelDatabase.database.historyDao

    fun observeTasks(owner: LifecycleOwner, observer: Observer<List<TaskEntity>>) {
        tasksLiveData.observe(owner, observer)
        // Each call starts a fresh load on the main thread, so every new observer reposts the
        // whole list to all observers.
        MainScope().launch { getAllTasks() }
    }

    suspend fun getAllTasks(): List<TaskEntity>? = try {
        // Status 8 (finished) rows come after all others, each group newest first.
        @Suppress("UNCHECKED_CAST")
        (dao.getAll(8) as List<TaskEntity>?).also {
            // Setting the copy and posting it share the lock, so an edit cannot slip between them.
            // A null result becomes an empty list, so later edits still apply.
            synchronized(this) {
                latestTasks = it ?: emptyList()
                tasksLiveData.postValue(latestTasks)
            }
        }
    } catch (e: Exception) {
        // On failure the cached list is left as it was and callers get null.
        CrashReporter.recordException2(Exception("task_source_get_all", e))
        AnalyticsManager.sendEventDefault("crash_get_all_download_task")
        null
    }

    suspend fun insertTask(task: TaskEntity): Long {
        return (dao.insert(task) as Long).also {
            updateTasks { currentTasks ->
                task.localId = it
                currentTasks + task
            }
        }
    }

    suspend fun upsertTask(task: TaskEntity): Int {
        // insert replaces the row with the same id, so one row changes when the task exists.
        return (if ((dao.insert(task) as Long) > 0) 1 else 0).also {
            if (it > 0) {
                // Replaces the cached entry whose localId matches. If none matches, the list stays
                // unchanged and nothing is appended.
                updateTasks { currentTasks ->
                    currentTasks.map { oldTask ->
                        if (oldTask.localId == task.localId) {
                            task
                        } else {
                            oldTask
                        }
                    }
                }
            }
        }
    }

    suspend fun deleteTasks(vararg tasks: TaskEntity): Int {
        // Rows are deleted one at a time and their counts summed, with a null count taken as 0.
        // For example, deleting three tasks where one is missing gives 2.
        return tasks.sumOf { (dao.delete(it) as Int?) ?: 0 }.also {
            if (it > 0) {
                // Once any row is deleted, every passed task is dropped from the cache, including
                // ones whose own delete returned 0.
                val localIds = tasks.map { task -> task.localId }
                updateTasks { currentTasks ->
                    currentTasks.filter { oldTask -> localIds.contains(oldTask.localId).not() }
                }
            }
        }
    }

    /**
     * Reads straight from the DAO and does not consult or update the cached list.
     */
    suspend fun getTaskById(id: Long): TaskEntity? {
        return dao.getById(id) as TaskEntity?
    }

    /**
     * Returns null when the lookup yields null or no rows. Otherwise it returns the first match.
     */
    suspend fun findTaskByName(name: String): TaskEntity? {
        @Suppress("UNCHECKED_CAST")
        return (dao.getByKey(name) as List<TaskEntity>?)?.firstOrNull()
    }
}
