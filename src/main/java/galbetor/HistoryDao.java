package galbetor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(HistoryEntity history, a30<? super Long> continuation);

    /**
     * Newest entries come first.
     */
    @Query("SELECT * FROM history_table ORDER BY time_stamp DESC")
    Object getAll(a30<? super List<HistoryEntity>> continuation);

    @Query("DELETE FROM history_table")
    Object deleteAll(a30<? super p14> continuation);
}
