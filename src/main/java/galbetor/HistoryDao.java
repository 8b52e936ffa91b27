/*
 * Room access to history_table through suspending calls: insert replaces on key conflict and
 * yields the row id, getAll lists rows newest time_stamp first, and deleteAll empties the table.
 */
package galbetor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(HistoryEntity history, Continuation<? super Long> continuation);

    @Query("SELECT * FROM history_table ORDER BY time_stamp DESC")
    Object getAll(Continuation<? super List<HistoryEntity>> continuation);

    @Query("DELETE FROM history_table")
    Object deleteAll(Continuation<? super Unit> continuation);
}
