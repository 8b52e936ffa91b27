/*
 * Room database implementation at schema version 1 with the single table HideNotificationBean.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table
 * and stores the identity hash that Room compares on each open. onOpen records the open database
 * and starts the invalidation tracker, which lets DAO LiveData queries refresh. The DAO is created
 * lazily and shared, and clearAllTables empties the table and then compacts the file.
 */
package com.calculator.velrevel.db;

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

import app.velrevel.notify.dao.HideNotificationDao;
import app.velrevel.notify.dao.HideNotificationDaoImpl;
import app.text.TextHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InnerDatabase_Impl extends 
        InnerDatabase {
    /**
     * volatile lets the unlocked fast-path read in getHideNotificationDao see a fully constructed
     * instance.
     */
    public volatile HideNotificationDao hideNotificationDao;

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to Delegate is the schema version this helper creates and validates
        // against.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The composite PRIMARY KEY(id, packageName) is what the DAO's id-plus-package
                // queries rely on.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `HideNotificationBean` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT, `content` TEXT, `iconId` INTEGER, `bigBitmap` TEXT, `isClearable` INTEGER NOT NULL, `count` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `postTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `packageName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at that fixed id, so recreating the tables
                // overwrites the stored hash instead of adding a second row. The string must be
                // the same as the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a153a5473dd5db5f432b175d52be3e13')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for destructive migration. The table is dropped first, then each registered
                // callback is told about it.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `HideNotificationBean`");
                // mCallbacks is null when no callbacks were registered, so each callback loop is
                // guarded.
                if (InnerDatabase_Impl.this.mCallbacks != null) {
                    int size = InnerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InnerDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (InnerDatabase_Impl.this.mCallbacks != null) {
                    int size = InnerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InnerDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database and invalidation tracker are set up before user onOpen callbacks
                // run, so a callback that queries or observes already works.
                InnerDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                InnerDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (InnerDatabase_Impl.this.mCallbacks != null) {
                    int size = InnerDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        InnerDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before a migration runs; with no FTS tables there are
                // none to drop.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema. The fourth Column argument is the primary-key position: 1 for
                // id and 2 for packageName match the key order, and 0 means the column is not in
                // the key.
                HashMap hashMap = new HashMap(11);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                hashMap.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0, null, 1));
                hashMap.put("bigBitmap", new TableInfo.Column("bigBitmap", "TEXT", false, 0, null, 1));
                hashMap.put("isClearable", new TableInfo.Column("isClearable", "INTEGER", true, 0, null, 1));
                hashMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                hashMap.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
                // postTime goes through TextHelper.putColumnAndCreateSet, whose returned set
                // becomes TableInfo's foreign-key argument and so also takes part in the
                // comparison below.
                HashSet putColumnAndCreateSet = TextHelper.putColumnAndCreateSet(hashMap, "postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, 1), 0);
                TableInfo tableInfo = new TableInfo("HideNotificationBean", hashMap, putColumnAndCreateSet, new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "HideNotificationBean");
                // TableInfo equality compares name, columns and foreign keys. A column on disk
                // with a different type, nullability or key position fails, and the returned
                // message lists expected and found schemas side by side.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "HideNotificationBean(com.calculator.velrevel.hidenotify.bean.HideNotificationBean).\n"+" Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "a153a5473dd5db5f432b175d52be3e13", "6fd38ced7759be670a44e61871c9d4dd")).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    public InvalidationTracker createInvalidationTracker() {
        // Only HideNotificationBean is tracked, with no shadow tables or views, so only queries on
        // that table get change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "HideNotificationBean");
    }

    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, the success flag is never set, and endTransaction in finally
            // rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `HideNotificationBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint pushes the deletion into the main file. VACUUM runs only
            // outside a transaction because SQLite refuses VACUUM inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters.
        hashMap.put(HideNotificationDao.class, Collections.emptyList());
        return hashMap;
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared; the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public HideNotificationDao getHideNotificationDao() {
        HideNotificationDao hideNotificationDao2;
        // The fast path returns without locking once the DAO exists.
        if (this.hideNotificationDao != null) {
            return this.hideNotificationDao;
        }
        synchronized (this) {
            // The second check under the lock means concurrent first callers build only one
            // HideNotificationDaoImpl.
            if (this.hideNotificationDao == null) {
                this.hideNotificationDao = new HideNotificationDaoImpl(this);
            }
            hideNotificationDao2 = this.hideNotificationDao;
        }
        return hideNotificationDao2;
    }
}
