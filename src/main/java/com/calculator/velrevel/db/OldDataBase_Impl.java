/*
 * Backs the app's Room database with fifteen SQLite tables and hands out three lazily built DAO
 * objects that run their queries through it. createOpenHelper wraps a schema delegate in a
 * RoomOpenHelper, and the SQLite open helper then calls back into it: createAllTables for a new
 * file, dropAllTables on a destructive fallback, onValidateSchema to compare each live table with
 * its expected shape, and onOpen to record the connection and start invalidation tracking.
 * createInvalidationTracker names the tables whose writes observers can watch, and clearAllTables
 * empties them all in one transaction before compacting the file. The DAO getters share the lock
 * on this instance and cache each DAO in a volatile field, so all callers of one getter receive
 * the same object.
 */
package com.calculator.velrevel.db;

import galbetor.CalDao;
import galbetor.RoomCalDao;
import galbetor.FileDao;
import galbetor.FileDataSource;
import galbetor.NoteDao;
import galbetor.NoteDaoImpl;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over fifteen tables at schema version 23. The table list appears in five places
 * that must stay in step: createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. A table added to one and not the others is created
 * but never validated, observed or cleared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OldDataBase_Impl extends OldDataBase {
  // Cache for getCalDao. It is volatile so the unlocked first check in that getter sees either
  // null or a fully constructed RoomCalDao, never a half-built one.
  private volatile CalDao primaryDao;

  // Cache for getNoteDao, written once under the lock on this instance and read without it
  // afterwards.
  private volatile NoteDao secondaryDao;

  // Cache for getFileDataSource; it is declared as the interface type, but the getter stores a
  // FileDao in it.
  private volatile FileDataSource tertiaryDao;

  // Room calls this while building the database to obtain the helper that opens the file. Nothing
  // touches the disk here: the callbacks in the delegate run later, when a readable or writable
  // database is first requested, and which of them run depends on whether the file is new, older
  // than version 23, or current.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 23 is the schema version; a file stored at a lower version sends RoomOpenHelper through
    // migrations and then onValidateSchema. The two strings passed after the delegate are the
    // identity hash and a legacy hash, which RoomOpenHelper compares with the row in
    // room_master_table. The first must equal the value written at the end of createAllTables, or
    // a freshly created file fails its own identity check on the next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs only when the file has no schema yet, or after dropAllTables during a destructive
      // fallback. Every statement uses IF NOT EXISTS, so running it over tables that already exist
      // leaves them and their rows in place instead of throwing. Each table's column list, types,
      // NOT NULL flags, defaults and keys must match its entry in onValidateSchema exactly, or
      // validation fails on a later open.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // title and content are the only nullable columns here. Because id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite never hands out an id that was used before, even after that row is
        // deleted; the highest id issued is kept in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`title` TEXT, `content` TEXT, `edit_temp` INTEGER NOT NULL, `recycle_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the text device_id, so the table holds at most one row per device_id, and an
        // insert that repeats an existing key violates the primary key. All thirteen columns are
        // NOT NULL with no defaults, so every insert must supply each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cal_table` (`device_id` TEXT NOT NULL, `password` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `locked_stamp` INTEGER NOT NULL, `email_stamp` INTEGER NOT NULL, `random_code` INTEGER NOT NULL, `email` TEXT NOT NULL, `gesture` TEXT NOT NULL, `calm_time` INTEGER NOT NULL, `answer_fail_time` INTEGER NOT NULL, `current_answer` INTEGER NOT NULL, `use_fingerprint` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        // url is the primary key, so each URL has one history row, unlike favor_table and
        // link_table below, which key on an integer id. The time_stamp default applies only when
        // an insert leaves the column out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`url`))");
        // Eleven NOT NULL data columns plus an AUTOINCREMENT id; with no column defaults, an
        // insert has to supply all eleven.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_table` (`name` TEXT NOT NULL, `path` TEXT NOT NULL, `hide_name` TEXT NOT NULL, `parent_id` INTEGER NOT NULL, `mime_type` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `source_from` INTEGER NOT NULL, `is_download` INTEGER NOT NULL, `recycle_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A composite index serves lookups that filter on its leading columns. For example, WHERE
        // file_type = 2 AND parent_id = 5 and WHERE file_type = 2 can use it, but WHERE parent_id
        // = 5 alone cannot, because parent_id is second.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_table_file_type_parent_id` ON `file_table` (`file_type`, `parent_id`)");
        // Index names here must match the TableInfo.Index names in onValidateSchema, since
        // validation compares indexes by name as well as by column list.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_table_last_update` ON `file_table` (`last_update`)");
        // A single-column table whose primary key is the package name, so it holds a set:
        // inserting a pkg_name already present violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lock_table` (`pkg_name` TEXT NOT NULL, PRIMARY KEY(`pkg_name`))");
        // Same columns as link_table. The key is an integer id and url carries no unique
        // constraint, so the same URL can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favor_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `link_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // domain is the key and icon is the only nullable column, so a row can exist for a domain
        // whose icon is NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon_table` (`domain` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`domain`))");
        // Most columns carry defaults, and validation compares those default literals as text. A
        // default changed here must change in the matching TableInfo.Column entry too; for
        // example, priority DEFAULT 10 pairs with the "10" in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_table` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, `fileType` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `priority` INTEGER NOT NULL DEFAULT 10, `progress` INTEGER NOT NULL DEFAULT 0, `total` INTEGER NOT NULL DEFAULT 0, `hideFileId` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `speed` INTEGER NOT NULL DEFAULT 0, `thumbnailUrl` TEXT NOT NULL DEFAULT '', `createTime` INTEGER NOT NULL DEFAULT 0, `originalUrl` TEXT NOT NULL DEFAULT '', `duration` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The primary key spans three columns, so two rows may share a userId as long as the
        // (userId, fileType, fileId) triple differs. The text id column is NOT NULL but not part
        // of the key, so nothing here stops two rows from sharing an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BackupBean` (`userId` TEXT NOT NULL, `fileType` INTEGER NOT NULL DEFAULT 0, `fileId` INTEGER NOT NULL, `isAutoBackup` INTEGER NOT NULL, `state` INTEGER NOT NULL DEFAULT 0, `errorMsg` TEXT NOT NULL DEFAULT '', `driveId` TEXT NOT NULL DEFAULT '', `modifyTime` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `toBeRename` INTEGER NOT NULL DEFAULT 0, `toBeDelete` INTEGER NOT NULL DEFAULT 0, `toBeUpdate` INTEGER NOT NULL DEFAULT 0, `backupVersion` INTEGER NOT NULL DEFAULT 1, `id` TEXT NOT NULL, PRIMARY KEY(`userId`, `fileType`, `fileId`))");
        // The AUTOINCREMENT id sits between state and update_time rather than at the end.
        // Validation reads columns by name, so this position does not matter to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nav_screen_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `state` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER NOT NULL)");
        // Keyed by fileUUID text. All twenty-one columns are NOT NULL with no defaults, so every
        // insert must supply each one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quick_transfer_table` (`fileUUID` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileThumbnail` TEXT NOT NULL, `senderIp` TEXT NOT NULL, `senderName` TEXT NOT NULL, `senderHead` INTEGER NOT NULL, `isSend` INTEGER NOT NULL, `transferFilePath` TEXT NOT NULL, `state` INTEGER NOT NULL, `transferLength` INTEGER NOT NULL, `foreignFileId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `toName` TEXT NOT NULL, `connectedTime` INTEGER NOT NULL, `sendOrReceiveTime` INTEGER NOT NULL, PRIMARY KEY(`fileUUID`))");
        // One row per distinct searchKey; inserting a key that already exists violates the primary
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_key_table` (`searchKey` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`searchKey`))");
        // create_time falls back to CURRENT_TIMESTAMP when omitted; all other data columns have no
        // default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_album` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `sort_type` INTEGER NOT NULL, `is_asc` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)");
        // UNIQUE over (file_type, name): for example, (1, 'Trip') and (2, 'Trip') can both exist,
        // but a second (1, 'Trip') fails with a constraint error. The matching TableInfo.Index in
        // onValidateSchema is built with unique set to true.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_album_file_type_name` ON `file_album` (`file_type`, `name`)");
        // A plain key/value table keyed by prefKey, so each key maps to at most one text value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserPref` (`prefKey` TEXT NOT NULL, `prefValue` TEXT NOT NULL, PRIMARY KEY(`prefKey`))");
        // room_master_table is not among the fifteen entity tables, so dropAllTables,
        // clearAllTables and the invalidation tracker all leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running this after a
        // destructive fallback overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c5a7e1f0b2d4e3a8f6c1d7b2e4a9f30')");
      }

      // Called during a destructive fallback, when no migration path reaches version 23 and the
      // builder allows it. Dropping a table also drops its indexes, so the CREATE INDEX statements
      // need no matching DROP INDEX. Afterwards createAllTables rebuilds everything empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `note_table`");
        db.execSQL("DROP TABLE IF EXISTS `cal_table`");
        db.execSQL("DROP TABLE IF EXISTS `history_table`");
        db.execSQL("DROP TABLE IF EXISTS `file_table`");
        db.execSQL("DROP TABLE IF EXISTS `lock_table`");
        db.execSQL("DROP TABLE IF EXISTS `favor_table`");
        db.execSQL("DROP TABLE IF EXISTS `link_table`");
        db.execSQL("DROP TABLE IF EXISTS `icon_table`");
        db.execSQL("DROP TABLE IF EXISTS `task_table`");
        db.execSQL("DROP TABLE IF EXISTS `BackupBean`");
        db.execSQL("DROP TABLE IF EXISTS `nav_screen_table`");
        db.execSQL("DROP TABLE IF EXISTS `quick_transfer_table`");
        db.execSQL("DROP TABLE IF EXISTS `search_key_table`");
        db.execSQL("DROP TABLE IF EXISTS `file_album`");
        db.execSQL("DROP TABLE IF EXISTS `UserPref`");
        // mCallbacks is inherited; it is checked for null before use. The loop reads size once and
        // walks by index.
        if (mCallbacks != null) {
          // Callbacks are notified only after all fifteen drops, so each one sees the schema
          // already emptied.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a brand-new file and only forwards the event; the tables
      // already exist when callbacks receive it.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is set up and before callbacks run, so code
        // called from here that reads the inherited mDatabase field gets this connection.
        mDatabase = db;
        // Prepares invalidation tracking on this connection before callbacks run, so changes made
        // from an onOpen callback go through a tracker that is already set up.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration. No table created by createAllTables is an FTS table, so no FTS
      // triggers from this schema are removed here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS tables there are no sync triggers to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the tables in the same order createAllTables creates them and stops at the first
      // mismatch, so a broken table later in the list is reported only after earlier ones pass. A
      // failed result carries the expected and found descriptions, which RoomOpenHelper turns into
      // an IllegalStateException.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each map's capacity equals its table's column count; note_table has five columns.
        final HashMap<String, TableInfo.Column> _columnsNoteTable = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 means
        // not part of it), default value text and origin. title is nullable, outside the key and
        // has no default, matching `title` TEXT in the DDL.
        _columnsNoteTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("edit_temp", new TableInfo.Column("edit_temp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("recycle_time", new TableInfo.Column("recycle_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key position 1 marks id as the first, and here only, key column.
        _columnsNoteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set and an empty index set mean the live table must have none
        // either; an index added to note_table outside this class would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteTable = new TableInfo("note_table", _columnsNoteTable, _foreignKeysNoteTable, _indicesNoteTable);
        final TableInfo _existingNoteTable = TableInfo.read(db, "note_table");
        // equals compares table name, columns, foreign keys and indexes together. A column whose
        // type, nullability, key position or default differs from the entry above is enough to
        // fail it.
        if (!_infoNoteTable.equals(_existingNoteTable)) {
          // The text in parentheses only labels which entity the table belongs to in the error
          // message; it plays no part in the comparison.
          return new RoomOpenHelper.ValidationResult(false, "note_table(com.calculator.velrevel.note.data.NoteBean).\n"
                  + " Expected:\n" + _infoNoteTable + "\n"
                  + " Found:\n" + _existingNoteTable);
        }
        // Thirteen entries, one per column in cal_table's DDL; device_id is the only one with a
        // nonzero key position.
        final HashMap<String, TableInfo.Column> _columnsCalTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCalTable.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("locked_stamp", new TableInfo.Column("locked_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("email_stamp", new TableInfo.Column("email_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("random_code", new TableInfo.Column("random_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("gesture", new TableInfo.Column("gesture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("calm_time", new TableInfo.Column("calm_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("answer_fail_time", new TableInfo.Column("answer_fail_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("current_answer", new TableInfo.Column("current_answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalTable.put("use_fingerprint", new TableInfo.Column("use_fingerprint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalTable = new TableInfo("cal_table", _columnsCalTable, _foreignKeysCalTable, _indicesCalTable);
        final TableInfo _existingCalTable = TableInfo.read(db, "cal_table");
        if (!_infoCalTable.equals(_existingCalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cal_table(com.calculator.velrevel.calculator.data.CalBean).\n"
                  + " Expected:\n" + _infoCalTable + "\n"
                  + " Found:\n" + _existingCalTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is recorded as the literal text CURRENT_TIMESTAMP, the same text that
        // follows DEFAULT in the DDL.
        _columnsHistoryTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final TableInfo _existingHistoryTable = TableInfo.read(db, "history_table");
        if (!_infoHistoryTable.equals(_existingHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "history_table(com.calculator.velrevel.browser.data.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFileTable = new HashMap<String, TableInfo.Column>(12);
        _columnsFileTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("hide_name", new TableInfo.Column("hide_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("source_from", new TableInfo.Column("source_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("is_download", new TableInfo.Column("is_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("recycle_time", new TableInfo.Column("recycle_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileTable = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 for the two indexes this table declares.
        final HashSet<TableInfo.Index> _indicesFileTable = new HashSet<TableInfo.Index>(2);
        // The arguments are index name, unique flag, columns in key order and sort order per
        // column. Both columns are ascending because the CREATE INDEX statement gives no
        // direction.
        _indicesFileTable.add(new TableInfo.Index("index_file_table_file_type_parent_id", false, Arrays.asList("file_type", "parent_id"), Arrays.asList("ASC", "ASC")));
        _indicesFileTable.add(new TableInfo.Index("index_file_table_last_update", false, Arrays.asList("last_update"), Arrays.asList("ASC")));
        final TableInfo _infoFileTable = new TableInfo("file_table", _columnsFileTable, _foreignKeysFileTable, _indicesFileTable);
        final TableInfo _existingFileTable = TableInfo.read(db, "file_table");
        if (!_infoFileTable.equals(_existingFileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "file_table(com.calculator.velrevel.filemgr.data.FileEntity).\n"
                  + " Expected:\n" + _infoFileTable + "\n"
                  + " Found:\n" + _existingFileTable);
        }
        // Capacity 1: lock_table's only column is also its whole key.
        final HashMap<String, TableInfo.Column> _columnsLockTable = new HashMap<String, TableInfo.Column>(1);
        _columnsLockTable.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockTable = new TableInfo("lock_table", _columnsLockTable, _foreignKeysLockTable, _indicesLockTable);
        final TableInfo _existingLockTable = TableInfo.read(db, "lock_table");
        if (!_infoLockTable.equals(_existingLockTable)) {
          return new RoomOpenHelper.ValidationResult(false, "lock_table(com.calculator.velrevel.applocker.data.LockedBean).\n"
                  + " Expected:\n" + _infoLockTable + "\n"
                  + " Found:\n" + _existingLockTable);
        }
        // favor_table and link_table are checked with identical column sets but separate TableInfo
        // objects, since the table name is part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsFavorTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorTable = new TableInfo("favor_table", _columnsFavorTable, _foreignKeysFavorTable, _indicesFavorTable);
        final TableInfo _existingFavorTable = TableInfo.read(db, "favor_table");
        if (!_infoFavorTable.equals(_existingFavorTable)) {
          return new RoomOpenHelper.ValidationResult(false, "favor_table(com.calculator.velrevel.browser.data.BookmarkEntity).\n"
                  + " Expected:\n" + _infoFavorTable + "\n"
                  + " Found:\n" + _existingFavorTable);
        }
        final HashMap<String, TableInfo.Column> _columnsLinkTable = new HashMap<String, TableInfo.Column>(4);
        _columnsLinkTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkTable = new TableInfo("link_table", _columnsLinkTable, _foreignKeysLinkTable, _indicesLinkTable);
        final TableInfo _existingLinkTable = TableInfo.read(db, "link_table");
        if (!_infoLinkTable.equals(_existingLinkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "link_table(com.calculator.velrevel.browser.data.LinkEntity).\n"
                  + " Expected:\n" + _infoLinkTable + "\n"
                  + " Found:\n" + _existingLinkTable);
        }
        // icon is the only entry here with a false NOT NULL flag, matching the DDL where icon has
        // no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIconTable = new HashMap<String, TableInfo.Column>(2);
        _columnsIconTable.put("domain", new TableInfo.Column("domain", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIconTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIconTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIconTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIconTable = new TableInfo("icon_table", _columnsIconTable, _foreignKeysIconTable, _indicesIconTable);
        final TableInfo _existingIconTable = TableInfo.read(db, "icon_table");
        if (!_infoIconTable.equals(_existingIconTable)) {
          return new RoomOpenHelper.ValidationResult(false, "icon_table(com.calculator.velrevel.browser.data.IconEntity).\n"
                  + " Expected:\n" + _infoIconTable + "\n"
                  + " Found:\n" + _existingIconTable);
        }
        // Eighteen entries, counting id.
        final HashMap<String, TableInfo.Column> _columnsTaskTable = new HashMap<String, TableInfo.Column>(18);
        _columnsTaskTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are stored as SQL text, so the integer default 0 is written as the string "0".
        _columnsTaskTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("action", new TableInfo.Column("action", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "10", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("total", new TableInfo.Column("total", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("hideFileId", new TableInfo.Column("hideFileId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // For text defaults the quotes are part of the expected value, copied from the DEFAULT
        // clause as written in the DDL.
        _columnsTaskTable.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskTable = new TableInfo("task_table", _columnsTaskTable, _foreignKeysTaskTable, _indicesTaskTable);
        final TableInfo _existingTaskTable = TableInfo.read(db, "task_table");
        if (!_infoTaskTable.equals(_existingTaskTable)) {
          return new RoomOpenHelper.ValidationResult(false, "task_table(com.calculator.velrevel.browser.downloader.core.task.TaskEntity).\n"
                  + " Expected:\n" + _infoTaskTable + "\n"
                  + " Found:\n" + _existingTaskTable);
        }
        final HashMap<String, TableInfo.Column> _columnsBackupBean = new HashMap<String, TableInfo.Column>(13);
        _columnsBackupBean.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1, 2 and 3 follow the order in PRIMARY KEY(`userId`, `fileType`,
        // `fileId`); listing those columns in a different order in the DDL would change the
        // positions and fail validation.
        _columnsBackupBean.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 2, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("isAutoBackup", new TableInfo.Column("isAutoBackup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("driveId", new TableInfo.Column("driveId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("toBeRename", new TableInfo.Column("toBeRename", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("toBeDelete", new TableInfo.Column("toBeDelete", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("toBeUpdate", new TableInfo.Column("toBeUpdate", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupBean.put("backupVersion", new TableInfo.Column("backupVersion", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        // id is TEXT here, unlike the INTEGER ids of the other tables, and its key position is 0.
        _columnsBackupBean.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackupBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackupBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackupBean = new TableInfo("BackupBean", _columnsBackupBean, _foreignKeysBackupBean, _indicesBackupBean);
        final TableInfo _existingBackupBean = TableInfo.read(db, "BackupBean");
        if (!_infoBackupBean.equals(_existingBackupBean)) {
          return new RoomOpenHelper.ValidationResult(false, "BackupBean(com.calculator.velrevel.drive.bean.BackupBean).\n"
                  + " Expected:\n" + _infoBackupBean + "\n"
                  + " Found:\n" + _existingBackupBean);
        }
        final HashMap<String, TableInfo.Column> _columnsNavScreenTable = new HashMap<String, TableInfo.Column>(5);
        _columnsNavScreenTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavScreenTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavScreenTable.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavScreenTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNavScreenTable.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNavScreenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNavScreenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNavScreenTable = new TableInfo("nav_screen_table", _columnsNavScreenTable, _foreignKeysNavScreenTable, _indicesNavScreenTable);
        final TableInfo _existingNavScreenTable = TableInfo.read(db, "nav_screen_table");
        if (!_infoNavScreenTable.equals(_existingNavScreenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "nav_screen_table(com.calculator.velrevel.browser.data.NavScreenEntity).\n"
                  + " Expected:\n" + _infoNavScreenTable + "\n"
                  + " Found:\n" + _existingNavScreenTable);
        }
        // Twenty-one entries, matching the column count in quick_transfer_table's DDL.
        final HashMap<String, TableInfo.Column> _columnsQuickTransferTable = new HashMap<String, TableInfo.Column>(21);
        _columnsQuickTransferTable.put("fileUUID", new TableInfo.Column("fileUUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("fileThumbnail", new TableInfo.Column("fileThumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("senderIp", new TableInfo.Column("senderIp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("senderName", new TableInfo.Column("senderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("senderHead", new TableInfo.Column("senderHead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("transferFilePath", new TableInfo.Column("transferFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("transferLength", new TableInfo.Column("transferLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("foreignFileId", new TableInfo.Column("foreignFileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("toName", new TableInfo.Column("toName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("connectedTime", new TableInfo.Column("connectedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickTransferTable.put("sendOrReceiveTime", new TableInfo.Column("sendOrReceiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickTransferTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickTransferTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickTransferTable = new TableInfo("quick_transfer_table", _columnsQuickTransferTable, _foreignKeysQuickTransferTable, _indicesQuickTransferTable);
        final TableInfo _existingQuickTransferTable = TableInfo.read(db, "quick_transfer_table");
        if (!_infoQuickTransferTable.equals(_existingQuickTransferTable)) {
          return new RoomOpenHelper.ValidationResult(false, "quick_transfer_table(com.calculator.velrevel.transfer.db.QuickTransferFileEntity).\n"
                  + " Expected:\n" + _infoQuickTransferTable + "\n"
                  + " Found:\n" + _existingQuickTransferTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchKeyTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchKeyTable.put("searchKey", new TableInfo.Column("searchKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchKeyTable.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchKeyTable = new TableInfo("search_key_table", _columnsSearchKeyTable, _foreignKeysSearchKeyTable, _indicesSearchKeyTable);
        final TableInfo _existingSearchKeyTable = TableInfo.read(db, "search_key_table");
        if (!_infoSearchKeyTable.equals(_existingSearchKeyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_key_table(com.calculator.velrevel.browser.data.SearchKeyEntity).\n"
                  + " Expected:\n" + _infoSearchKeyTable + "\n"
                  + " Found:\n" + _existingSearchKeyTable);
        }
        // Here id comes first in the DDL, but the map is keyed by name, so where a column appears
        // in the list does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsFileAlbum = new HashMap<String, TableInfo.Column>(7);
        _columnsFileAlbum.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("sort_type", new TableInfo.Column("sort_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("is_asc", new TableInfo.Column("is_asc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileAlbum.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileAlbum = new HashSet<TableInfo.Index>(1);
        // The true flag is the unique marker, matching CREATE UNIQUE INDEX for this table.
        _indicesFileAlbum.add(new TableInfo.Index("index_file_album_file_type_name", true, Arrays.asList("file_type", "name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFileAlbum = new TableInfo("file_album", _columnsFileAlbum, _foreignKeysFileAlbum, _indicesFileAlbum);
        final TableInfo _existingFileAlbum = TableInfo.read(db, "file_album");
        if (!_infoFileAlbum.equals(_existingFileAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "file_album(com.calculator.velrevel.filemgr.data.FileAlbum).\n"
                  + " Expected:\n" + _infoFileAlbum + "\n"
                  + " Found:\n" + _existingFileAlbum);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPref = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPref.put("prefKey", new TableInfo.Column("prefKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("prefValue", new TableInfo.Column("prefValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPref = new TableInfo("UserPref", _columnsUserPref, _foreignKeysUserPref, _indicesUserPref);
        final TableInfo _existingUserPref = TableInfo.read(db, "UserPref");
        if (!_infoUserPref.equals(_existingUserPref)) {
          return new RoomOpenHelper.ValidationResult(false, "UserPref(com.calculator.velrevel.restore.bean.UserPref).\n"
                  + " Expected:\n" + _infoUserPref + "\n"
                  + " Found:\n" + _existingUserPref);
        }
        // Reached only when all fifteen tables match; the null message is unused when the result
        // is valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c5a7e1f0b2d4e3a8f6c1d7b2e4a9f30", "64a0a888decce19b16c3341775fe59fd");
    // The database file name comes from the Room configuration; for an in-memory database it is
    // null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so this class does not fix which SQLite
    // open-helper implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers can watch only the tables listed here, and a write to a table left off this list
  // triggers no invalidation. Both maps are empty because the schema has no FTS shadow tables and
  // no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table","cal_table","history_table","file_table","lock_table","favor_table","link_table","icon_table","task_table","BackupBean","nav_screen_table","quick_transfer_table","search_key_table","file_album","UserPref");
  }

  // Empties every entity table but keeps the schema and the room_master_table row. Each DELETE has
  // no WHERE clause. AUTOINCREMENT counters kept in sqlite_sequence are not reset, so new ids
  // continue after the highest one issued before the clear.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fifteen deletes share one transaction, so a failure part way leaves every table as it
      // was rather than some emptied and some not.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `note_table`");
      _db.execSQL("DELETE FROM `cal_table`");
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `file_table`");
      _db.execSQL("DELETE FROM `lock_table`");
      _db.execSQL("DELETE FROM `favor_table`");
      _db.execSQL("DELETE FROM `link_table`");
      _db.execSQL("DELETE FROM `icon_table`");
      _db.execSQL("DELETE FROM `task_table`");
      _db.execSQL("DELETE FROM `BackupBean`");
      _db.execSQL("DELETE FROM `nav_screen_table`");
      _db.execSQL("DELETE FROM `quick_transfer_table`");
      _db.execSQL("DELETE FROM `search_key_table`");
      _db.execSQL("DELETE FROM `file_album`");
      _db.execSQL("DELETE FROM `UserPref`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction ends whether or not the deletes succeeded; without
      // setTransactionSuccessful it rolls back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, the endTransaction above closed only the inner one and this check skips the
      // VACUUM.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned to the filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns an empty list, so upgrades from older versions rely on Migration objects given to the
  // builder or on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // No auto-migration spec classes are required, matching the empty list above.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the type converter classes its implementation needs. Room checks
  // these against the converters supplied to the builder. Each list comes from a static method on
  // the implementation class.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CalDao.class, RoomCalDao.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FileDataSource.class, FileDao.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking. The fast path reads the volatile field without a lock, and the
  // synchronized block checks again. At most one RoomCalDao is built per database instance.
  @Override
  public CalDao getCalDao() {
    if (primaryDao != null) {
      return primaryDao;
    } else {
      synchronized(this) {
        if(primaryDao == null) {
          // The DAO is given this database, so its queries run on the same open helper and
          // transactions as the rest of this class.
          primaryDao = new RoomCalDao(this);
        }
        return primaryDao;
      }
    }
  }

  // Same double-checked locking as getCalDao, caching a FileDao in tertiaryDao. All three getters
  // lock on this same instance, so first-time creation of different DAOs happens one at a time,
  // while later calls take only the unlocked path.
  @Override
  public FileDataSource getFileDataSource() {
    if (tertiaryDao != null) {
      return tertiaryDao;
    } else {
      synchronized(this) {
        if(tertiaryDao == null) {
          // Constructed under the lock, so two threads calling at once still get the same FileDao.
          tertiaryDao = new FileDao(this);
        }
        return tertiaryDao;
      }
    }
  }

  // Same pattern: at most one NoteDaoImpl is built per database instance.
  @Override
  public NoteDao getNoteDao() {
    if (secondaryDao != null) {
      return secondaryDao;
    } else {
      synchronized(this) {
        if(secondaryDao == null) {
          // Built with this database, like the other two DAOs; the second null check inside the
          // lock stops a thread that waited on the lock from building a second instance.
          secondaryDao = new NoteDaoImpl(this);
        }
        return secondaryDao;
      }
    }
  }
}
