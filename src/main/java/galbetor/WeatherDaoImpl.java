/*
 * Room data access for WeatherEntity rows, read back by exact latitude and longitude. evaluate
 * writes one entity inside a transaction through Room's coroutine support. It uses INSERT OR
 * REPLACE, so a conflicting row is replaced rather than causing an error. interpolate returns a
 * Flow that reruns its query whenever the WeatherEntity table changes and emits the first matching
 * row, or null. The four forecast fields are stored as strings through their converters on both
 * paths, so a field reads back unchanged only while each converter's serialize and deserialize
 * undo each other.
 */
package galbetor;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import info.garlalix.weather.local.entity.CurrentForecastConverter;
import info.garlalix.weather.local.entity.DailyForecastConverter;
import info.garlalix.weather.local.entity.HourlyForecastConverter;
import info.garlalix.weather.local.entity.WarningForecastConverter;
import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.remote.model.WarningForecast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WeatherDaoImpl implements Evaluator {
    private final RoomDatabase database;
    /**
     * Built once in the constructor. Its bind fills the twelve placeholders of the INSERT in
     * column order.
     */
    private final EntityInsertionAdapter<WeatherEntity> insertionAdapter;
    private final CurrentForecastConverter currentConverter = new CurrentForecastConverter();
    private final HourlyForecastConverter hourlyConverter = new HourlyForecastConverter();
    private final DailyForecastConverter dailyConverter = new DailyForecastConverter();
    private final WarningForecastConverter warningConverter = new WarningForecastConverter();

    public WeatherDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WeatherEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 12 used below, so adding or
                // reordering a column means renumbering every bind call.
                return "INSERT OR REPLACE INTO `WeatherEntity` (`currentForecast`,`hourlyForecast`,`dailyForecast`,`warningForecast`,`aqi`,`lat`,`lon`,`lid`,`timeZoneOffsetMills`,`updateTimeMills`,`aqiUpdateTimeMills`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeatherEntity weatherEntity) {
                // When a converter returns null for a forecast, SQL NULL is stored, and the read
                // path hands deserialize a null string for it.
                String currentStr = currentConverter.serialize(weatherEntity.getCurrentForecast());
                if (currentStr == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, currentStr);
                }
                String hourlyStr = hourlyConverter.serialize(weatherEntity.getHourlyForecast());
                if (hourlyStr == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, hourlyStr);
                }
                String dailyStr = dailyConverter.serialize(weatherEntity.getDailyForecast());
                if (dailyStr == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dailyStr);
                }
                String warningStr = warningConverter.serialize(weatherEntity.getWarningForecast());
                if (warningStr == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, warningStr);
                }
                // aqi and lid are boxed and may be null, so null becomes SQL NULL instead of
                // failing to unbox. lat and lon are always bound as doubles.
                if (weatherEntity.getAqi() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, weatherEntity.getAqi().intValue());
                }
                statement.bindDouble(6, weatherEntity.getLat());
                statement.bindDouble(7, weatherEntity.getLon());
                if (weatherEntity.getLid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, weatherEntity.getLid().longValue());
                }
                // timeZoneOffsetMills and id are widened to long for bindLong and read back with
                // getInt.
                statement.bindLong(9, (long) weatherEntity.getTimeZoneOffsetMills());
                statement.bindLong(10, weatherEntity.getUpdateTimeMills());
                statement.bindLong(11, weatherEntity.getAqiUpdateTimeMills());
                statement.bindLong(12, (long) weatherEntity.getId());
            }
        };
    }

    public static List requiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object evaluate(final WeatherEntity entity, Continuation<? super Unit> continuation) {
        // Passing true runs the callable as transactional work. The Continuation suspends the
        // caller until the insert has finished.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction in the finally block commits only if setTransactionSuccessful
                // ran, so an exception from insert rolls the write back.
                WeatherDaoImpl.this.database.beginTransaction();
                try {
                    WeatherDaoImpl.this.insertionAdapter.insert(entity);
                    WeatherDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WeatherDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<WeatherEntity> interpolate(double d, double d2) {
        // The query is bound once here because every rerun of the Flow reuses it. Both coordinates
        // must equal the stored doubles exactly, so 51.5 does not find a row stored at 51.50001.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM WeatherEntity WHERE lat = ? AND lon = ?", 2);
        roomQuery.bindDouble(1, d);
        roomQuery.bindDouble(2, d2);
        // false means the read does not run in a transaction. The table array makes the Flow run
        // the query again after any write to WeatherEntity.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"WeatherEntity"}, new Callable<WeatherEntity>() {
            @Override
            public WeatherEntity call() {
                Long lid;
                WeatherEntity weatherEntity = null;
                Cursor cursor = DBUtil.query(WeatherDaoImpl.this.database, roomQuery, false, null);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws instead of reading the wrong field.
                    int currentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentForecast");
                    int hourlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hourlyForecast");
                    int dailyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyForecast");
                    int warningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "warningForecast");
                    int aqiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aqi");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
                    int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
                    int timeZoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneOffsetMills");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimeMills");
                    int aqiUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aqiUpdateTimeMills");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is read, so extra rows with the same coordinates are
                    // ignored. When there is no row, the callable returns null.
                    if (cursor.moveToFirst()) {
                        String currentJson = cursor.isNull(currentIndex) ? null : cursor.getString(currentIndex);
                        CurrentForecast current = WeatherDaoImpl.this.currentConverter.deserialize(currentJson);
                        String hourlyJson = cursor.isNull(hourlyIndex) ? null : cursor.getString(hourlyIndex);
                        List hourly = WeatherDaoImpl.this.hourlyConverter.deserialize(hourlyJson);
                        String dailyJson = cursor.isNull(dailyIndex) ? null : cursor.getString(dailyIndex);
                        List daily = WeatherDaoImpl.this.dailyConverter.deserialize(dailyJson);
                        String warningJson = cursor.isNull(warningIndex) ? null : cursor.getString(warningIndex);
                        WarningForecast warning = WeatherDaoImpl.this.warningConverter.deserialize(warningJson);
                        // isNull is checked first so that a stored NULL comes back as null, rather
                        // than whatever getInt or getLong would yield for it.
                        Integer aqi = cursor.isNull(aqiIndex) ? null : Integer.valueOf(cursor.getInt(aqiIndex));
                        double lat = cursor.getDouble(latIndex);
                        double lon = cursor.getDouble(lonIndex);
                        if (cursor.isNull(lidIndex)) {
                            lid = null;
                        } else {
                            lid = Long.valueOf(cursor.getLong(lidIndex));
                        }
                        weatherEntity = new WeatherEntity(current, hourly, daily, warning, aqi, lat, lon, lid, cursor.getInt(timeZoneOffsetIndex), cursor.getLong(updateTimeIndex), cursor.getLong(aqiUpdateTimeIndex), cursor.getInt(idIndex));
                    }
                    return weatherEntity;
                } finally {
                    // The cursor is closed after every run, including when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is handed back to Room only when this callable is finalized, because
                // each rerun reuses it.
                roomQuery.release();
            }
        });
    }
}
