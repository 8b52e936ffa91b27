/*
 * Concrete AdsDatabase that Room drives. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, opens and validates the two tables at version 3. createInvalidationTracker
 * registers both tables for change tracking, clearAllTables empties them, and each DAO accessor
 * creates its DAO lazily. The first hash string passed to RoomOpenHelper must equal the one
 * createAllTables writes to room_master_table, or Room treats the stored schema as not matching.
 */
package com.lanbelor.ads.config.db;

import galbetor.AdEventDao;
import galbetor.AdImpressionDaoImpl;
import galbetor.RecordDao;
import galbetor.RecordDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AdsDatabase_Impl extends AdsDatabase {
  /**
   * Lazily created by the accessors below; volatile so the unlocked first read sees a fully built
   * DAO.
   */
  private volatile AdEventDao limitPlatformDao;

  private volatile RecordDao adImpressionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 3 here must match the @Database version declared on AdsDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A fresh install gets the version-3 layout directly with no migrations run. These
        // definitions must therefore agree with onValidateSchema and with what the migrations
        // produce.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `limit_platforms` (`platform_id` TEXT NOT NULL, `limit_start_timestamp` INTEGER NOT NULL, `limit_duration` INTEGER NOT NULL, PRIMARY KEY(`platform_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdImpressionInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chain_id` TEXT, `ad_format` INTEGER NOT NULL, `placement_id` TEXT, `platform_id` INTEGER NOT NULL, `unit_id` TEXT, `value` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper compares on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13720760aacd6ea76419207f48733d9c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `limit_platforms`");
        _db.execSQL("DROP TABLE IF EXISTS `AdImpressionInfo`");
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
        // mDatabase is set before the invalidation tracker and the callbacks run, so they work on
        // the open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one, and returns a failing
      // result with both descriptions at the first mismatch. Column arguments are name, type,
      // notNull, primary key position (1 for the key, 0 otherwise) and default value. Columns sit
      // in a map keyed by name, so a migrated table whose columns were appended in a different
      // order than the fresh layout still matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLimitPlatforms = new HashMap<String, TableInfo.Column>(3);
        _columnsLimitPlatforms.put("platform_id", new TableInfo.Column("platform_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLimitPlatforms.put("limit_start_timestamp", new TableInfo.Column("limit_start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLimitPlatforms.put("limit_duration", new TableInfo.Column("limit_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLimitPlatforms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLimitPlatforms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLimitPlatforms = new TableInfo("limit_platforms", _columnsLimitPlatforms, _foreignKeysLimitPlatforms, _indicesLimitPlatforms);
        final TableInfo _existingLimitPlatforms = TableInfo.read(_db, "limit_platforms");
        if (! _infoLimitPlatforms.equals(_existingLimitPlatforms)) {
          return new RoomOpenHelper.ValidationResult(false, "limit_platforms(com.lanbelor.ads.config.db.bean.LimitPlatform).\n"
                  + " Expected:\n" + _infoLimitPlatforms + "\n"
                  + " Found:\n" + _existingLimitPlatforms);
        }
        final HashMap<String, TableInfo.Column> _columnsAdImpressionInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsAdImpressionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT columns declared without NOT NULL are expected with notNull false; flipping one
        // would fail validation on existing databases.
        _columnsAdImpressionInfo.put("chain_id", new TableInfo.Column("chain_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("ad_format", new TableInfo.Column("ad_format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("placement_id", new TableInfo.Column("placement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("platform_id", new TableInfo.Column("platform_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("unit_id", new TableInfo.Column("unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdImpressionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdImpressionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdImpressionInfo = new TableInfo("AdImpressionInfo", _columnsAdImpressionInfo, _foreignKeysAdImpressionInfo, _indicesAdImpressionInfo);
        final TableInfo _existingAdImpressionInfo = TableInfo.read(_db, "AdImpressionInfo");
        if (! _infoAdImpressionInfo.equals(_existingAdImpressionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdImpressionInfo(com.lanbelor.ads.config.db.bean.AdImpressionInfo).\n"
                  + " Expected:\n" + _infoAdImpressionInfo + "\n"
                  + " Found:\n" + _existingAdImpressionInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13720760aacd6ea76419207f48733d9c", "4659e45ff7777d585fd9ecfd5456d59a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so only the two base tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "limit_platforms","AdImpressionInfo");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so they commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `limit_platforms`");
      _db.execSQL("DELETE FROM `AdImpressionInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is taken. VACUUM runs only outside any
      // enclosing transaction, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdEventDao limitPlatformDao() {
    // Double-checked creation: the unlocked read serves the common case, and the locked recheck
    // ensures one DAO per database object even under concurrent first calls.
    if (limitPlatformDao != null) {
      return limitPlatformDao;
    } else {
      synchronized(this) {
        if(limitPlatformDao == null) {
          limitPlatformDao = new AdImpressionDaoImpl(this);
        }
        return limitPlatformDao;
      }
    }
  }

  @Override
  public RecordDao adImpressionDao() {
    // Same lazy, double-checked pattern as limitPlatformDao, using its own field.
    if (adImpressionDao != null) {
      return adImpressionDao;
    } else {
      synchronized(this) {
        if(adImpressionDao == null) {
          adImpressionDao = new RecordDaoImpl(this);
        }
        return adImpressionDao;
      }
    }
  }
}
