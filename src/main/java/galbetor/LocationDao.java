/*
 * Room DAO for LocationEntity rows: loadLocation observes the row with a given id as a Flow, and
 * insertLocation writes a row, replacing any row whose key conflicts.
 */
package galbetor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface LocationDao {
    @Query("SELECT * FROM LocationEntity WHERE id = :id")
    Flow<LocationEntity> loadLocation(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertLocation(LocationEntity entity, Continuation<? super Unit> continuation);
}
