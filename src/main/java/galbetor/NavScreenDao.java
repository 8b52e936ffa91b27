/*
 * Declares Room suspend-style queries over nav_screen_table: inserting or replacing screens,
 * updating or deleting them by id, reading one or all in id order, and switching the state column.
 */
package galbetor;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NavScreenDao {

    /**
     * With REPLACE, an insert whose key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertScreen(NavScreenEntity entity, Continuation<? super Long> continuation);

    /**
     * Only the row with this id changes; resetAllStates is what clears state on every row.
     */
    @Query("UPDATE nav_screen_table SET state = 1 WHERE id = :id")
    Object activateScreen(long id, Continuation<? super Unit> continuation);

    @Update
    Object updateScreen(NavScreenEntity keyToUpdate, Continuation<? super Integer> continuation);

    /**
     * The Integer result is the number of deleted rows, 0 when no row has this id.
     */
    @Query("DELETE FROM nav_screen_table WHERE id = :id")
    Object deleteById(long id, Continuation<? super Integer> continuation);

    @Query("UPDATE nav_screen_table SET state = 0")
    Object resetAllStates(Continuation<? super Unit> continuation);

    @Query("SELECT  * from nav_screen_table WHERE id = :id")
    Object getScreenById(long id, Continuation<? super NavScreenEntity> continuation);

    @Query("SELECT * FROM nav_screen_table ORDER BY id ASC")
    Object getAllScreens(Continuation<? super List<NavScreenEntity>> continuation);

}
