/*
 * Stores and queries file records in the file_table SQLite table through Room. It binds FileEntity
 * fields to statement parameters and rebuilds entities from cursor rows. Writes go through the
 * three entity adapters built in the constructor, and each runs inside a transaction that commits
 * only if the adapter call returns without throwing. One-shot reads acquire a RoomSQLiteQuery, run
 * it on Room's coroutine executor and release it in a finally block. LiveData reads keep their
 * query and re-run it whenever a watched table changes, and several reads LEFT JOIN BackupBean to
 * attach a per-user backup state and drive id. Only getFileCount blocks the calling thread.
 */
package galbetor;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.filemgr.data.FileDao;
import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FileDao against a single RoomDatabase. Every method reads the database field and the
 * adapters built from it, so one instance must not be shared across different databases. Each
 * method maps the same twelve file_table columns into FileEntity in the same way, so a change to
 * the table's columns must be applied to every binder and every cursor loop below.
 */
@SuppressWarnings("unchecked")
public final class FileDaoImpl implements FileDao {
  /**
   * Shared by every method. It opens and ends the write transactions, runs each cursor query, and
   * supplies the invalidation tracker that drives the LiveData methods.
   */
  private final RoomDatabase database;

  /**
   * Upsert adapter. insertFile uses it for one entity and reads back the row id, and insertFiles
   * uses it for a whole array inside one transaction.
   */
  private final EntityInsertionAdapter<FileEntity> insertAdapter;

  /**
   * Deletes by the entity's id alone. Because the binder reads only getId, an entity whose other
   * fields are out of date still removes the matching row.
   */
  private final EntityDeletionOrUpdateAdapter<FileEntity> deleteAdapter;

  /**
   * Rewrites all twelve columns of the row whose id equals the entity's id. Columns are not
   * compared first, so an unchanged entity still counts as an affected row.
   */
  private final EntityDeletionOrUpdateAdapter<FileEntity> updateAdapter;

  /**
   * Delete-by-id statement with no binder of its own. Whoever acquires it must bind the id to
   * parameter 1 before executing it.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * The adapters are created once here and shared by every later call on this instance. Each
   * subclass supplies only its SQL text and, where needed, how an entity fills the placeholders.
   */
  public FileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FileEntity>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indices used below: name is 1 and id is 12. nullif(?, 0)
        // stores NULL when the bound id is 0, which lets SQLite pick the key. For example, an
        // entity with id 0 becomes a new row, while one with id 7 collides with an existing key-7
        // row and, through OR REPLACE, replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `file_table` (`name`,`path`,`hide_name`,`parent_id`,`mime_type`,`last_update`,`file_size`,`file_type`,`source_from`,`in_recycle`,`is_download`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileEntity entity) {
        // bindString needs a non-null value, so each nullable text field is tested first and
        // stored as SQL NULL when absent. The reads below turn NULL back into a Java null.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getHideName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHideName());
        }
        // Numeric fields go in unchecked. The int getters are widened to long by bindLong, so a
        // file_type of 3 is stored as the integer 3.
        statement.bindLong(4, entity.getParentId());
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getLastUpdate());
        statement.bindLong(7, entity.getFileSize());
        statement.bindLong(8, entity.getFileType());
        statement.bindLong(9, entity.getSourceFrom());
        statement.bindLong(10, entity.getRecycle());
        // The flag is stored as 1 or 0. Every read in this class treats any nonzero value as true,
        // so only 0 reads back as false.
        final int _tmp = entity.isDownload() ? 1 : 0;
        statement.bindLong(11, _tmp);
        // The id goes last because it feeds the nullif(?, 0) placeholder at position 12, not a
        // plain value slot.
        statement.bindLong(12, entity.getId());
      }
    };
    // Built on the same base type as the update adapter. Its handleMultiple returns how many rows
    // each statement touched, and deleteFiles reports that count.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      public String createQuery() {
        // Matches on id only. An id with no row deletes nothing and adds 0 to the returned count.
        return "DELETE FROM `file_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileEntity entity) {
        // The one placeholder is filled with the entity's id. A caller must therefore hold
        // entities whose id has been set, for example by a read that calls setId.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // skipping the row. Inside updateFiles that error escapes before setTransactionSuccessful,
        // so the whole batch rolls back.
        return "UPDATE OR ABORT `file_table` SET `name` = ?,`path` = ?,`hide_name` = ?,`parent_id` = ?,`mime_type` = ?,`last_update` = ?,`file_size` = ?,`file_type` = ?,`source_from` = ?,`in_recycle` = ?,`is_download` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileEntity entity) {
        // Same null handling and column order as the insert binder. Positions 1 to 11 line up with
        // the SET list, and the two binders must change together if a column is added.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getHideName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHideName());
        }
        statement.bindLong(4, entity.getParentId());
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getLastUpdate());
        statement.bindLong(7, entity.getFileSize());
        statement.bindLong(8, entity.getFileType());
        statement.bindLong(9, entity.getSourceFrom());
        statement.bindLong(10, entity.getRecycle());
        final int _tmp = entity.isDownload() ? 1 : 0;
        statement.bindLong(11, _tmp);
        // Position 12 sets id to the entity's own id, so the key never changes. For an entity with
        // id 42 the statement runs SET ... id = 42 ... WHERE id = 42.
        statement.bindLong(12, entity.getId());
        // Position 13 is the WHERE key. Since both positions take getId, this adapter cannot move
        // a row to a new id.
        statement.bindLong(13, entity.getId());
      }
    };
    // Shares the shape of the delete adapter's SQL but takes the id from whoever binds it, not
    // from an entity.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_table WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no extra entity classes. The list is Collections.emptyList, which is immutable, so
   * callers cannot add to it.
   */
  public static List<Class<?>> entityClasses() {
    return Collections.emptyList();
  }

  @Override
  public Object insertFile(final FileEntity file, final Continuation<? super Long> $completion) {
    // The true argument asks Room to run the callable on its transaction executor, which keeps
    // this write off the main thread and in line with other transactional work.
    return CoroutinesRoom.execute(
        database, true,
        new Callable<Long>() {
          @Override
          public Long call() throws Exception {
            // The transaction must be open before the adapter runs, so that insert and commit form
            // one unit.
            database.beginTransaction();
            try {
              final long _result = insertAdapter.insertAndReturnId(file);
              // Reached only if the insert did not throw. If it did throw, endTransaction in the
              // finally block rolls back and the exception reaches the coroutine.
              database.setTransactionSuccessful();
              return _result;
            } finally {
              // In finally so that every beginTransaction is matched. Without it a failed insert
              // would leave the connection inside an open transaction.
              database.endTransaction();
            }
          }
        }, $completion);
  }

  @Override
  public Object insertFiles(final FileEntity[] files, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(
        database, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            database.beginTransaction();
            try {
              // Each entity goes through the same nullif id rule. In an array with ids {0, 0, 5},
              // the first two get fresh keys and the third replaces or creates key 5.
              insertAdapter.insert(files);
              database.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              database.endTransaction();
            }
          }
        }, $completion);
  }

  @Override
  public Object deleteFiles(final FileEntity[] files, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(
        database, true,
        new Callable<Integer>() {
          @Override
          public Integer call() throws Exception {
            // Starts at zero and gets one addition from handleMultiple. An empty array therefore
            // returns 0.
            int _total = 0;
            database.beginTransaction();
            try {
              // handleMultiple runs the delete once per entity and sums the affected-row counts.
              _total +=deleteAdapter.handleMultiple(files);
              // Commits only after every delete in the array succeeded. An error on any element
              // rolls back those already deleted.
              database.setTransactionSuccessful();
              return _total;
            } finally {
              database.endTransaction();
            }
          }
        }, $completion);
  }

  @Override
  public Object updateFiles(final FileEntity[] files, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(
        database, true,
        new Callable<Integer>() {
          @Override
          public Integer call() throws Exception {
            int _total = 0;
            database.beginTransaction();
            try {
              // Sums one UPDATE per entity. For updates of ids {1, 2, 99} where 99 does not exist,
              // the total is 2.
              _total +=updateAdapter.handleMultiple(files);
              database.setTransactionSuccessful();
              return _total;
            } finally {
              database.endTransaction();
            }
          }
        }, $completion);
  }

  @Override
  public Object findDownloadedPage(final int limit, final int offset,
      final Continuation<? super List<FileEntity>> $completion) {
    // Paging example: limit 20 with offset 40 skips 40 matching rows and returns up to the next
    // 20. A negative limit means no limit in SQLite.
    final String _sql = "SELECT * from file_table WHERE is_download = 1 AND in_recycle = 0 LIMIT ? OFFSET ? ";
    // Taken from Room's shared query pool and sized for the two placeholders. It must be released
    // once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder positions are 1-based and follow the SQL text: limit fills LIMIT ? and offset
    // fills OFFSET ?.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // Handed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      public List<FileEntity> call() throws Exception {
        // The false argument reads the cursor in place without copying it. The null means no extra
        // cancellation signal is attached to the cursor itself.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up once by column name, so SELECT * column order does not matter. A
          // column missing from the table makes this throw before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count so the list does not regrow while rows are appended.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // an empty list, never null.
          while(_cursor.moveToNext()) {
            final FileEntity _item;
            final String _tmpName;
            // Text columns are tested for NULL, which keeps a stored NULL as a Java null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            // Integer columns are read with no null test, so they are assumed to be always filled.
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            // Reverses the 1/0 encoding: a stored 1 gives true and 0 gives false.
            _tmpIsDownload = _tmp != 0;
            // The constructor takes every field except id, so the id is applied afterwards with
            // setId. Without that step the entity would keep its default id, and deleteFiles or
            // updateFiles on it would target the wrong row.
            _item = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the statement goes back to the pool. After release
          // this RoomSQLiteQuery must not be bound or run again, which is why each call acquires a
          // fresh one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countDownloaded(final Continuation<? super Integer> $completion) {
    // The count of all matching rows. Unlike findDownloadedPage it has no LIMIT, so it gives the
    // total across every page.
    final String _sql = "SELECT count(*) from file_table WHERE in_recycle = 0 AND is_download = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate with no GROUP BY always returns exactly one row, so this yields the
          // count, and 0 when no rows match. The null branches only apply if that row were absent
          // or NULL.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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
  public Object countByType(final int type, final Continuation<? super Integer> $completion) {
    // is_download = false keeps only files without the download flag, the opposite of
    // countDownloaded. The two counts split the non-recycled files of a type between them.
    final String _sql = "SELECT count(*) from file_table WHERE file_type = ? AND in_recycle = 0 AND is_download = false";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int type is widened to long. For type 2 the statement becomes file_type = 2.
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // COUNT yields a whole number, so getInt holds it unless more than Integer.MAX_VALUE
              // rows match.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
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
  public LiveData<Integer> countDownloadsLive(final boolean isDownload, final int inRecycle) {
    final String _sql = "SELECT COUNT(id) FROM file_table WHERE is_download = ? AND in_recycle = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The boolean is encoded as 1 or 0, so true matches rows whose is_download is 1 and false
    // matches rows where it is 0.
    final int _tmp = isDownload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // in_recycle is compared to the given int as is. For example, 0 counts only rows whose
    // in_recycle is 0.
    _statement.bindLong(_argIndex, inRecycle);
    // The invalidation tracker watches only file_table and re-runs the callable after it changes.
    // The false argument runs each query outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The same bound statement is reused on every re-run, so it is not released after each
        // query. Only the cursor is per run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing the statement at this point would break the
          // next re-run triggered by a table change.
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims this callable, which is the only point where the
      // reused statement goes back to the pool. Its timing is not predictable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findByHideName(final String hideName,
      final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file_table WHERE hide_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL. hide_name = NULL is never true in SQL, so a null hideName
    // always produces null, even for rows whose hide_name is NULL.
    if (hideName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hideName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      public FileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final FileEntity _result;
          // Only the first row is mapped. If several rows share a hide_name, the others are
          // ignored, and which one comes first is not fixed by the query.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _result = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // No matching row gives null rather than an exception, so callers must check the
            // result.
            _result = null;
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
  public Object findById(final long id, final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long. An id of 0 matches only if such a row was stored; the insert
    // adapter turns id 0 into a new key instead.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      public FileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final FileEntity _result;
          // At most one row is expected, so moveToFirst replaces the loop used by the list
          // queries.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _result = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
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
  public Object findByParent(final long parentId, final int limit, final int offset,
      final int recycle, final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * from file_table WHERE parent_id = ? AND in_recycle = ? LIMIT ? OFFSET ? ";
    // Four placeholders, in text order: parent_id, in_recycle, LIMIT and OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    // recycle fills position 2 even though it comes after limit and offset in the method's
    // parameters. Positions follow the SQL text, not the parameter list.
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      public List<FileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _item = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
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
  public LiveData<List<FileWithBackup>> findByParentLive(final long parentId, final int limit,
      final int offset, final int recycle, final String userId) {
    // The fileType=0 and userId filters sit in the ON clause, not in WHERE, so files with no
    // matching backup row still appear, with NULL backup columns. If several BackupBean rows match
    // one file, that file appears once per match.
    final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE parent_id = ? AND in_recycle = ? LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null userId makes bb.userId = NULL, which is never true. No backup rows join, so every
    // file comes back with a null drive id.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // Both tables are watched, so a change to a backup row alone also re-runs the query and pushes
    // a new list.
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table",
        "BackupBean"}, false, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The aliases backupState and backupDriveId are looked up by name. Renaming either alias
          // in the SQL without changing it here makes this line throw.
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            // The file part is built exactly as in the plain queries, including the later setId,
            // before it is wrapped with the backup fields.
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            // The state is read as a plain int with no null test. The drive id below, by contrast,
            // becomes null when no backup row joined.
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            // Pairs the file with that user's backup fields. One FileWithBackup is made per joined
            // row, not per distinct file.
            _item = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the reused five-parameter statement when the callable is collected, as in the
      // other LiveData methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FileWithBackup>> findBackupByParentLive(final long parentId, final int limit,
      final int offset, final int recycle, final String userId) {
    // Binding order is userId, parentId, recycle, limit, offset, following the placeholders from
    // left to right.
    final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE parent_id = ? AND in_recycle = ? LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // Watches both joined tables, so an update to a file's backup state re-emits the page.
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table",
        "BackupBean"}, false, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            _item = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item);
          }
          return _result;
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
  public Object findByTypesAndParent(final int[] type, final long parentId, final int limit,
      final int offset, final int recycle, final Continuation<? super List<FileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list needs one placeholder per type, so the SQL is assembled here instead of being a
    // fixed string.
    _stringBuilder.append("SELECT * from file_table WHERE file_type IN (");
    final int _inputSize = type.length;
    // Appends n comma-separated question marks. For type {1, 3}, the SQL reads file_type IN (?,?)
    // AND parent_id = ? AND in_recycle = ? LIMIT ? OFFSET ?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND in_recycle = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    // An empty type array gives IN (), which SQLite accepts and which matches no row. The result
    // is then an empty list.
    final String _sql = _stringBuilder.toString();
    // The four fixed placeholders plus one per type. With two types, the count is 6.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types fill positions 1 through n in array order, and duplicates are harmless.
    for (int _item : type) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Fixed parameters start right after the types. With n = 2, parentId goes to 3, recycle to 4,
    // limit to 5 and offset to 6.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      public List<FileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The loop variable is _item_1 because _item is already taken by the binding loop's
            // int above.
            final FileEntity _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp_1 != 0;
            _item_1 = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            _result.add(_item_1);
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
  public LiveData<List<FileWithBackup>> findByTypesAndParentLive(final int[] type,
      final long parentId, final int limit, final int offset, final int recycle,
      final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The userId placeholder comes before the IN list here. That shifts every later position up by
    // one compared with findByTypesAndParent.
    _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE file_type IN (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND in_recycle = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // One placeholder for userId plus parentId, recycle, limit and offset, and one per type. For
    // type {2, 4, 6}, the count is 8.
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Types start at position 2, because position 1 holds the userId.
    _argIndex = 2;
    for (int _item : type) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // With three types, parentId is 5, recycle 6, limit 7 and offset 8.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    // The tracker keeps this statement and rebinds nothing, so later calls with other types need a
    // new LiveData.
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table",
        "BackupBean"}, false, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp_1 != 0;
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            _item_1 = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item_1);
          }
          return _result;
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
  public Object findByPathAndName(final String path, final String name,
      final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file_table WHERE path = ? AND name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // path and name are bound independently. A null in either makes its equality test false for
    // every row.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      public FileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final FileEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _result = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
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
  public Object latestUpdate(final Continuation<? super Long> $completion) {
    // The subquery computes the maximum over the filtered rows, and the outer query then selects
    // rows whose last_update equals it. If no row passes the filter, MAX is NULL and nothing
    // matches, so the result is null.
    final String _sql = "SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE in_recycle = 0 AND is_download = true)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // Ties and matching rows outside the filter can yield several equal rows, but only the
          // first value is read and all of them are equal.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The column is a long, so the full timestamp range survives without narrowing to
              // int.
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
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
  public Object latestUpdateByType(final int type, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE file_type = ? AND in_recycle = 0 AND is_download = false)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type parameter fills the only placeholder, inside the subquery. The outer comparison
    // reuses that subquery's result.
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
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
  public Object findAll(final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      public List<FileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _item = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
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
  public Object findByTypeAndName(final int type, final String name,
      final Continuation<? super FileEntity> $completion) {
    final String _sql = "SELECT * FROM file_table WHERE file_type = ? AND name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type goes to position 1 and name to position 2, following the WHERE text.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      public FileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final FileEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            _result = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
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
  public LiveData<List<FileWithBackup>> findDownloadedLive(final int limit, final int offset,
      final String userId) {
    // The filters are fixed in the text. Only userId, limit and offset are placeholders, bound at
    // positions 1, 2 and 3.
    final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE is_download = 1 AND in_recycle = 0 LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table",
        "BackupBean"}, false, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            // The state is read without a null test, while the drive id is null when no backup row
            // joined.
            _item = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item);
          }
          return _result;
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
  public LiveData<List<FileWithBackup>> findByTypesLive(final int[] type, final int limit,
      final int offset, final int recycle, final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE file_type IN (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND in_recycle = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // One placeholder for userId plus recycle, limit and offset, and one per type. For type {1},
    // the count is 5.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (int _item : type) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Fixed parameters follow the types. With one type, recycle is at 3, limit at 4 and offset at
    // 5.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table",
        "BackupBean"}, false, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp_1 != 0;
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            _item_1 = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each query run and is returned to the pool only when this callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findBackupPageByTypes(final int[] type, final int limit, final int offset,
      final int recycle, final String userId,
      final Continuation<? super List<FileWithBackup>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE file_type IN (");
    final int _inputSize = type.length;
    // Builds the same IN list as findByTypesLive. An empty array yields IN () and an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND in_recycle = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (int _item : type) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, recycle);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    // Unlike the LiveData variant, this call can be cancelled with its coroutine, through this
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileWithBackup>>() {
      @Override
      public List<FileWithBackup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final List<FileWithBackup> _result = new ArrayList<FileWithBackup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileWithBackup _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp_1 != 0;
            final FileEntity _tmpFileEntity;
            _tmpFileEntity = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFileEntity.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            _item_1 = new FileWithBackup(_tmpFileEntity,_tmpBackupState,_tmpBackupDriveId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here, not in finalize, because this statement runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Integer> countByTypesLive(final int[] type, final int inRecycle) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(id) FROM file_table WHERE file_type IN (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND in_recycle = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per type plus one for inRecycle. For type {1, 2, 3}, inRecycle is bound at
    // position 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : type) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, inRecycle);
    // Only file_table is watched, because this count does not join BackupBean.
    return database.getInvalidationTracker().createLiveData(new String[]{"file_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // COUNT(id) skips NULL ids. With id filled on every insert, it equals the number of
              // matching rows.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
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
  public Object findWithBackup(final long id, final String userId,
      final Continuation<? super FileWithBackup> $completion) {
    // The id test is written as ft.id so it refers to the file row. The backup conditions stay in
    // ON, so a file with no backup row is still returned.
    final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE ft.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileWithBackup>() {
      @Override
      public FileWithBackup call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
          final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "in_recycle");
          final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final FileWithBackup _result;
          // If several backup rows match, only the first joined row is mapped, and which one that
          // is is not fixed by the query.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpHideName;
            if (_cursor.isNull(_cursorIndexOfHideName)) {
              _tmpHideName = null;
            } else {
              _tmpHideName = _cursor.getString(_cursorIndexOfHideName);
            }
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final int _tmpSourceFrom;
            _tmpSourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
            final int _tmpRecycle;
            _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
            final boolean _tmpIsDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
            _tmpIsDownload = _tmp != 0;
            final FileEntity _tmpFile;
            _tmpFile = new FileEntity(_tmpName,_tmpPath,_tmpHideName,_tmpParentId,_tmpMimeType,_tmpLastUpdate,_tmpFileSize,_tmpFileType,_tmpSourceFrom,_tmpRecycle,_tmpIsDownload);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpFile.setId(_tmpId);
            final int _tmpBackupState;
            _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpBackupDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpBackupDriveId = null;
            } else {
              _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            _result = new FileWithBackup(_tmpFile,_tmpBackupState,_tmpBackupDriveId);
          } else {
            _result = null;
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
  public int getFileCount() {
    final String _sql = "SELECT COUNT(id) FROM file_table WHERE file_type != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a Room suspending transaction, where a blocking query on this thread
    // could deadlock with the transaction's own connection.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // No null test is needed here, because COUNT always yields one non-NULL row. The else
        // branch returns 0 only if that row were absent.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs once, so the statement goes back to the pool right after the cursor
      // closes.
      _statement.release();
    }
  }
}
