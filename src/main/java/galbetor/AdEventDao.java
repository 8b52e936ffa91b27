package galbetor;

import androidx.room.Dao;
import androidx.room.Update;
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

    /** Stores the given events' new values (matched by id); answers how many rows changed. */
    @Update
    int updatePrices(Set<AdImpressionInfo> entities);
}
