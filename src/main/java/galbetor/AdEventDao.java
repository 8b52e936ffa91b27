package galbetor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;
import java.util.Set;

/**
 * Room access to the stored ad impression events (table AdImpressionInfo); AdImpressionDaoImpl is
 * its generated implementation.
 */
@Dao
public interface AdEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdImpressionInfo event);

    @Query("SELECT * FROM AdImpressionInfo")
    List<AdImpressionInfo> getAll();

    /** Deletes the given events; answers how many rows went. */
    @Delete
    int deleteByIds(Set entities);
}
