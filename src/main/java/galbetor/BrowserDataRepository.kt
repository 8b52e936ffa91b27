package galbetor

import androidx.lifecycle.LiveData
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

/**
 * The launcher browser's download tasks (task_table of BrowserDatabase) as its screens reach them:
 * the live list of every task, which the task view model hands to the home and downloads screens,
 * and the removal of one task record.
 */
object BrowserDataRepository {

    /** The task DAO of the browser database, under its own name (as TaskSource reads it). */
    private val dao: TaskDao
        get() = BrowserDatabase.getInstance(AppContext.getInstance().getApplication()).taskDao()

    /** Every task, kept current by Room. */
    val itemsLiveData: LiveData<List<DownloadTask2>> by lazy { dao.getAllLive() }

    /** Deletes the task record (matched by its id); answers the number of rows removed. */
    suspend fun deleteItem(task: DownloadTask2): Int = dao.deleteTask(task)
}
