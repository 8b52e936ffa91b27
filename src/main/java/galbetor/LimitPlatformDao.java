package galbetor;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the ad platforms under a show limit (table limit_platforms); LimitPlatformDaoImpl
 * is its generated implementation.
 */
@Dao
public interface LimitPlatformDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LimitPlatform> objects);

    @Delete
    int deleteList(List<LimitPlatform> objects);

    @Query("SELECT * FROM LIMIT_PLATFORMS ORDER BY PLATFORM_ID")
    LiveData<List<LimitPlatform>> observeAll();

    @Query("DELETE FROM LIMIT_PLATFORMS")
    void deleteAll();
}
