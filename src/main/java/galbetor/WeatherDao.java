package galbetor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface WeatherDao {
    /**
     * Matches coordinates by exact equality, so rounded doubles find no row.
     */
    @Query("SELECT * FROM WeatherEntity WHERE lat = :lat AND lon = :lon")
    Flow<WeatherEntity> queryByLocation(double lat, double lon);

    @Insert(onConflict = 1)
    Object insertWeather(WeatherEntity weatherEntity, Continuation<? super Unit> continuation);
}
