package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the launcher browser's task_table (DownloadTask2), in the generated form, for
 * TaskDao's queries. RecordDao2 is the same DAO under the names the browser's repositories use
 * (insert, update, delete, getByKey = by file name, getSince = by id, observeAll = all, live),
 * so its members answer through TaskDao's. DownloadTask2.taskId is the id column; an id of 0 is
 * bound as NULL so SQLite assigns a new one.
 */
public final class TaskDao_Impl implements TaskDao, RecordDao2 {

  private static final String COLUMNS = "(`url`,`path`,`file_name`,`status`,`action`,`fileType`,`mimeType`,`priority`,`progress`,`total`,`timestamp`,`speed`,`thumbnailUrl`,`createTime`,`thumbnail`,`duration`,`id`)";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadTask2> __insertionAdapterOfDownloadTask2;

  private final EntityDeletionOrUpdateAdapter<DownloadTask2> __deletionAdapterOfDownloadTask2;

  private final EntityDeletionOrUpdateAdapter<DownloadTask2> __updateAdapterOfDownloadTask2;

  public TaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTask2 = new EntityInsertionAdapter<DownloadTask2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `task_table` " + COLUMNS + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DownloadTask2 entity) {
        bindColumns(statement, entity);
      }
    };
    this.__deletionAdapterOfDownloadTask2 = new EntityDeletionOrUpdateAdapter<DownloadTask2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DownloadTask2 entity) {
        statement.bindLong(1, entity.getTaskId());
      }
    };
    this.__updateAdapterOfDownloadTask2 = new EntityDeletionOrUpdateAdapter<DownloadTask2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `task_table` SET `url` = ?,`path` = ?,`file_name` = ?,`status` = ?,`action` = ?,`fileType` = ?,`mimeType` = ?,`priority` = ?,`progress` = ?,`total` = ?,`timestamp` = ?,`speed` = ?,`thumbnailUrl` = ?,`createTime` = ?,`thumbnail` = ?,`duration` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DownloadTask2 entity) {
        bindColumns(statement, entity);
        statement.bindLong(18, entity.getTaskId());
      }
    };
  }

  /** Binds the 17 columns in COLUMNS order. */
  private static void bindColumns(final SupportSQLiteStatement statement, final DownloadTask2 entity) {
    statement.bindString(1, entity.getUrl());
    statement.bindString(2, entity.getPath());
    statement.bindString(3, entity.getFileName());
    statement.bindLong(4, entity.getStatus());
    statement.bindLong(5, entity.getAction());
    statement.bindLong(6, entity.getFileType());
    statement.bindString(7, entity.getMimeType());
    statement.bindLong(8, entity.getPriority());
    statement.bindLong(9, entity.getProgress());
    statement.bindLong(10, entity.getTotal());
    statement.bindLong(11, entity.getTimestamp());
    statement.bindLong(12, entity.getSpeed());
    statement.bindString(13, entity.getThumbnailUrl());
    statement.bindLong(14, entity.getCreateTime());
    statement.bindString(15, entity.getThumbnail());
    statement.bindLong(16, entity.getDuration());
    statement.bindLong(17, entity.getTaskId());
  }

  @Override
  public Object insertTask(final DownloadTask2 task, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDownloadTask2.insertAndReturnId(task);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTask(final DownloadTask2 task, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfDownloadTask2.handle(task);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteTask(final DownloadTask2 task, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfDownloadTask2.handle(task);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTaskById(final long id, final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  * from task_table WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadTask2>() {
      @Override
      public DownloadTask2 call() throws Exception {
        final List<DownloadTask2> _rows = readAll(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  @Override
  public Object getTasksByFileName(final String fileName_pattern, final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  * from task_table WHERE file_name LIKE ?", 1);
    if (fileName_pattern == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fileName_pattern);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadTask2>>() {
      @Override
      public List<DownloadTask2> call() throws Exception {
        return readAll(_statement);
      }
    }, continuation);
  }

  /** Unfinished tasks (status below the given one) first, then those in it; newest first in each. */
  @Override
  public Object getAll(final int status, final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT * FROM task_table WHERE status<? ORDER BY timestamp DESC) UNION ALL SELECT * FROM (SELECT * FROM task_table WHERE status= ? ORDER BY timestamp DESC)", 2);
    _statement.bindLong(1, status);
    _statement.bindLong(2, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadTask2>>() {
      @Override
      public List<DownloadTask2> call() throws Exception {
        return readAll(_statement);
      }
    }, continuation);
  }

  @Override
  public LiveData<List<DownloadTask2>> getAllLive() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_table ORDER BY createTime DESC", 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"task_table"}, false, new Callable<List<DownloadTask2>>() {
      @Override
      public List<DownloadTask2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final DownloadTask2 data, final Continuation continuation) {
    return insertTask(data, continuation);
  }

  @Override
  public Object update(final DownloadTask2 task, final Continuation continuation) {
    return updateTask(task, continuation);
  }

  @Override
  public Object delete(final DownloadTask2 task, final Continuation continuation) {
    return deleteTask(task, continuation);
  }

  @Override
  public Object getByKey(final String key, final Continuation continuation) {
    return getTasksByFileName(key, continuation);
  }

  @Override
  public LiveData observeAll() {
    return getAllLive();
  }

  @Override
  public Object getSince(final long from, final Continuation continuation) {
    return getTaskById(from, continuation);
  }

  /** Runs a pooled query, releasing it after the cursor is read. */
  private List<DownloadTask2> readAll(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  private static List<DownloadTask2> readRows(final Cursor _cursor) {
    final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _path = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _fileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
    final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _action = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
    final int _fileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
    final int _mimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
    final int _priority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
    final int _progress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
    final int _total = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
    final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _speed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
    final int _thumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
    final int _createTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
    final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final List<DownloadTask2> _result = new ArrayList<DownloadTask2>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final DownloadTask2 _item = new DownloadTask2(_cursor.getString(_url), _cursor.getString(_path),
          _cursor.getString(_fileName), _cursor.getInt(_status), _cursor.getInt(_action), _cursor.getInt(_fileType),
          _cursor.getString(_mimeType), _cursor.getInt(_priority), _cursor.getLong(_progress), _cursor.getLong(_total),
          _cursor.getLong(_timestamp), _cursor.getLong(_speed), _cursor.getString(_thumbnailUrl),
          _cursor.getLong(_createTime), _cursor.getString(_thumbnail), _cursor.getLong(_duration));
      _item.setTaskId(_cursor.getLong(_id));
      _result.add(_item);
    }
    return _result;
  }
}
