/*
 * Reads and writes the note_table through Room. Two statement adapters built in the constructor
 * hold the insert and delete SQL and bind NoteBean fields; every query method acquires a
 * RoomSQLiteQuery, binds its arguments, maps cursor columns by name into NoteBean or
 * NoteSyncModel, and closes the cursor and releases the statement in finally. The suspending
 * methods wrap that work in a Callable for CoroutinesRoom.execute and return its result as Object
 * through the continuation: writes run in a transaction, and reads get a cancellation signal.
 * getAllNotesWithBackup instead queries directly on the calling thread.
 */
package galbetor;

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

import com.calculator.velrevel.note.data.NoteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoteDaoImpl2 implements NoteDao {
  private final RoomDatabase database;

  /**
   * Shared by every insertNotes call; its SQL comes from createQuery and is bound once per bean by
   * bindValues.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public NoteDaoImpl2(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL and any other id as given; when a row conflicts, OR
        // REPLACE replaces it rather than failing.
        return "INSERT OR REPLACE INTO `note_table` (`title`,`content`,`edit_temp`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (NoteBean) value);
      }

      public void bindValues(SupportSQLiteStatement statement, NoteBean value) {
        // Indices 1 to 4 follow the column list of the INSERT (title, content, edit_temp, id), and
        // a null title or content is bound as SQL NULL explicitly.
        if(value.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTitle());
        }
        if(value.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContent());
        }
        statement.bindLong(3, value.getEditTemp());
        statement.bindLong(4, value.getId());
      }
    };
    // Deletes match on id alone, so any other fields of the passed beans are ignored.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `note_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bindValues(statement, (NoteBean) value);
      }

      public void bindValues(SupportSQLiteStatement statement, NoteBean value) {
        statement.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Hands back the shared immutable empty list without touching the database.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public Object getAllNotes(CoroutineContinuation $completion) {
    // Newest edit first: rows come back in descending edit_temp order.
    final String _sql = "SELECT * FROM note_table ORDER BY edit_temp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not open a transaction of its own.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NoteBean>>() {
      @Override
      public List<NoteBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are located by name once per query and throw if missing, so the order of
          // columns in SELECT * does not matter.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<NoteBean> _result = new ArrayList<NoteBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteBean _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpEditTemp;
            _tmpEditTemp = _cursor.getLong(_cursorIndexOfEditTemp);
            // NoteBean is built from title, content and edit time; the id is read separately and
            // set afterwards.
            _item = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released on every path, including
          // exceptions; a released statement is not used again, so each call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNoteById(long id, CoroutineContinuation $completion) {
    final String _sql = "SELECT * FROM note_table WHERE id=?";
    // One argument, bound at index 1 before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NoteBean>() {
      @Override
      public NoteBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final NoteBean _result;
          // Only the first row is read; an id with no matching row gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpEditTemp;
            _tmpEditTemp = _cursor.getLong(_cursorIndexOfEditTemp);
            _result = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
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
  public Object insertNotes(NoteBean[] beans, CoroutineContinuation $completion) {
    // Writes pass true for the transaction flag and take no cancellation signal.
    return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        database.beginTransaction();
        // setTransactionSuccessful is reached only if every insert succeeds; endTransaction in
        // finally then commits, or rolls back the whole array if any bean threw.
        try {
          // Returns one row id per bean, in the order of the array.
          final long[] _result = insertionAdapter.insertAndReturnIdsArray(beans);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNotes(NoteBean[] beans, CoroutineContinuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Returns how many rows were deleted; a bean whose id matches no row adds 0 to the
          // total.
          final int _total = deletionAdapter.handleMultiple(beans);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxEditTempExcludingTitle(String title, CoroutineContinuation $completion) {
    // The subquery takes the largest edit_temp among notes whose title differs from the argument,
    // and the outer query returns that value. For example, notes "a" at 5 and "b" at 9 with
    // argument "b" give 5. Because a comparison with NULL is never true, a null argument matches
    // no note and gives null, and notes with a null title are never counted.
    final String _sql = "SELECT edit_temp from note_table WHERE edit_temp = (SELECT MAX(edit_temp) FROM note_table WHERE title != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title is bound as SQL NULL rather than as a string.
    if(title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // An empty result and a NULL in the single column 0 both become null.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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
  public Object getLatestBackupNote(String userId, CoroutineContinuation $completion) {
    // The LEFT JOIN keeps the newest note even when it has no backup row. The fileType and userId
    // tests sit in ON, so they limit which backup rows join rather than which notes appear, and
    // LIMIT 0,1 takes just that one note.
    final String _sql = "SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=? ORDER BY edit_temp DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if(userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NoteSyncModel>() {
      @Override
      public NoteSyncModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
          final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
          final NoteSyncModel _result;
          if(_cursor.moveToFirst()) {
            // Backup values come from the aliases backupState and backupDriveId; a note without a
            // joined backup gets a null drive id.
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfBackupState);
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpEditTemp;
            _tmpEditTemp = _cursor.getLong(_cursorIndexOfEditTemp);
            final NoteBean _tmpNoteBean = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpNoteBean.setId(_tmpId);
            // NoteSyncModel pairs the note with its backup state and drive id.
            _result = new NoteSyncModel(_tmpNoteBean,_tmpState,_tmpDriveId);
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
  public List getAllNotesWithBackup(String userId) {
    // Same join as getLatestBackupNote without the limit: every note appears, newest first, once
    // for each backup row joined to it, or once with null backup columns if none joins.
    final String _sql = "SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=? ORDER BY edit_temp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if(userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Throws when called inside a suspending Room transaction, because this query blocks the
    // caller's thread and has no cancellation signal.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
      final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
      final List<NoteSyncModel> _result = new ArrayList<NoteSyncModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteSyncModel _item;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfBackupState);
        final String _tmpDriveId;
        if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
          _tmpDriveId = null;
        } else {
          _tmpDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpEditTemp;
        _tmpEditTemp = _cursor.getLong(_cursorIndexOfEditTemp);
        final NoteBean _tmpNoteBean = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpNoteBean.setId(_tmpId);
        _item = new NoteSyncModel(_tmpNoteBean,_tmpState,_tmpDriveId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
