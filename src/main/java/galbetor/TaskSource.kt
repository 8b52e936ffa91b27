/*
 * Gives suspend and LiveData access to download task rows through one DAO taken from
 * BrowserDatabase with the application context. Most methods hand their call straight to the DAO
 * and return its result. getAll returns null when StorageHelper.checkSpaceAndWarn reports true or
 * the query throws.
 */
package galbetor

import android.util.Log
import androidx.lifecycle.LiveData
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

object TaskSource {

    private val appContext =
        AppContext.instance.context.applicationContext

    /**
     * Built once on first access of TaskSource, so AppContext must already hold a context by
     * then.
     */
    private val dao = BrowserDatabase.getInstance(appContext).taskDao()


    // ✅ Insert
    suspend fun insert(task: DownloadTask2): Long {
        return dao.insertTask(task)
    }

    // ✅ Update
    suspend fun update(task: DownloadTask2): Int {
        return dao.updateTask(task)
    }

    // ✅ Delete
    suspend fun delete(task: DownloadTask2): Int {
        return dao.deleteTask(task)
    }

    // ✅ Get all tasks
    suspend fun getAll(): List<DownloadTask2>? {
        // A true result skips the query entirely, so callers see the same null as on a failed
        // load.
        if (StorageHelper.checkSpaceAndWarn())
            return null

        return try {
            dao.getAll(8)
        } catch (e: Exception) {
            // Only getAll catches; exceptions from the other DAO calls reach the caller.
            Log.e("TaskSource", "Failed to load tasks", e)
            return null
        }
    }

    fun getAllLiveData():LiveData<List<DownloadTask2>>{
        return dao.getAllLive()
    }

    suspend fun getById(id: Long): DownloadTask2? {
        return dao.getTaskById(id)
    }

    suspend fun getByName(fileName: String): List<DownloadTask2> {
        return dao.getTasksByFileName(fileName)
    }
}
