package com.renrafen.velrevel.browser.data.db;

import galbetor.AdRepository2;
import galbetor.BookmarkDao;
import galbetor.BookmarkDaoImpl;
import galbetor.DelayedTaskScheduler;
import galbetor.IconDaoImpl;
import galbetor.ItemDao;
import galbetor.ItemDao_Impl;
import galbetor.NavScreenDao2;
import galbetor.RecordDao2;
import galbetor.RemoteDataSource;
import galbetor.SearchKeyDaoImpl;
import galbetor.SuspendDataSource3;
import galbetor.SuspendDataSource3_Impl;
import galbetor.TaskDao;
import galbetor.TaskDao_Impl;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of the launcher browser's database ("browser.db", version 1), in the form
 * Room generates (as VelreVelDatabase_Impl beside the vault's database). The seven tables follow
 * the entities BrowserDatabase lists and the columns their DAOs read and write. Each DAO getter
 * hands out the tree's implementation of that DAO: NavScreenDao2, IconDaoImpl, SearchKeyDaoImpl
 * and BookmarkDaoImpl; TaskDao_Impl, SuspendDataSource3_Impl and ItemDao_Impl for the rest.
 */
public final class BrowserDatabase_Impl extends BrowserDatabase {

  private volatile TaskDao_Impl _taskDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile SuspendDataSource3 _historyDao;

  private volatile ItemDao _linkDao;

  private volatile AdRepository2 _iconDao;

  private volatile DelayedTaskScheduler _navScreenDao;

  private volatile RemoteDataSource _searchKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Visited pages (BrowserItem): one row per url.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`url`))");
        // Bookmarks (BookmarkEntity) and home-page links (LinkEntity2, whose visitTime is the id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `favor_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `link_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon_table` (`domain` TEXT NOT NULL, `icon` TEXT, PRIMARY KEY(`domain`))");
        // Download tasks (DownloadTask2); its taskId is the id column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task_table` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `action` INTEGER NOT NULL DEFAULT 0, `fileType` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `priority` INTEGER NOT NULL DEFAULT 10, `progress` INTEGER NOT NULL DEFAULT 0, `total` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `speed` INTEGER NOT NULL DEFAULT 0, `thumbnailUrl` TEXT NOT NULL DEFAULT '', `createTime` INTEGER NOT NULL DEFAULT 0, `thumbnail` TEXT NOT NULL DEFAULT '', `duration` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Open tabs (NavScreenEntity2): url and title may be NULL, state 1 marks the current tab.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nav_screen_table` (`url` TEXT, `title` TEXT, `state` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_key_table` (`searchKey` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`searchKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '658b9e660530fe7c2a0957564a613f19')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `history_table`");
        db.execSQL("DROP TABLE IF EXISTS `favor_table`");
        db.execSQL("DROP TABLE IF EXISTS `link_table`");
        db.execSQL("DROP TABLE IF EXISTS `icon_table`");
        db.execSQL("DROP TABLE IF EXISTS `task_table`");
        db.execSQL("DROP TABLE IF EXISTS `nav_screen_table`");
        db.execSQL("DROP TABLE IF EXISTS `search_key_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // The database's own callback queues LinkDataInitWork here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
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
        // Each table's live shape must equal the one createAllTables makes (name, type, NOT NULL,
        // primary-key position, default).
        final String[][] _history = {{"url", "TEXT", "1", "1", null}, {"title", "TEXT", "1", "0", null}, {"time_stamp", "INTEGER", "1", "0", "CURRENT_TIMESTAMP"}};
        final String[][] _favor = {{"url", "TEXT", "1", "0", null}, {"title", "TEXT", "1", "0", null}, {"time_stamp", "INTEGER", "1", "0", "CURRENT_TIMESTAMP"}, {"id", "INTEGER", "1", "1", null}};
        final String[][] _icon = {{"domain", "TEXT", "1", "1", null}, {"icon", "TEXT", "0", "0", null}};
        final String[][] _task = {{"url", "TEXT", "1", "0", null}, {"path", "TEXT", "1", "0", null}, {"file_name", "TEXT", "1", "0", null}, {"status", "INTEGER", "1", "0", "0"}, {"action", "INTEGER", "1", "0", "0"}, {"fileType", "INTEGER", "1", "0", null}, {"mimeType", "TEXT", "1", "0", null}, {"priority", "INTEGER", "1", "0", "10"}, {"progress", "INTEGER", "1", "0", "0"}, {"total", "INTEGER", "1", "0", "0"}, {"timestamp", "INTEGER", "1", "0", "CURRENT_TIMESTAMP"}, {"speed", "INTEGER", "1", "0", "0"}, {"thumbnailUrl", "TEXT", "1", "0", "''"}, {"createTime", "INTEGER", "1", "0", "0"}, {"thumbnail", "TEXT", "1", "0", "''"}, {"duration", "INTEGER", "1", "0", "0"}, {"id", "INTEGER", "1", "1", null}};
        final String[][] _navScreen = {{"url", "TEXT", "0", "0", null}, {"title", "TEXT", "0", "0", null}, {"state", "INTEGER", "1", "0", null}, {"id", "INTEGER", "1", "1", null}};
        final String[][] _searchKey = {{"searchKey", "TEXT", "1", "1", null}, {"time_stamp", "INTEGER", "1", "0", "CURRENT_TIMESTAMP"}};
        final Object[][] _tables = {
            {"history_table", _history, "galbetor.BrowserItem"},
            {"favor_table", _favor, "com.renrafen.velrevel.browser.data.BookmarkEntity"},
            {"link_table", _favor, "galbetor.LinkEntity2"},
            {"icon_table", _icon, "galbetor.IconEntity"},
            {"task_table", _task, "galbetor.DownloadTask2"},
            {"nav_screen_table", _navScreen, "galbetor.NavScreenEntity2"},
            {"search_key_table", _searchKey, "galbetor.SearchKeyEntity2"}};
        for (Object[] _table : _tables) {
          final String _name = (String) _table[0];
          final String[][] _columns = (String[][]) _table[1];
          final HashMap<String, TableInfo.Column> _columnMap = new HashMap<String, TableInfo.Column>(_columns.length);
          for (String[] _c : _columns) {
            _columnMap.put(_c[0], new TableInfo.Column(_c[0], _c[1], "1".equals(_c[2]), Integer.parseInt(_c[3]), _c[4], TableInfo.CREATED_FROM_ENTITY));
          }
          final TableInfo _info = new TableInfo(_name, _columnMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(db, _name);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _name + "(" + _table[2] + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "658b9e660530fe7c2a0957564a613f19", "658b9e660530fe7c2a0957564a613f19");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table","favor_table","link_table","icon_table","task_table","nav_screen_table","search_key_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `favor_table`");
      _db.execSQL("DELETE FROM `link_table`");
      _db.execSQL("DELETE FROM `icon_table`");
      _db.execSQL("DELETE FROM `task_table`");
      _db.execSQL("DELETE FROM `nav_screen_table`");
      _db.execSQL("DELETE FROM `search_key_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final Migration[] _autoMigrations = new Migration[]{
        };
    return Arrays.asList(_autoMigrations);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // None of the DAOs needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _none = Collections.emptyList();
    _typeConvertersMap.put(RecordDao2.class, _none);
    _typeConvertersMap.put(TaskDao.class, _none);
    _typeConvertersMap.put(BookmarkDao.class, _none);
    _typeConvertersMap.put(SuspendDataSource3.class, _none);
    _typeConvertersMap.put(ItemDao.class, _none);
    _typeConvertersMap.put(AdRepository2.class, _none);
    _typeConvertersMap.put(DelayedTaskScheduler.class, _none);
    _typeConvertersMap.put(RemoteDataSource.class, _none);
    return _typeConvertersMap;
  }

  private TaskDao_Impl tasks() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  /** The download tasks, under the name the browser's repositories use. */
  @Override
  public RecordDao2 getHistoryDao() {
    return tasks();
  }

  @Override
  public TaskDao taskDao() {
    return tasks();
  }

  @Override
  public BookmarkDao getFolderDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public SuspendDataSource3 getSearchDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new SuspendDataSource3_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public ItemDao getTabDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new ItemDao_Impl(this);
        }
        return _linkDao;
      }
    }
  }

  @Override
  public AdRepository2 getSettingsDao() {
    if (_iconDao != null) {
      return _iconDao;
    } else {
      synchronized(this) {
        if(_iconDao == null) {
          _iconDao = new IconDaoImpl(this);
        }
        return _iconDao;
      }
    }
  }

  @Override
  public DelayedTaskScheduler getCookieDao() {
    if (_navScreenDao != null) {
      return _navScreenDao;
    } else {
      synchronized(this) {
        if(_navScreenDao == null) {
          _navScreenDao = new NavScreenDao2(this);
        }
        return _navScreenDao;
      }
    }
  }

  @Override
  public RemoteDataSource getSessionDao() {
    if (_searchKeyDao != null) {
      return _searchKeyDao;
    } else {
      synchronized(this) {
        if(_searchKeyDao == null) {
          _searchKeyDao = new SearchKeyDaoImpl(this);
        }
        return _searchKeyDao;
      }
    }
  }
}
