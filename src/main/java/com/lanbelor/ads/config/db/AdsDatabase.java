/*
 * Room database at schema version 3 with the LimitPlatform and AdImpressionInfo entities, opened
 * once per process through getInstance. Two migrations step older files forward: 1 to 2 creates
 * the impression table, and 2 to 3 adds four columns to it. AdsDatabase_Impl supplies the DAO
 * accessors and the schema checks.
 */
package com.lanbelor.ads.config.db;

import galbetor.AdEventDao;
import galbetor.AdImpressionInfo;
import galbetor.LimitPlatform;
import galbetor.RecordDao;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@Database(entities = {LimitPlatform.class, AdImpressionInfo.class}, version = 3)
public abstract class AdsDatabase extends RoomDatabase {
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `AdImpressionInfo` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "`unit_id` TEXT," +
                    "`value` REAL NOT NULL," +
                    "`timestamp` INTEGER NOT NULL)");
        }
    };

    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a default, hence DEFAULT 0 on
            // ad_format and platform_id, and existing rows take 0. The resulting columns must
            // match what AdsDatabase_Impl validates.
            database.execSQL("ALTER TABLE `AdImpressionInfo` ADD COLUMN `chain_id` TEXT");

            database.execSQL("ALTER TABLE `AdImpressionInfo` ADD " +
                    " COLUMN `ad_format` INTEGER DEFAULT 0 NOT NULL");

            database.execSQL("ALTER TABLE `AdImpressionInfo` ADD COLUMN `placement_id` TEXT");

            database.execSQL("ALTER TABLE `AdImpressionInfo` ADD COLUMN `platform_id` INTEGER DEFAULT 0 NOT NULL");
        }
    };

    private static volatile AdsDatabase instance;

    // Double-checked locking over the volatile field builds one instance. Only the first caller's
    // context is used, reduced to its application context.
    public static AdsDatabase getInstance(Context context) {
        if (null == instance) {
            synchronized (AdsDatabase.class) {
                if (null == instance) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AdsDatabase.class, "_lib_ads.db")
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AdEventDao limitPlatformDao();

    public abstract RecordDao adImpressionDao();

}
