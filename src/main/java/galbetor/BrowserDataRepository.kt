package galbetor

import androidx.lifecycle.LiveData
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

/**
 * The launcher browser's download tasks (task_table of BrowserDatabase) as its screens reach them:
 * the live list of every task, which the task view model hands to the home and downloads screens,
 * and the write of one task record.
 */
object BrowserDataRepository {

    /** The task DAO of the browser database (Room's getHistoryDao: RecordDao2 over DownloadTask2). */
    private val dao: RecordDao2
        get() = BrowserDatabase.getInstance(AppContext.getInstance().getApplication()).getHistoryDao()

    /** Every task, kept current by Room. */
    @Suppress("UNCHECKED_CAST")
    val itemsLiveData: LiveData<List<DownloadTask2>> by lazy { dao.observeAll() as LiveData<List<DownloadTask2>> }

    /** Inserts (or replaces) the task record; answers its row id. */
    suspend fun insertItem(task: DownloadTask2): Long = dao.insert(task) as Long
}
