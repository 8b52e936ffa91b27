/*
 * Room database implementation for the single table hide_file, which records each hidden file's
 * original path and display name, where and under what name it is kept, a security version and two
 * timestamps. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, migrates and
 * validates that table in the configured SQLite open helper. The delegate's onOpen stores the
 * opened database and starts the invalidation tracker, which createInvalidationTracker sets to
 * watch hide_file only. clearAllTables empties the table and then compacts the file. hideFileDao
 * lazily builds one DAO that all callers share.
 */
package com.calculator.velrevel.core.file.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import lib.app.core.module.file.dao.HideFileDao;
import lib.app.core.module.file.dao.HideFileDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideFileDatabase_Impl extends HideFileDatabase {
  // Volatile so that a thread taking the unlocked fast path in hideFileDao sees a fully built DAO,
  // not a partly constructed one.
  public volatile HideFileDao _hideFileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1; the first hash passed after it must equal the
    // hash that createAllTables writes, or RoomOpenHelper treats the stored schema as different.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // If an insert leaves createDate or modifyDate out, SQLite fills them from
        // CURRENT_TIMESTAMP.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hide_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oriPath` TEXT NOT NULL, `displayName` TEXT NOT NULL, `hidePath` TEXT NOT NULL, `hideName` TEXT NOT NULL, `securityVersion` INTEGER NOT NULL, `createDate` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `modifyDate` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
        // No two rows may share the same oriPath and displayName pair, so inserting that pair
        // again breaks the unique constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hide_file_oriPath_displayName` ON `hide_file` (`oriPath`, `displayName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the identity hash checked on later opens, so this literal and the first
        // hash argument to RoomOpenHelper have to change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb0fb1b5a4c3a2f21469877219be9b6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only for destructive migration; registered callbacks hear of it after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `hide_file`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and tracking is set up before user callbacks run, so a callback
        // already sees a database that is open and tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema declares no full-text tables, so this step has no triggers of its own to
        // remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape has to match what createAllTables builds: id is primary key position
        // 1, every column is non-null, and both dates carry the CURRENT_TIMESTAMP default.
        final HashMap<String, TableInfo.Column> _columnsHideFile = new HashMap<String, TableInfo.Column>(8);
        _columnsHideFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("oriPath", new TableInfo.Column("oriPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("hidePath", new TableInfo.Column("hidePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("hideName", new TableInfo.Column("hideName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("securityVersion", new TableInfo.Column("securityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsHideFile.put("modifyDate", new TableInfo.Column("modifyDate", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideFile = new HashSet<TableInfo.Index>(1);
        _indicesHideFile.add(new TableInfo.Index("index_hide_file_oriPath_displayName", true, Arrays.asList("oriPath", "displayName")));
        final TableInfo _infoHideFile = new TableInfo("hide_file", _columnsHideFile, _foreignKeysHideFile, _indicesHideFile);
        final TableInfo _existingHideFile = TableInfo.read(_db, "hide_file");
        // A difference in any column, type, nullability, default or index fails validation, and
        // both the expected and the found descriptions go into the message.
        if (! _infoHideFile.equals(_existingHideFile)) {
          return new RoomOpenHelper.ValidationResult(false, "hide_file(com.calculator.velrevel.core.file.db.HideFile).\n"
                  + " Expected:\n" + _infoHideFile + "\n"
                  + " Found:\n" + _existingHideFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb0fb1b5a4c3a2f21469877219be9b6f", "11f3706a8aa53f0249c5e9b8e02d5b99");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite helper; this method only
    // supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so change notifications cover hide_file alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hide_file");
  }

  @Override
  public void clearAllTables() {
    // Blocking work, so calling this from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hide_file`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends; VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction on this connection is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HideFileDao hideFileDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second,
    // under the lock, stops two threads from each creating one.
    if (_hideFileDao != null) {
      return _hideFileDao;
    } else {
      synchronized(this) {
        if(_hideFileDao == null) {
          _hideFileDao = new HideFileDao_Impl(this);
        }
        return _hideFileDao;
      }
    }
  }
}
