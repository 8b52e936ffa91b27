/*
 * Upgrades the app's Room database one schema version at a time, from 1 up to 23, with one private
 * Migration object per step. getMigrations gathers all of them into one array. Each migrate body
 * runs raw SQL on the SupportSQLiteDatabase that Room passes in. Most steps add columns with
 * defaults or create tables. Steps that must change keys or remove columns rebuild the table:
 * create a temp copy, copy rows across, drop the old table, rename the copy. The two version-1
 * steps also enqueue a WorkManager job after their tables exist, and the 21-to-22 step reads
 * recycle rows into memory before dropping their table.
 */
package com.calculator.velrevel.db

import androidx.room.migration.Migration
import androidx.room.util.getColumnIndex
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.work.LinkDataInitWork

/**
 * Room checks the schema after the migrations run, so each step's SQL must give exactly the
 * tables, columns, defaults and indexes that the entities expect at that step's end version.
 */
object MigrationsHelper {

    /**
     * Creates the four tables that version 2 adds. CREATE TABLE IF NOT EXISTS means an existing
     * table with the same name is left alone instead of making the step fail.
     */
    private val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // url is the primary key here, so at version 2 link_table holds at most one row per
            // url. migration2To3 later swaps this key for an id column.
            val createLinkTable = """CREATE TABLE IF NOT EXISTS link_table (url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, 
                    PRIMARY KEY(url))
                    """

            database.execSQL(createLinkTable)

            val createFavorTable = """CREATE TABLE IF NOT EXISTS favor_table (url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, 
                    PRIMARY KEY(url))
                    """

            database.execSQL(createFavorTable)

            // icon_table holds one row per domain, and icon may be NULL.
            val createIconTable = """CREATE TABLE IF NOT EXISTS icon_table (domain TEXT NOT NULL, icon TEXT, PRIMARY KEY(domain))
                    """
            database.execSQL(createIconTable)

            // 还有个下载表格
            val createDownloadTable = """CREATE TABLE IF NOT EXISTS task_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, path TEXT NOT NULL, file_name TEXT NOT NULL, 
                        status INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, fileType INTEGER NOT NULL, mimeType TEXT NOT NULL, 
                        priority INTEGER NOT NULL DEFAULT 10, total INTEGER NOT NULL DEFAULT 0, progress INTEGER NOT NULL DEFAULT 0, 
                        hideFileId INTEGER NOT NULL DEFAULT 0, timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)
                    """

            // In task_table, status, action, total and progress default to 0 and priority defaults
            // to 10. fileType and mimeType have no default, so every insert must supply them.
            database.execSQL(createDownloadTable)

            // Schedule initial link data population in the background
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<LinkDataInitWork>()
                    .build()
            // The worker is enqueued only after all tables exist. WorkManager runs it
            // asynchronously, outside this migration. VelreVelApplication.appContext must already be
            // available when Room opens the database.
            WorkManager.getInstance(VelreVelApplication.appContext).enqueue(workRequest)
        }
    }

    /**
     * Direct path from 1 to 3. It creates link_table and favor_table with the id AUTOINCREMENT key
     * that migration2To3 introduces, and the same icon_table and task_table as migration1To2. A
     * version-1 database therefore ends with the same version-3 schema whether it goes straight to
     * 3 or goes through 2.
     */
    private val migration1To3 = object : Migration(1, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val createLinkTable =
                """CREATE TABLE IF NOT EXISTS link_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)"""
            database.execSQL(createLinkTable)

            val createFavorTable =
                """CREATE TABLE IF NOT EXISTS favor_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)"""

            database.execSQL(createFavorTable)

            val createIconTable =
                """CREATE TABLE IF NOT EXISTS icon_table (domain TEXT NOT NULL, icon TEXT, PRIMARY KEY(domain))
                    """
            database.execSQL(createIconTable)

            // 还有个下载表格
            val createDownloadTable =
                """CREATE TABLE IF NOT EXISTS task_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, path TEXT NOT NULL, file_name TEXT NOT NULL, 
                        status INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, fileType INTEGER NOT NULL, mimeType TEXT NOT NULL, 
                        priority INTEGER NOT NULL DEFAULT 10, total INTEGER NOT NULL DEFAULT 0, progress INTEGER NOT NULL DEFAULT 0, 
                        hideFileId INTEGER NOT NULL DEFAULT 0, timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)
                    """

            database.execSQL(createDownloadTable)

            // Schedule initial link data population in the background
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<LinkDataInitWork>()
                    .build()
            // Enqueues the same LinkDataInitWork request as migration1To2, after all four tables
            // are created, under the same appContext requirement.
            WorkManager.getInstance(VelreVelApplication.appContext).enqueue(workRequest)
        }
    }

    /**
     * Replaces the url primary key of favor_table and link_table with an id AUTOINCREMENT key.
     * SQLite's ALTER TABLE cannot change a primary key, so each table is rebuilt through a temp
     * table.
     */
    private val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 更换favorite 表结构， 其中删除url的主键  新增 id自增主键
            val createFavorTable =
                """CREATE TABLE IF NOT EXISTS favor_temp_table(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)"""

            database.execSQL(createFavorTable)

            // id is left out of the column list, so AUTOINCREMENT gives the copied rows new ids 1,
            // 2, 3 and so on, in the order the SELECT returns them. From here on, several rows may
            // share a url.
            val insertSql = """INSERT INTO favor_temp_table(url, title, time_stamp) SELECT url, title, time_stamp  FROM favor_table"""
            database.execSQL(insertSql)

            // The old table has to be dropped before the rename, because the name favor_table is
            // taken until it is gone.
            val dropTableSql = """DROP TABLE favor_table"""
            database.execSQL(dropTableSql)

            val alterTableSql = """ALTER TABLE favor_temp_table RENAME TO favor_table"""
            database.execSQL(alterTableSql)

            // 更换 link 表结构， 其中删除url的主键  新增 id自增主键
            val createLinkTable =
                """CREATE TABLE IF NOT EXISTS link_temp_table(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT NOT NULL, time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)"""

            database.execSQL(createLinkTable)

            // Same copy as for favor_table: url, title and time_stamp are kept, and each row gets
            // a fresh id.
            val insertLinkSql = """INSERT INTO link_temp_table(url, title, time_stamp) SELECT url, title, time_stamp  FROM link_table"""
            database.execSQL(insertLinkSql)

            val dropLinkTableSql = """DROP TABLE link_table"""
            // Drop comes before the rename so that link_temp_table can take the name link_table.
            database.execSQL(dropLinkTableSql)

            val alterLinkTableSql = """ALTER TABLE link_temp_table RENAME TO link_table"""
            database.execSQL(alterLinkTableSql)
        }
    }

    /**
     * Adds an in_recycle flag to file_table and note_table, and existing rows get 0 from the
     * default. It also creates recycle_table, keyed by id.
     */
    private val migration3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 原始表格需要添加字段来标识在回收站
            database.execSQL("ALTER TABLE file_table ADD COLUMN in_recycle INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE note_table ADD COLUMN in_recycle INTEGER NOT NULL DEFAULT 0")

            // 创建回收站表格
            database.execSQL("CREATE TABLE IF NOT EXISTS recycle_table " +
                    "(id INTEGER NOT NULL DEFAULT 0, " +
                    "file_type INTEGER NOT NULL DEFAULT 0, " +
                    "file_entity TEXT," +
                    "note_bean TEXT," +
                    "delete_time INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                    "origin_id INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY(id)" +
                    ")")
        }
    }

    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增的字段需要不为空，这里设置默认值为空字符串
            database.execSQL("ALTER TABLE file_table ADD COLUMN hide_name TEXT NOT NULL  DEFAULT '' ")
        }
    }

    /**
     * BackupBean has a composite key, so there is one row per (userId, fileType, fileId). Its id
     * column is TEXT and is not part of that key.
     */
    private val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增备份表，回收站表添加 backup_fileType 字段
            val backupTable = """CREATE TABLE IF NOT EXISTS BackupBean (userId TEXT NOT NULL, fileType INTEGER NOT NULL DEFAULT 0, 
                    fileId INTEGER NOT NULL, isAutoBackup INTEGER NOT NULL, state INTEGER NOT NULL DEFAULT 0, errorMsg TEXT NOT NULL DEFAULT '', driveId TEXT NOT NULL DEFAULT '', 
                    modifyTime INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, toBeRename INTEGER NOT NULL DEFAULT 0, toBeDelete INTEGER NOT NULL DEFAULT 0, 
                    toBeUpdate INTEGER NOT NULL DEFAULT 0, backupVersion INTEGER NOT NULL DEFAULT 1, id TEXT NOT NULL, 
                    PRIMARY KEY(userId, fileType, fileId))
                    """
            database.execSQL(backupTable)

            // Existing recycle_table rows get backup_fileType 0.
            database.execSQL("ALTER TABLE recycle_table ADD COLUMN backup_fileType INTEGER NOT NULL  DEFAULT 0")
        }
    }

    /**
     * Rows inserted into nav_screen_table without url, title or state get '', '' and 0.
     */
    private val migration6To7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            val navScreenTable =
                """CREATE TABLE IF NOT EXISTS nav_screen_table (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL DEFAULT '', title TEXT NOT NULL DEFAULT '', state INTEGER NOT NULL DEFAULT 0)"""
            database.execSQL(navScreenTable)
        }
    }

    /**
     * SQLite allows only one ADD COLUMN per ALTER TABLE statement, so each of the four new columns
     * needs its own execSQL call. Existing tasks get 0 or '' in each.
     */
    private val migration7To8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // task_table表中，新增了速度、缩略图url、本地缩略图、时长
            database.execSQL("ALTER TABLE task_table ADD COLUMN speed INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE task_table ADD COLUMN thumbnailUrl TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE task_table ADD COLUMN thumbnail TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE task_table ADD COLUMN duration INTEGER NOT NULL DEFAULT 0")

        }
    }

    private val migration8To9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新增 QuickTransfer Table
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS quick_transfer_table (
                    fileUUID TEXT NOT NULL PRIMARY KEY,
                    fileName TEXT NOT NULL,
                    fileSize INTEGER NOT NULL DEFAULT 0,
                    mimeType TEXT NOT NULL DEFAULT "*/*",
                    fileThumbnail TEXT NOT NULL DEFAULT "",
                    senderIp TEXT NOT NULL DEFAULT "",
                    senderName TEXT NOT NULL DEFAULT "",
                    senderHead INTEGER NOT NULL DEFAULT 1,
                    isSend INTEGER NOT NULL DEFAULT 0,
                    transferFilePath TEXT NOT NULL DEFAULT "",
                    state INTEGER NOT NULL DEFAULT 0,
                    transferLength INTEGER NOT NULL DEFAULT 0,
                    foreignFileId INTEGER NOT NULL DEFAULT -1,
                    createTime INTEGER NOT NULL DEFAULT 0,
                    completeTime INTEGER NOT NULL DEFAULT 0,
                    beginTime INTEGER NOT NULL DEFAULT 0,
                    speed INTEGER NOT NULL DEFAULT 0)"""
            )
        }
    }

    /**
     * Rebuilds task_table to remove the thumbnail column while keeping thumbnailUrl, speed and
     * duration from migration7To8.
     */
    private val migration9To10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 重建 task_table，去掉 thumbnail 字段

            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS task_table_temp(
                    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    url TEXT NOT NULL DEFAULT null,
                    path TEXT NOT NULL DEFAULT null,
                    file_name TEXT NOT NULL DEFAULT null,
                    status INTEGER NOT NULL DEFAULT 0,
                    action INTEGER NOT NULL DEFAULT 0,
                    fileType INTEGER NOT NULL DEFAULT null,
                    mimeType TEXT NOT NULL DEFAULT null,
                    priority INTEGER NOT NULL DEFAULT 10,
                    progress INTEGER NOT NULL DEFAULT 0,
                    total INTEGER NOT NULL DEFAULT 0,
                    hideFileId INTEGER NOT NULL DEFAULT 0,
                    timestamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,
                    speed INTEGER NOT NULL DEFAULT 0,
                    thumbnailUrl TEXT NOT NULL DEFAULT '',
                    duration INTEGER NOT NULL DEFAULT 0
                )"""
            )

            // thumbnail and id are the only version-9 columns missing from both lists. thumbnail
            // values are dropped, and each copied row gets a new id from AUTOINCREMENT in SELECT
            // order. For example, tasks with ids 4 and 9 come out as 1 and 2 in the empty temp
            // table.
            database.execSQL("INSERT INTO task_table_temp(url, path, file_name, status, action, " +
                    "fileType, mimeType, priority, progress, total, hideFileId, timestamp, speed, thumbnailUrl, duration) " +
                    "SELECT  url, path, file_name, status, action, fileType, mimeType, priority, progress, " +
                    "total, hideFileId, timestamp, speed, thumbnailUrl, duration " +
                    "FROM task_table")

            // The old table must go before the rename can reuse the name task_table.
            database.execSQL("DROP TABLE task_table")

            database.execSQL("ALTER TABLE task_table_temp RENAME TO task_table")
        }
    }

    /**
     * Existing tasks get createTime 0.
     */
    private val migration10To11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // task_table表中，新增了创建时间
            database.execSQL("ALTER TABLE task_table " +
                    "ADD COLUMN createTime INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * search_key_table is keyed by searchKey, so each search string has at most one row. This step
     * also adds originalUrl to task_table, with '' for existing rows.
     */
    private val migration11To12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS search_key_table (" +
                        "searchKey TEXT NOT NULL DEFAULT null, " +
                        "time_stamp INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                        "PRIMARY KEY(searchKey)" +
                        ")"
            )
            database.execSQL("ALTER TABLE task_table " +
                    "ADD COLUMN originalUrl TEXT NOT NULL DEFAULT ''")

        }
    }

    /**
     * Adds four columns to quick_transfer_table. Existing transfers get fileType 0, toName '' and
     * 0 for both time columns.
     */
    private val migration12To13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE quick_transfer_table " +
                    "ADD COLUMN fileType INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE quick_transfer_table " +
                    "ADD COLUMN toName TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE quick_transfer_table " +
                    "ADD COLUMN connectedTime INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE quick_transfer_table " +
                    "ADD COLUMN sendOrReceiveTime INTEGER NOT NULL DEFAULT 0")

        }
    }

    /**
     * Creates file_album, gives file_table an is_download flag, and moves every file under
     * parent_id 1.
     */
    private val migration13To14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 添加文件专辑表
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS file_album(
                    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    file_type INTEGER NOT NULL DEFAULT 0,
                    name TEXT NOT NULL DEFAULT '',
                    create_time INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,
                    sort_type INTEGER NOT NULL DEFAULT 1,
                    is_deleted INTEGER NOT NULL DEFAULT 0
                )""")

            // The unique index allows only one album per (file_type, name) pair. An insert that
            // repeats a pair fails unless it uses a conflict strategy. The index name follows
            // Room's index_<table>_<columns> pattern, which the schema check compares against.
            database.execSQL("CREATE UNIQUE INDEX index_file_album_file_type_name on file_album (file_type, name)")

            database.execSQL("ALTER TABLE file_table ADD COLUMN is_download INTEGER NOT NULL DEFAULT 0")
            // This must run before the parent_id reset on the next statement, or no row would
            // still have parent_id 2. For example, a file with parent_id 2 ends with is_download 1
            // and parent_id 1, and a file with parent_id 5 ends with is_download 0 and parent_id
            // 1.
            database.execSQL("UPDATE file_table SET is_download=1 WHERE parent_id = 2")

            // There is no WHERE clause, so every row in file_table, whatever its previous parent,
            // gets parent_id 1.
            database.execSQL("UPDATE file_table SET parent_id=1")
        }
    }

    /**
     * Existing albums get is_asc 0.
     */
    private val migration14To15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 添加文件专辑排列方向
            database.execSQL("ALTER TABLE file_album " +
                    "ADD COLUMN is_asc INTEGER NOT NULL DEFAULT 0")

        }
    }

    /**
     * UserPref stores one text value per prefKey, and prefValue defaults to ''.
     */
    private val migration15To16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // UserPref
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS UserPref(
                    prefKey TEXT NOT NULL PRIMARY KEY,
                    prefValue TEXT NOT NULL DEFAULT ''
                )""")

        }
    }

    /**
     * Adds email and gesture to cal_table, each '' for existing rows.
     */
    private val migration16To17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE cal_table ADD COLUMN email TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE cal_table ADD COLUMN gesture TEXT NOT NULL DEFAULT ''")

        }
    }

    /**
     * Adds three integer columns to cal_table, each 0 for existing rows.
     */
    private val migration17To18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE cal_table ADD COLUMN calm_time INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE cal_table ADD COLUMN answer_fail_time INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE cal_table ADD COLUMN current_answer INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing rows get use_fingerprint 0. migration20To21 copies these values as they are and
     * changes only the default for later inserts.
     */
    private val migration18To19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE cal_table ADD COLUMN use_fingerprint INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing rows get no_net_force_warn ''. The column disappears again in migration20To21,
     * which does not copy it.
     */
    private val migration19To20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE cal_table ADD COLUMN no_net_force_warn TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Rebuilds cal_table so that use_fingerprint defaults to -1. SQLite cannot change a column
     * default with ALTER TABLE.
     */
    private val migration20To21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS cal_temp_table(\n" +
                    "                    device_id TEXT NOT NULL PRIMARY KEY, \n" +
                    "                    password TEXT NOT NULL, \n" +
                    "                    question TEXT NOT NULL DEFAULT '',\n" +
                    "                    answer TEXT NOT NULL DEFAULT '',\n" +
                    "                    locked_stamp INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    email_stamp INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    random_code INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    email TEXT NOT NULL DEFAULT '',\n" +
                    "                    gesture TEXT NOT NULL DEFAULT '',\n" +
                    "                    calm_time INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    answer_fail_time INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    current_answer INTEGER NOT NULL DEFAULT 0,\n" +
                    "                    use_fingerprint INTEGER NOT NULL DEFAULT -1\n" +
                    "                    )")
            // Thirteen columns are copied by name. no_net_force_warn is in neither list, so its
            // values are lost with the old table. A row that had use_fingerprint 0 keeps 0, and
            // only rows inserted later without the column get -1.
            database.execSQL("INSERT INTO cal_temp_table(device_id, password, " +
                    "question, answer, locked_stamp, email_stamp, random_code, email, gesture, calm_time, " +
                    "answer_fail_time, current_answer, use_fingerprint) " +
                    "SELECT device_id, password, question, answer, locked_stamp, email_stamp, random_code, email, " +
                    "gesture, calm_time, answer_fail_time, current_answer, use_fingerprint " +
                    "FROM cal_table")

            // The old table is dropped only after every row has been copied into cal_temp_table.
            database.execSQL("DROP TABLE cal_table")

            // Renaming restores the name cal_table, so code that queries cal_table keeps working.
            database.execSQL("ALTER TABLE cal_temp_table RENAME TO cal_table")
        }
    }

    /**
     * Moves recycle-bin state for files from recycle_table into a recycle_time column on
     * file_table. It then removes in_recycle from file_table and note_table and adds update_time
     * to nav_screen_table.
     */
    private val migration21To22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 将回收站中的数据进行复制，然后备份表删除
            val deleteTimeMap = mutableMapOf<Long, Long>()
            // The deletion times are read into deleteTimeMap first, because recycle_table is
            // dropped before file_table can take them.
            database.query("SELECT origin_id,file_entity,delete_time FROM recycle_table").use { cursor ->
                val originIdIndex = getColumnIndex(cursor, "origin_id")
                val fileEntityIndex = getColumnIndex(cursor, "file_entity")
                val deleteTimeIndex = getColumnIndex(cursor, "delete_time")
                while (cursor.moveToNext()) {
                    // If reading a row throws, that row is skipped silently and the loop goes on
                    // to the next one.
                    try {
                        // Only rows with a non-null file_entity are kept. Rows whose file_entity
                        // is NULL never reach deleteTimeMap.
                        val fileEntity = if (!cursor.isNull(fileEntityIndex)) {
                            cursor.getString(fileEntityIndex)
                        } else {
                            null
                        }
                        if (fileEntity != null) {
                            val originId = cursor.getLong(originIdIndex)
                            val deleteTime = cursor.getLong(deleteTimeIndex)
                            // The map is keyed by origin_id. If two recycle rows share an
                            // origin_id, the delete_time read last wins.
                            deleteTimeMap[originId] = deleteTime
                        }
                    } catch (_: Exception) {
                    }

                }
            }
            // recycle_table is dropped only after the cursor has been read and closed by use.
            database.execSQL("DROP TABLE recycle_table")
            database.execSQL("ALTER TABLE file_table " +
                    "ADD COLUMN recycle_time INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE file_table " +
                    "DROP COLUMN in_recycle")
            database.execSQL("ALTER TABLE note_table " +
                    "DROP COLUMN in_recycle")
            // 恢复 回收时间标识
            for (deleteTime in deleteTimeMap) {
                // Each entry writes its delete_time into the file_table row whose id equals the
                // origin_id. For example, entry 7 to 5000 runs UPDATE file_table SET recycle_time
                // = 5000 WHERE id = 7. Files with no entry keep the default 0.
                database.execSQL("UPDATE file_table SET recycle_time = ${deleteTime.value} WHERE id = ${deleteTime.key}")
            }

            // nav_screen_table 添加 update_time 字段
            database.execSQL("ALTER TABLE nav_screen_table ADD COLUMN update_time INTEGER NOT NULL DEFAULT 0")
        }
    }

    /** A deleted note stays in note_table, in the recycle bin while its recycle_time is set. */
    private val migration22To23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing notes get recycle_time 0.
            database.execSQL("ALTER TABLE note_table ADD COLUMN recycle_time INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * The migration fields are private, so a Migration that is not listed in this array is never
     * used. Every new step must be added here.
     */
    fun getMigrations(): Array<Migration> {
        return arrayOf(
            migration1To2, migration1To3, migration2To3, migration3To4,
            migration4To5, migration5To6, migration6To7,
            migration7To8, migration8To9, migration9To10, migration10To11,
            migration11To12, migration12To13, migration13To14, migration14To15,
            migration15To16, migration16To17, migration17To18, migration18To19,
            migration19To20, migration20To21, migration21To22, migration22To23
        )
    }

}
