/*
 * Room Migration objects, each taking a database from one schema version to a later one with raw
 * SQL. Most steps either add columns with defaults or rebuild a table by copying rows into a temp
 * table, dropping the old one and renaming. MIGRATION_1_3 takes a version-1 database straight to
 * the version-3 shape, as an alternative to 1_2 followed by 2_3. Both migrations that start at
 * version 1 also enqueue a one-time LinkDataInitWork job after creating their tables.
 */
package com.calculator.velrevel.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.browser.work.LinkDataInitWork;

/**
 * Room schema migrations, one per version step.
 */
public final class MigrationsHelper {

    /**
     * Creates four tables. In this version link_table and favor_table use url itself as the
     * primary key.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Rows inserted without time_stamp get SQLite's CURRENT_TIMESTAMP, the current UTC
            // date-time string.
            database.execSQL("CREATE TABLE IF NOT EXISTS link_table (url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, \n                    PRIMARY KEY(url))\n                    ");
            database.execSQL("CREATE TABLE IF NOT EXISTS favor_table (url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, \n                    PRIMARY KEY(url))\n                    ");
            database.execSQL("CREATE TABLE IF NOT EXISTS icon_table (domain TEXT NOT NULL, icon TEXT, PRIMARY KEY(domain))\n                    ");
            // action is backquoted because ACTION is an SQLite keyword; the quotes keep it read as
            // a column name.
            database.execSQL("CREATE TABLE IF NOT EXISTS task_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, path TEXT NOT NULL, file_name TEXT NOT NULL, \n                        status INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, fileType INTEGER NOT NULL, mimeType TEXT NOT NULL, \n                        priority INTEGER NOT NULL DEFAULT 10, total INTEGER NOT NULL DEFAULT 0, progress INTEGER NOT NULL DEFAULT 0, \n                        hideFileId INTEGER NOT NULL DEFAULT 0, timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)\n                    ");
            // enqueue only schedules the work, so LinkDataInitWork runs later, after this
            // migration has returned.
            OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(LinkDataInitWork.class).build();
            // A Migration receives only the database, so the context comes from the application's
            // companion.
            WorkManager.getInstance(VelreVelApplication.Companion.getContext()).enqueue(build);
        }
    };


    /**
     * Builds link_table and favor_table directly in the version-3 shape with an autoincrement id,
     * so no row copy is needed.
     */
    public static final Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS link_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            database.execSQL("CREATE TABLE IF NOT EXISTS favor_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            database.execSQL("CREATE TABLE IF NOT EXISTS icon_table (domain TEXT NOT NULL, icon TEXT, PRIMARY KEY(domain))\n                    ");
            database.execSQL("CREATE TABLE IF NOT EXISTS task_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, path TEXT NOT NULL, file_name TEXT NOT NULL, \n                        status INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, fileType INTEGER NOT NULL, mimeType TEXT NOT NULL, \n                        priority INTEGER NOT NULL DEFAULT 10, total INTEGER NOT NULL DEFAULT 0, progress INTEGER NOT NULL DEFAULT 0, \n                        hideFileId INTEGER NOT NULL DEFAULT 0, timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)\n                    ");
            OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(LinkDataInitWork.class).build();
            WorkManager.getInstance(VelreVelApplication.Companion.getContext()).enqueue(build);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // ALTER TABLE cannot change a primary key, so favor_table is rebuilt: create the temp
            // table with an id key, copy, drop, rename. Dropping must come after the copy or the
            // rows are lost, and the rename comes last so the name is free.
            database.execSQL("CREATE TABLE IF NOT EXISTS favor_temp_table(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            // id is left out of the copy, so every row gets a fresh autoincrement id; two old rows
            // end up with ids 1 and 2.
            database.execSQL("INSERT INTO favor_temp_table(url, title, time_stamp) SELECT url, title, time_stamp  FROM favor_table");
            database.execSQL("DROP TABLE favor_table");
            database.execSQL("ALTER TABLE favor_temp_table RENAME TO favor_table");

            // link_table goes through the same rebuild sequence as favor_table above.
            database.execSQL("CREATE TABLE IF NOT EXISTS link_temp_table(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            database.execSQL("INSERT INTO link_temp_table(url, title, time_stamp) SELECT url, title, time_stamp  FROM link_table");
            database.execSQL("DROP TABLE link_table");
            database.execSQL("ALTER TABLE link_temp_table RENAME TO link_table");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a non-null default when adding a NOT NULL column, so every existing
            // row gets in_recycle 0.
            database.execSQL("ALTER TABLE file_table ADD COLUMN in_recycle INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE note_table ADD COLUMN in_recycle INTEGER NOT NULL DEFAULT 0");
            // id is the primary key and defaults to 0; delete_time defaults to the current
            // timestamp.
            database.execSQL("CREATE TABLE IF NOT EXISTS recycle_table (id INTEGER NOT NULL DEFAULT 0, file_type INTEGER NOT NULL DEFAULT 0, file_entity TEXT,note_bean TEXT,delete_time INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,origin_id INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(id))");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Existing file rows get an empty hide_name.
            database.execSQL("ALTER TABLE file_table ADD COLUMN hide_name TEXT NOT NULL  DEFAULT '' ");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // A backup row is identified by (userId, fileType, fileId). The id column is required
            // but is not part of the key.
            database.execSQL("CREATE TABLE IF NOT EXISTS BackupBean (userId TEXT NOT NULL, fileType INTEGER NOT NULL DEFAULT 0, \n                    fileId INTEGER NOT NULL, isAutoBackup INTEGER NOT NULL, state INTEGER NOT NULL DEFAULT 0, errorMsg TEXT NOT NULL DEFAULT '', driveId TEXT NOT NULL DEFAULT '', \n                    modifyTime INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, toBeRename INTEGER NOT NULL DEFAULT 0, toBeDelete INTEGER NOT NULL DEFAULT 0, \n                    toBeUpdate INTEGER NOT NULL DEFAULT 0, backupVersion INTEGER NOT NULL DEFAULT 1, id TEXT NOT NULL, \n                    PRIMARY KEY(userId, fileType, fileId))\n                    ");
            // Existing recycle rows get backup_fileType 0.
            database.execSQL("ALTER TABLE recycle_table ADD COLUMN backup_fileType INTEGER NOT NULL  DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Adds nav_screen_table; url and title default to empty and state to 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS nav_screen_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL DEFAULT '', title TEXT NOT NULL DEFAULT '', state INTEGER NOT NULL DEFAULT 0)");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, so the four new task_table
            // columns are added separately, each defaulting to 0 or empty.
            database.execSQL("ALTER TABLE task_table ADD COLUMN speed INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE task_table ADD COLUMN thumbnailUrl TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE task_table ADD COLUMN thumbnail TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE task_table ADD COLUMN duration INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS quick_transfer_table (\n                    fileUUID TEXT NOT NULL PRIMARY KEY,\n                    fileName TEXT NOT NULL,\n                    fileSize INTEGER NOT NULL DEFAULT 0,\n                    mimeType TEXT NOT NULL DEFAULT \"*/*\",\n                    fileThumbnail TEXT NOT NULL DEFAULT \"\",\n                    senderIp TEXT NOT NULL DEFAULT \"\",\n                    senderName TEXT NOT NULL DEFAULT \"\",\n                    senderHead INTEGER NOT NULL DEFAULT 1,\n                    isSend INTEGER NOT NULL DEFAULT 0,\n                    transferFilePath TEXT NOT NULL DEFAULT \"\",\n                    state INTEGER NOT NULL DEFAULT 0,\n                    transferLength INTEGER NOT NULL DEFAULT 0,\n                    foreignFileId INTEGER NOT NULL DEFAULT -1,\n                    createTime INTEGER NOT NULL DEFAULT 0,\n                    completeTime INTEGER NOT NULL DEFAULT 0,\n                    beginTime INTEGER NOT NULL DEFAULT 0,\n                    speed INTEGER NOT NULL DEFAULT 0)");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds task_table with the column set listed here; the thumbnail column added in
            // 7_8 is not in it, so that column does not survive the copy.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS task_table_temp(\n                    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n                    url TEXT NOT NULL DEFAULT null,\n                    path TEXT NOT NULL DEFAULT null,\n                    file_name TEXT NOT NULL DEFAULT null,\n                    status INTEGER NOT NULL DEFAULT 0,\n                    action INTEGER NOT NULL DEFAULT 0,\n                    fileType INTEGER NOT NULL DEFAULT null,\n                    mimeType TEXT NOT NULL DEFAULT null,\n                    priority INTEGER NOT NULL DEFAULT 10,\n                    progress INTEGER NOT NULL DEFAULT 0,\n                    total INTEGER NOT NULL DEFAULT 0,\n                    hideFileId INTEGER NOT NULL DEFAULT 0,\n                    timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,\n                    speed INTEGER NOT NULL DEFAULT 0,\n                    thumbnailUrl TEXT NOT NULL DEFAULT '',\n                    duration INTEGER NOT NULL DEFAULT 0\n                )");
            // Both column lists are spelled out in the same order so each value lands in its
            // matching column. id is omitted, so rows are renumbered from 1.
            database.execSQL("INSERT INTO task_table_temp(url, path, file_name, status, action, fileType, mimeType, priority, progress, total, hideFileId, timestamp, speed, thumbnailUrl, duration) SELECT  url, path, file_name, status, action, fileType, mimeType, priority, progress, total, hideFileId, timestamp, speed, thumbnailUrl, duration FROM task_table");
            database.execSQL("DROP TABLE task_table");
            // The rename runs only after the old table is dropped, so the name task_table is free.
            database.execSQL("ALTER TABLE task_table_temp RENAME TO task_table");
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Existing tasks get createTime 0.
            database.execSQL("ALTER TABLE task_table ADD COLUMN createTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Search keys are unique by text. Existing tasks get an empty originalUrl.
            database.execSQL("CREATE TABLE IF NOT EXISTS search_key_table (searchKey TEXT NOT NULL DEFAULT null, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY(searchKey))");
            database.execSQL("ALTER TABLE task_table ADD COLUMN originalUrl TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Adds four quick_transfer_table columns one statement at a time; existing rows get 0
            // or an empty string.
            database.execSQL("ALTER TABLE quick_transfer_table ADD COLUMN fileType INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE quick_transfer_table ADD COLUMN toName TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE quick_transfer_table ADD COLUMN connectedTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE quick_transfer_table ADD COLUMN sendOrReceiveTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Creates file_album; create_time defaults to the current timestamp and sort_type to
            // 1.
            database.execSQL("\n                CREATE TABLE IF NOT EXISTS file_album(\n                    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n                    file_type INTEGER NOT NULL DEFAULT 0,\n                    name TEXT NOT NULL DEFAULT '',\n                    create_time INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,\n                    sort_type INTEGER NOT NULL DEFAULT 1,\n                    is_deleted INTEGER NOT NULL DEFAULT 0\n                )");
            // The unique index allows albums (1, Trip) and (2, Trip), but rejects a second (1,
            // Trip).
            database.execSQL("CREATE UNIQUE INDEX index_file_album_file_type_name on file_album (file_type, name)");
            database.execSQL("ALTER TABLE file_table ADD COLUMN is_download INTEGER NOT NULL DEFAULT 0");
            // This must run before the next statement overwrites parent_id. A row with parent_id 2
            // ends with is_download 1 and parent_id 1; a row with parent_id 5 ends with
            // is_download 0 and parent_id 1.
            database.execSQL("UPDATE file_table SET is_download=1 WHERE parent_id = 2");
            // With no WHERE clause, every file row is moved under parent 1.
            database.execSQL("UPDATE file_table SET parent_id=1");
        }
    };

    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override // androidx.room.migration.Migration
        public void migrate(SupportSQLiteDatabase database) {
            // Existing albums get is_asc 0.
            database.execSQL("ALTER TABLE file_album ADD COLUMN is_asc INTEGER NOT NULL DEFAULT 0");
        }
    };
}
