/*
 * Mirrors the task table of the app database in a LiveData list, so observers see changes without
 * querying again. getAll loads the rows and sets both the cache and the LiveData. saveEntity,
 * updateEntity and deleteEntity write to the DAO first and then patch the cache through
 * updateList. Until getAll has run at least once, latestList is null and those patches are
 * skipped.
 */
package galbetor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calculator.velrevel.db.VelreVelDatabase
import kotlinx.coroutines.launch

object TaskScheduler {

    private val taskList = MutableLiveData<List<TaskEntity>>()

    /** Last list handed to postValue; the mutating methods build on it, not on the applied value. */
    private var latestList: List<TaskEntity>? = null

    /**
     * Runs the transform under the object lock, so concurrent edits build on each other's results.
     * postValue applies later on the main thread, so latestList rather than taskList.value holds
     * the current state.
     */
    private fun updateList(transform: (List<TaskEntity>) -> List<TaskEntity>) = synchronized(this) {
        latestList?.let(transform)?.let {
            latestList = it
            taskList.postValue(it)
        }
    }

    /** The task DAO (task_table) of the vault database. */
    private val taskDao: AsyncDataSource get() = VelreVelDatabase.getInstance().historyDao

    suspend fun deleteEntity(vararg taskEntity: TaskEntity):Int {
        // Adds up the count the DAO returns for each entity. For example, counts 1, 0 and 1 give
        // 2, which still triggers the cache update.
        val result = taskEntity.sumOf { taskDao.delete(it) }
        if (result > 0) {
            val list = ArrayList<Long>(taskEntity.size)
            taskEntity.forEach {
                list.add(it.localId)
            }
            // Removes every passed id from the cache, including ids whose own delete returned 0.
            updateList { cached -> cached.filter { !list.contains(it.localId) } }
        }
        return result
    }


    suspend fun getAll(): List<TaskEntity>? {
        return try {
            val news = taskDao.getAll()
            try {
                // A null DAO result is published to observers as an empty list, but the caller
                // still gets null.
                val posted = news ?: emptyList()
                synchronized(this) {
                    latestList = posted
                    taskList.postValue(posted)
                }
                news
            } catch (e: Exception) {
                // This inner catch covers failures while posting. The outer catch covers failures
                // in the DAO query.
                CrashReporter.recordError(e)
                AnalyticsReporter.trackEvent("crash_get_all_download_task")
                null
            }

        } catch (e: Exception) {
            CrashReporter.recordError(e)
            AnalyticsReporter.trackEvent("crash_get_all_download_task")
            null
        }
    }

    suspend fun getById(taskId: Long): TaskEntity? {
        return taskDao.getById(taskId)
    }

    suspend fun getByFileName(fileName: String): List<TaskEntity>? {
        return taskDao.getByKey(fileName)
    }

    suspend fun saveEntity(taskEntity: TaskEntity): Long {
        val result = taskDao.insert(taskEntity)
        updateList {
            // Writes the generated row id onto the entity before appending it, so later updates
            // and deletes match by localId. This only happens while the cache is loaded.
            taskEntity.localId = result
            it + taskEntity
        }
        return result
    }

    fun observeAll(owner: LifecycleOwner, observer: Observer<in List<TaskEntity>>) {
        taskList.observe(owner, observer)
        // Registers the observer first, then reloads from the database on a new scope, so the
        // observer receives the freshly read rows.
        CoroutineScopes.createDefaultScope().launch {
            getAll()
        }
    }

    suspend fun updateEntity(taskEntity: TaskEntity):Int {
        // insert replaces the row with the same id, so one row changes.
        val result = if (taskDao.insert(taskEntity) > 0) 1 else 0
        if (result > 0) {
            // Replaces the cached entry that has the same localId. If no entry matches, the list
            // stays the same.
            updateList { cached ->
                cached.map {
                    if(it.localId == taskEntity.localId) {
                        taskEntity
                    } else {
                        it
                    }
                }
            }
        }
        return result
    }

}
