package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over task_table (download tasks). The id column is TaskEntity.localId; an id of 0 is
 * bound as NULL so SQLite assigns a new one. Every query releases its pooled statement in a
 * finally block.
 */
public final class TaskDaoImpl implements AsyncDataSource {

   private static final String COLUMNS = "(`url`,`path`,`file_name`,`status`,`action`,`fileType`,`mimeType`,`priority`,`progress`,`total`,`hideFileId`,`timestamp`,`speed`,`thumbnailUrl`,`createTime`,`originalUrl`,`duration`,`id`)";

   private final RoomDatabase database;

   /** INSERT OR REPLACE: a task whose id already exists overwrites that row. */
   private final EntityInsertionAdapter<TaskEntity> __insertionAdapterOfTaskEntity;

   private final EntityDeletionOrUpdateAdapter<TaskEntity> __deletionAdapterOfTaskEntity;

   public TaskDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `task_table` " + COLUMNS + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final TaskEntity entity) {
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
            statement.bindLong(11, entity.getHideFileId());
            statement.bindLong(12, entity.getTimestamp());
            statement.bindLong(13, entity.getSpeed());
            statement.bindString(14, entity.getThumbnailUrl());
            statement.bindLong(15, entity.getCreateTime());
            statement.bindString(16, entity.getOriginalUrl());
            statement.bindLong(17, entity.getDuration());
            statement.bindLong(18, entity.getLocalId());
         }
      };
      this.__deletionAdapterOfTaskEntity = new EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `task_table` WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final TaskEntity entity) {
            statement.bindLong(1, entity.getLocalId());
         }
      };
   }

   /**
    * No type converters are needed; every column maps to String, int or long.
    */
   public static List<Class<?>> emptyList() {
      return Collections.emptyList();
   }

   /** Reads the task under the cursor; localId comes from the id column. */
   private static TaskEntity readTask(final Cursor _cursor) {
      final TaskEntity _item = new TaskEntity(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_name")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "action")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fileType")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "priority")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "progress")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "total")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "hideFileId")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "speed")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
      _item.setLocalId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
      return _item;
   }

   /** Runs a read query off the caller's thread and returns every row. */
   private Object queryList(final RoomSQLiteQuery _statement, final Continuation $completion) {
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TaskEntity>>() {
         @Override
         public List<TaskEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(readTask(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object delete(final TaskEntity task, final Continuation $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            database.beginTransaction();
            try {
               final int _total = __deletionAdapterOfTaskEntity.handle(task);
               database.setTransactionSuccessful();
               return _total;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Tasks whose status differs come first, then those with this status, each group newest
    * first (the default status is 8, see DefaultArgs).
    */
   @Override
   public Object getAll(final int status, final Continuation $completion) {
      final String _sql = "SELECT * FROM (SELECT * FROM task_table WHERE status != ? ORDER BY timestamp DESC) UNION ALL SELECT * FROM (SELECT * FROM task_table WHERE status = ? ORDER BY timestamp DESC)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, status);
      _statement.bindLong(2, status);
      return queryList(_statement, $completion);
   }

   /** The task with this id, or null. */
   @Override
   public Object getById(final long id, final Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_table WHERE id = ?", 1);
      _statement.bindLong(1, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TaskEntity>() {
         @Override
         public TaskEntity call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               return _cursor.moveToFirst() ? readTask(_cursor) : null;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /** Tasks whose file name matches the LIKE pattern; the caller supplies any % wildcards. */
   @Override
   public Object getByKey(final String key, final Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_table WHERE file_name LIKE ?", 1);
      _statement.bindString(1, key);
      return queryList(_statement, $completion);
   }

   /** Returns the row id of the task. */
   @Override
   public Object insert(final TaskEntity task, final Continuation $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            database.beginTransaction();
            try {
               final long _result = __insertionAdapterOfTaskEntity.insertAndReturnId(task);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /** All tasks go in one transaction; returns one row id per task, in order. */
   @Override
   public Object insertAll(final TaskEntity[] tasks, final Continuation $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
         @Override
         public long[] call() throws Exception {
            database.beginTransaction();
            try {
               final long[] _result = __insertionAdapterOfTaskEntity.insertAndReturnIdsArray(tasks);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }
}
