/*
 * Room data access interface for the download task table. It offers suspending insert, update,
 * delete and lookups, plus a LiveData list that Room refreshes when the table changes. The
 * trailing Continuation parameter makes each of those calls a Kotlin suspend function.
 */
package galbetor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface TaskDao {

    /**
     * With REPLACE, inserting a row whose primary key already exists replaces that row. The Long
     * result is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertTask(DownloadTask2 task, Continuation<? super Long> continuation);

    @Update
    Object updateTask(DownloadTask2 task, Continuation<? super Integer> continuation);

    @Delete
    Object deleteTask(DownloadTask2 task, Continuation<? super Integer> continuation);

    @Query("SELECT  * from task_table WHERE id = :id")
    Object getTaskById(long id, Continuation<? super DownloadTask2> continuation);

    /**
     * The pattern is used exactly as given, so callers must add their own % or _ wildcards.
     */
    @Query("SELECT  * from task_table WHERE file_name LIKE :fileName_pattern")
    Object getTasksByFileName(String fileName_pattern, Continuation<? super List<DownloadTask2>> continuation);

    /**
     * Rows whose status is below the given value come first, then rows equal to it. Rows with a
     * higher status are left out.
     */
    @Query("SELECT * FROM (SELECT * FROM task_table WHERE status<:status ORDER BY timestamp DESC) UNION ALL SELECT * FROM (SELECT * FROM task_table WHERE status= :status ORDER BY timestamp DESC)")
    Object getAll(int status, Continuation<? super List<DownloadTask2>> continuation);

    @Query("SELECT * FROM task_table ORDER BY createTime DESC")
    LiveData<List<DownloadTask2>> getAllLive();

    final class DefaultImpls {
        // Applies the default status (8) when bit 0 of the mask is set.
        public static Object getAll$default(TaskDao taskDao, int status, Continuation continuation, int mask, Object marker) {
            // A non-null marker marks a super call with default arguments, which is refused.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAll");
            }
            return taskDao.getAll((mask & 1) != 0 ? 8 : status, continuation);
        }
    }
}
