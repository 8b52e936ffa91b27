/*
 * Room data-access interface for task_table. Every query and write takes a Continuation, so each
 * is called as a suspending function. Reads return single or listed TaskEntity rows. Insert
 * returns the new row id, and delete and update return the number of rows affected.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaskDao2 {
   /**
    * Default-argument helper for getAll: when bit 1 of mask is set, status becomes 8. A non-null
    * superMarker always throws.
    */
   final class TaskDaoDefaults {
      public static Object getAllDefault(TaskDao2 dao, int status, Continuation continuation, int mask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAll");
         } else {
            if ((mask & 1) != 0) {
               status = 8;
            }

            return dao.getAll(status, continuation);
         }
      }
   }

   /**
    * Returns rows whose status differs from the argument first, then rows that have it, with each
    * group ordered newest timestamp first.
    */
   @Query("SELECT * FROM (SELECT * FROM task_table WHERE status!=:status ORDER BY timestamp DESC) UNION ALL SELECT * FROM (SELECT * FROM task_table WHERE status= :status ORDER BY timestamp DESC)")
   Object getAll(int status, Continuation<? super List<TaskEntity>> continuation);

   @Query("SELECT  * from task_table WHERE id = :id")
   Object getById(long id, Continuation<? super TaskEntity> continuation);

   /**
    * The pattern is passed to LIKE as given, so callers must add their own wildcards, such as
    * "%.mp4".
    */
   @Query("SELECT  * from task_table WHERE file_name LIKE :fileName_pattern")
   Object getByFileName(String fileName_pattern, Continuation<? super List<TaskEntity>> continuation);

   /**
    * onConflict 1 is Room's REPLACE strategy, so inserting an existing key replaces that row.
    */
   @Insert(
      onConflict = 1
   )
   Object insertTask(TaskEntity task, Continuation<? super Long> continuation);

   @Delete
   Object deleteTasks(TaskEntity[] tasks, Continuation<? super Integer> continuation);

   @Update
   Object updateTask(TaskEntity task, Continuation<? super Integer> continuation);
}
