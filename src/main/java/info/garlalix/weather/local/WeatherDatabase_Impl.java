package info.garlalix.weather.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import galbetor.Evaluator;
import galbetor.LocationDaoImpl;
import galbetor.Resolver;
import galbetor.WeatherDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of WeatherDatabase at schema version 1: the WeatherEntity table (one
 * forecast row per id, the forecasts kept as JSON text) and the LocationEntity table (the selected
 * location at id 0).
 */
public final class WeatherDatabase_Impl extends WeatherDatabase {
    private static final String IDENTITY_HASH = "5f0b2a1c7e9d4b3a8c6e1f2d9a7b4c30";

    private volatile Evaluator weatherDao;
    private volatile Resolver locationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherEntity` (`currentForecast` TEXT NOT NULL, `hourlyForecast` TEXT NOT NULL, `dailyForecast` TEXT NOT NULL, `warningForecast` TEXT NOT NULL, `aqi` INTEGER, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `lid` INTEGER, `timeZoneOffsetMills` INTEGER NOT NULL, `updateTimeMills` INTEGER NOT NULL, `aqiUpdateTimeMills` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocationEntity` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `cityName` TEXT, `showName` TEXT, `longName` TEXT, `level1` TEXT, `level2` TEXT, `level3` TEXT, `lang` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `WeatherEntity`");
                db.execSQL("DROP TABLE IF EXISTS `LocationEntity`");
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> weather = new HashMap<>(12);
                weather.put("currentForecast", new TableInfo.Column("currentForecast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("hourlyForecast", new TableInfo.Column("hourlyForecast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("dailyForecast", new TableInfo.Column("dailyForecast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("warningForecast", new TableInfo.Column("warningForecast", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("aqi", new TableInfo.Column("aqi", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("lid", new TableInfo.Column("lid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("timeZoneOffsetMills", new TableInfo.Column("timeZoneOffsetMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("updateTimeMills", new TableInfo.Column("updateTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("aqiUpdateTimeMills", new TableInfo.Column("aqiUpdateTimeMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                weather.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo weatherInfo = new TableInfo("WeatherEntity", weather, new HashSet<>(0), new HashSet<>(0));
                TableInfo weatherRead = TableInfo.read(db, "WeatherEntity");
                if (!weatherInfo.equals(weatherRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeatherEntity(galbetor.WeatherEntity).\n Expected:\n" + weatherInfo + "\n Found:\n" + weatherRead);
                }
                HashMap<String, TableInfo.Column> location = new HashMap<>(10);
                location.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                location.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                location.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                for (String text : new String[]{"cityName", "showName", "longName", "level1", "level2", "level3", "lang"}) {
                    location.put(text, new TableInfo.Column(text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                TableInfo locationInfo = new TableInfo("LocationEntity", location, new HashSet<>(0), new HashSet<>(0));
                TableInfo locationRead = TableInfo.read(db, "LocationEntity");
                if (!locationInfo.equals(locationRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocationEntity(galbetor.LocationEntity).\n Expected:\n" + locationInfo + "\n Found:\n" + locationRead);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, "9c1e4f7a2b8d3e6f0a5c7b9d1e3f5a72")).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "WeatherEntity", "LocationEntity");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `WeatherEntity`");
            db.execSQL("DELETE FROM `LocationEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(Evaluator.class, Collections.emptyList());
        map.put(Resolver.class, Collections.emptyList());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList();
    }

    @Override
    public Evaluator weatherDao() {
        if (weatherDao != null) {
            return weatherDao;
        }
        synchronized (this) {
            if (weatherDao == null) {
                weatherDao = new WeatherDaoImpl(this);
            }
            return weatherDao;
        }
    }

    @Override
    public Resolver locationDao() {
        if (locationDao != null) {
            return locationDao;
        }
        synchronized (this) {
            if (locationDao == null) {
                locationDao = new LocationDaoImpl(this);
            }
            return locationDao;
        }
    }
}
