/*
 * Room data access for note_table. One-shot reads and both writes run through
 * CoroutinesRoom.execute and finish through the Continuation. getRecycledNotes returns LiveData
 * that re-runs its query whenever note_table changes, and getActiveNotesWithBackup blocks on the
 * caller's thread. The insert and delete adapters are built once in the constructor and used only
 * inside a transaction. Each read acquires a pooled RoomSQLiteQuery and binds its arguments. It
 * then maps cursor rows to NoteBean, or to NoteSyncModel when BackupBean is joined, and finally
 * closes the cursor and releases the query. Queries split rows by recycle_time: 0 versus nonzero.
 */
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

import com.calculator.velrevel.note.data.NoteBean;
import com.calculator.velrevel.note.data.NoteSyncModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoteDaoImpl implements NoteDao {

   /**
    * Every query and transaction goes through this database, which also supplies the invalidation
    * tracker behind getRecycledNotes.
    */
   private final RoomDatabase database;

   private final EntityInsertionAdapter<NoteBean> __insertionAdapterOfNoteBean;

   /**
    * Deletion half of Room's delete-or-update adapter; only delete SQL is defined for it.
    */
   private final EntityDeletionOrUpdateAdapter<NoteBean> __deletionAdapterOfNoteBean;

   public NoteDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      // Each NoteBean is bound into one INSERT OR REPLACE; if the row clashes with an existing one
      // on a unique key, the old row is deleted and the new one inserted.
      this.__insertionAdapterOfNoteBean = new EntityInsertionAdapter<NoteBean>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores NULL instead of an id of 0, so a new note whose id is still 0
            // never inserts a literal 0 key.
            return "INSERT OR REPLACE INTO `note_table` (`title`,`content`,`edit_temp`,`recycle_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final NoteBean entity) {
            // Title and content may be null and are then bound as SQL NULL; the three long fields
            // are bound as they are.
            if (entity.getTitle() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getTitle());
            }
            if (entity.getContent() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getContent());
            }
            // Placeholder indexes 1 to 5 must follow the column order in createQuery.
            statement.bindLong(3, entity.getEditTemp());
            statement.bindLong(4, entity.getRecycleTime());
            statement.bindLong(5, entity.getId());
         }
      };
      // Deletes by id alone; the title, content and times of the passed NoteBean play no part.
      this.__deletionAdapterOfNoteBean = new EntityDeletionOrUpdateAdapter<NoteBean>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `note_table` WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final NoteBean entity) {
            // A NoteBean whose id matches no row deletes nothing and adds 0 to the count returned
            // by handleMultiple.
            statement.bindLong(1, entity.getId());
         }
      };
   }

   /**
    * No type converters are needed, because every column read here maps to String, long or int.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns all notes, recycled ones included, newest edit_temp first; the list is empty when the
    * table is empty.
    */
   @Override
   public Object getAllNotes(final Continuation $completion) {
      final String _sql = "SELECT * FROM note_table ORDER BY edit_temp DESC";
      // The query is taken from Room's shared pool and must be released after the cursor is done,
      // which the finally block below does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Lets the running query be cancelled when the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means the read is not wrapped in a transaction.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NoteBean>>() {
         @Override
         public List<NoteBean> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Columns are found by name, so their order in the table does not matter; a missing
               // column throws IllegalArgumentException.
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_time");
               // Pre-sized with the row count; the loop below fills it in cursor order.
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
                  // The constructor takes only title, content and edit_temp; id and recycle_time
                  // are set afterwards.
                  _item = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  _item.setId(_tmpId);
                  // recycle_time is copied as it is; getRecycledNotes treats any nonzero value as
                  // recycled.
                  _item.setRecycleTime(_cursor.getLong(_cursorIndexOfRecycleTime));
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               // Returns the query to the pool; _statement must not be used after this.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getNoteById(final long id, final Continuation $completion) {
      // Looks up one note by id; the result is null when no row has that id.
      final String _sql = "SELECT * FROM note_table WHERE id=?";
      // One placeholder, bound to id at index 1 before the query runs.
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
               final int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_time");
               final NoteBean _result;
               // Only the first row is read, even if several match.
               if (_cursor.moveToFirst()) {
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
                  _result.setRecycleTime(_cursor.getLong(_cursorIndexOfRecycleTime));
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
   public LiveData<List<NoteBean>> getRecycledNotes() {
      // Selects notes with a nonzero recycle_time; with no ORDER BY, the list comes in whatever
      // order SQLite returns.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE recycle_time != 0", 0);
      // The LiveData re-runs call() after any change to note_table; false means the query runs
      // outside a transaction.
      return database.getInvalidationTracker().createLiveData(new String[] {"note_table"}, false, new Callable<List<NoteBean>>() {
         @Override
         public List<NoteBean> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               final int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_time");
               final List<NoteBean> _result = new ArrayList<NoteBean>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final NoteBean _item = new NoteBean(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfEditTemp));
                  _item.setId(_cursor.getLong(_cursorIndexOfId));
                  _item.setRecycleTime(_cursor.getLong(_cursorIndexOfRecycleTime));
                  _result.add(_item);
               }
               return _result;
            } finally {
               // The query stays bound for the next invalidation; only the cursor is closed.
               _cursor.close();
            }
         }

         // The query is kept for every re-run and is released only when this Callable is finalized
         // by the garbage collector.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object insertNotes(final NoteBean[] notes, final Continuation $completion) {
      // true makes Room run the callable on its transaction dispatcher.
      return CoroutinesRoom.execute(database, true, new Callable<long[]>() {
         @Override
         public long[] call() throws Exception {
            database.beginTransaction();
            try {
               // Returns one row id per note, in array order; an empty array gives an empty
               // result.
               final long[] _result = __insertionAdapterOfNoteBean.insertAndReturnIdsArray(notes);
               // Without this mark endTransaction rolls back, so an exception from any single
               // insert undoes the whole batch.
               database.setTransactionSuccessful();
               return _result;
            } finally {
               // endTransaction always runs, and it commits only if setTransactionSuccessful was
               // reached.
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteNotes(final NoteBean[] notes, final Continuation $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            database.beginTransaction();
            try {
               // Returns the total number of rows deleted across all notes; the transaction makes
               // the batch all-or-nothing.
               final int _tmpResult = __deletionAdapterOfNoteBean.handleMultiple(notes);
               database.setTransactionSuccessful();
               return _tmpResult;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object getLatestEditTime(final String title,
       final Continuation $completion) {
      // Finds the largest edit_temp among notes with recycle_time 0 and a title different from the
      // argument, and returns that value; the result is null when no note qualifies.
      final String _sql = "SELECT edit_temp from note_table WHERE edit_temp = (SELECT MAX(edit_temp) FROM note_table WHERE recycle_time = 0 AND title != ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null title is bound as NULL; title != NULL is then never true, so no note qualifies and
      // the result is null. Notes with a NULL title never qualify either.
      if (title == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, title);
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The single column is read at position 0 because the query selects only edit_temp.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
         @Override
        public Long call() throws Exception {
           final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final Long _result;
              // If several notes share the maximum edit_temp, several rows come back, but only the
              // first is read.
              if (_cursor.moveToFirst()) {
                 final Long _tmp;
                 if (_cursor.isNull(0)) {
                   _tmp = null;
                } else {
                   _tmp = _cursor.getLong(0);
                }
                 _result = _tmp;
              } else {
                // Reached when no note qualifies: the subquery's MAX is NULL, and edit_temp = NULL
                // matches no row.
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
   public Object getLatestNoteWithBackup(final String userId,
       final Continuation $completion) {
      // Returns the newest note by edit_temp, recycled or not, with its backup row for this user;
      // LIMIT 0,1 keeps one row. The fileType and userId tests sit in the ON clause, so a note
      // without a matching backup still comes back, with NULL backup columns.
      final String _sql = "SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=? ORDER BY edit_temp DESC LIMIT 0,1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null userId is bound as NULL; bb.userId = NULL never holds, so no backup row joins and
      // the backup columns are all NULL.
      if (userId == null) {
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
               final int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_time");
               // backupState and backupDriveId are the aliases defined in the SELECT, not
               // BackupBean column names.
               final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
               final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
               final NoteSyncModel _result;
               if (_cursor.moveToFirst()) {
                 final NoteBean _tmpNoteBean;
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
                _tmpNoteBean = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
                 final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpNoteBean.setId(_tmpId);
                _tmpNoteBean.setRecycleTime(_cursor.getLong(_cursorIndexOfRecycleTime));
                 final int _tmpBackupState;
                 _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
                 final String _tmpBackupDriveId;
                 // backupDriveId is null whenever no backup row joined.
                 if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
                   _tmpBackupDriveId = null;
                } else {
                   _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
                }
                _result = new NoteSyncModel(_tmpNoteBean,_tmpBackupState,_tmpBackupDriveId);
              } else {
                // The result is null only when note_table is empty.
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
   public List<NoteSyncModel> getActiveNotesWithBackup(final String userId) {
      // Same join as getLatestNoteWithBackup, but over every note with recycle_time 0, newest
      // edit_temp first; a note that joins several backup rows appears once per row.
      final String _sql = "SELECT nt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM note_table nt LEFT JOIN BackupBean bb ON nt.id = bb.fileId AND bb.fileType=1 AND bb.userId=? WHERE recycle_time = 0 ORDER BY edit_temp DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (userId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, userId);
      }
      // This method blocks the calling thread; Room throws here if the caller is inside a
      // suspending transaction.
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
           final NoteBean _tmpNoteBean;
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
          _tmpNoteBean = new NoteBean(_tmpTitle,_tmpContent,_tmpEditTemp);
           final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpNoteBean.setId(_tmpId);
           final int _tmpBackupState;
           _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
           final String _tmpBackupDriveId;
           if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
             _tmpBackupDriveId = null;
          } else {
             _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
          }
          // One NoteSyncModel per joined row, built from the note, its backup state and its drive
          // id.
          final NoteSyncModel _item = new NoteSyncModel(_tmpNoteBean,_tmpBackupState,_tmpBackupDriveId);
          _result.add(_item);
        }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
