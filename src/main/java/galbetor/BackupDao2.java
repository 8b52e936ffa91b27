/*
 * Stores and queries BackupBean rows, which track per-user backup state for items identified by a
 * fileType and fileId pair, and implements BackupDao on top of a RoomDatabase. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, map cursor columns by name into BackupBean or into the
 * joined bookmark, note and file beans, and release the query when done. Writes either
 * insert-or-replace whole beans, delete by the userId/fileType/fileId triple, or run one of the
 * shared UPDATE statements built in the constructor. Each method taking a Continuation hands its
 * work to CoroutinesRoom.execute; deleteBackup and getBackupsExcludingStateThree instead run
 * blocking on the caller's thread. Every write runs inside a database transaction, and every
 * acquired statement or query is released in a finally block so the pools are refilled even when
 * SQL fails.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.drive.bean.BackupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class BackupDao2 implements BackupDao {
   /**
    * Database every adapter, shared statement and query in this DAO runs against; also supplies
    * the transaction calls used around each write.
    */
   private final RoomDatabase __db;
   /**
    * Writes whole BackupBean rows with INSERT OR REPLACE; used only by insertBackups.
    */
   private final EntityInsertionAdapter<BackupBean> __insertionAdapterOfBackupBean;
   /**
    * Deletes rows matched on userId, fileType and fileId rather than on the id column; used only
    * by deleteBackup.
    */
   private final EntityDeletionOrUpdateAdapter<BackupBean> __deletionAdapterOfBackupBean;
   /**
    * Shared statement rewriting state, errorMsg and driveId of the row with a given id; bound by
    * updateState in placeholder order state, errorMsg, driveId, id.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateState;
   /**
    * The three mark statements below all match on fileType and fileId with no userId condition, so
    * one call flags the matching row of every user.
    */
   private final SharedSQLiteStatement __preparedStmtOfMarkToBeRename;
   private final SharedSQLiteStatement __preparedStmtOfClearToBeRename;
   private final SharedSQLiteStatement __preparedStmtOfMarkToBeUpdate;
   private final SharedSQLiteStatement __preparedStmtOfClearToBeUpdate;
   private final SharedSQLiteStatement __preparedStmtOfMarkToBeDelete;
   private final SharedSQLiteStatement __preparedStmtOfClearToBeDelete;

   /**
    * Builds every adapter and shared statement up front; each only holds its SQL text here, and
    * the compiled statement is obtained later through acquire or the adapter calls.
    */
   public BackupDao2(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Binding positions 1 to 13 follow the column list in createQuery below, so adding or
      // reordering a column means changing both places together.
      this.__insertionAdapterOfBackupBean = new EntityInsertionAdapter<BackupBean>(__db) {
         @Override
         public void bind(SupportSQLiteStatement statement, BackupBean entity) {
            // Nullable string fields are bound as SQL NULL instead of passing null to bindString.
            if (entity.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUserId());
            }

            // fileType and state are widened to long because SQLite binding only offers a long
            // variant for integers.
            statement.bindLong(2, (long)entity.getFileType());
            statement.bindLong(3, entity.getFileId());
            // Booleans are stored as 1 for true and 0 for false; the readers below turn any
            // nonzero value back into true.
            statement.bindLong(4, (long)(entity.isAutoBackup() ? 1 : 0));
            statement.bindLong(5, (long)entity.getState());
            if (entity.getErrorMsg() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getErrorMsg());
            }

            if (entity.getDriveId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getDriveId());
            }

            statement.bindLong(8, entity.getModifyTime());
            statement.bindLong(9, (long)(entity.getToBeRename() ? 1 : 0));
            statement.bindLong(10, (long)(entity.getToBeDelete() ? 1 : 0));
            statement.bindLong(11, (long)(entity.getToBeUpdate() ? 1 : 0));
            // id is bound last because it is the last column in the INSERT list, not because of
            // any key ordering.
            statement.bindLong(12, (long)entity.getBackupVersion());
            if (entity.getId() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getId());
            }

         }

         @Override
         protected String createQuery() {
            // With OR REPLACE a row that collides on a unique or primary key is replaced instead
            // of failing the insert, so re-inserting a bean overwrites its stored flags and state.
            return "INSERT OR REPLACE INTO `BackupBean` (`userId`,`fileType`,`fileId`,`isAutoBackup`,`state`,`errorMsg`,`driveId`,`modifyTime`,`toBeRename`,`toBeDelete`,`toBeUpdate`,`backupVersion`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds only the three key fields in the order of the WHERE clause; the other bean fields,
      // including id, do not affect which row is deleted.
      this.__deletionAdapterOfBackupBean = new EntityDeletionOrUpdateAdapter<BackupBean>(__db) {
         @Override
         protected void bind(SupportSQLiteStatement statement, BackupBean entity) {
            // A null userId is bound as NULL, and since userId = NULL is never true in SQL, such a
            // bean deletes nothing.
            if (entity.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUserId());
            }

            statement.bindLong(2, (long)entity.getFileType());
            statement.bindLong(3, entity.getFileId());
         }

         @Override
         protected String createQuery() {
            // Matches on the same triple that getBackup looks up by.
            return "DELETE FROM `BackupBean` WHERE `userId` = ? AND `fileType` = ? AND `fileId` = ?";
         }
      };
      this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set state=?,errorMsg=?,driveId=? where id=?";
         }
      };
      // Setting toBeRename also resets state to 0 and records modifyTime; placeholder order is
      // modifyTime, fileType, fileId.
      this.__preparedStmtOfMarkToBeRename = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeRename=1,state=0,modifyTime=? where fileType = ? and fileId = ?";
         }
      };
      // Clears the rename flag on the single row whose id matches; state and modifyTime are left
      // as they are.
      this.__preparedStmtOfClearToBeRename = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeRename=0 where id=?";
         }
      };
      // Same shape as the rename mark: sets toBeUpdate, resets state to 0 and stamps modifyTime
      // for every row with this fileType and fileId.
      this.__preparedStmtOfMarkToBeUpdate = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeUpdate=1,state=0,modifyTime=? where fileType = ? and fileId = ?";
         }
      };
      // Clears the update flag by id, mirroring the rename clear statement.
      this.__preparedStmtOfClearToBeUpdate = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeUpdate=0 where id=?";
         }
      };
      // Unlike the rename and update marks, this one leaves state unchanged and only sets the flag
      // and modifyTime.
      this.__preparedStmtOfMarkToBeDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeDelete=1,modifyTime=? where fileType = ? and fileId = ?";
         }
      };
      // Unlike the other two clear statements this one matches on fileType and fileId, so it
      // clears the delete flag for every user's row of that item.
      this.__preparedStmtOfClearToBeDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "update BackupBean set toBeDelete=0 where fileType = ? and fileId = ?";
         }
      };
   }

   /**
    * Returns an empty list: none of the queries here rely on a type converter.
    */
   public static List getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   /**
    * Looks up one backup by its id column and returns it, or null when no row matches; the result
    * is delivered through the Continuation because the read runs inside CoroutinesRoom.execute
    * without a transaction.
    */
   @Override
   public Object getBackupById(String id, Continuation $completion) {
      // The second argument to acquire is the placeholder count; the query object comes from a
      // shared pool and must be released once read.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BackupBean WHERE id=?", 1);
      // A null id is bound as NULL, so id = NULL matches nothing and the method yields null.
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // The cancellation signal is handed to CoroutinesRoom.execute so that cancelling the calling
      // coroutine can abort the pending read.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<BackupBean>() {
         @Override
         public BackupBean call() {
            BackupBean _result = null;
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            try {
               // Column positions are resolved by name before reading rows; a missing column
               // throws here rather than returning a bean with wrong fields.
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "backupVersion");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Only the first row is turned into a bean; with no rows _result stays null.
               if (_cursor.moveToFirst()) {
                  String userId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  // Integer flag columns become true for any nonzero value, matching the 1/0
                  // written by the insertion adapter.
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  int backupVersion = _cursor.getInt(_cursorIndexOfBackupVersion);
                  String backupId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  _result = new BackupBean(userId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backupVersion, backupId);
               }
            } finally {
               // The cursor is closed and the query returned to its pool even when reading throws,
               // so _statement must not be touched after this block.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Flags the item for deletion for every user holding a row with this fileType and fileId,
    * stamping modifyTime; completes with Unit whether or not any row matched.
    */
   @Override
   public Object markToBeDelete(final int fileType, final long fileId, final long modifyTime, Continuation $completion) {
      // The true argument asks CoroutinesRoom to run the callable as a write inside a transaction
      // context.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The shared statement is acquired and bound before the transaction starts; binding
            // order modifyTime, fileType, fileId follows the placeholders of its UPDATE.
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfMarkToBeDelete.acquire();
            _stmt.bindLong(1, modifyTime);
            _stmt.bindLong(2, fileType);
            _stmt.bindLong(3, fileId);
            // setTransactionSuccessful is only reached if the update did not throw; otherwise
            // endTransaction rolls the change back.
            BackupDao2.this.__db.beginTransaction();
            try {
               // The affected-row count is discarded, so zero matching rows is not reported as an
               // error.
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               // Releasing after endTransaction hands the compiled statement back for the next
               // caller of markToBeDelete.
               BackupDao2.this.__preparedStmtOfMarkToBeDelete.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Flags the item for renaming, sets state back to 0 and stamps modifyTime; for example fileType
    * 2, fileId 7 and modifyTime 500 update every row with fileType 2 and fileId 7 to toBeRename=1,
    * state=0, modifyTime=500.
    */
   @Override
   public Object markToBeRename(final int fileType, final long fileId, final long modifyTime, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfMarkToBeRename.acquire();
            _stmt.bindLong(1, modifyTime);
            _stmt.bindLong(2, fileType);
            _stmt.bindLong(3, fileId);
            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfMarkToBeRename.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Same flow as markToBeRename but sets toBeUpdate; state is also reset to 0, so the row reads
    * as state 0 afterwards whatever state it had.
    */
   @Override
   public Object markToBeUpdate(final int fileType, final long fileId, final long modifyTime, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfMarkToBeUpdate.acquire();
            _stmt.bindLong(1, modifyTime);
            _stmt.bindLong(2, fileType);
            _stmt.bindLong(3, fileId);
            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfMarkToBeUpdate.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Overwrites state, errorMsg and driveId of the row with this id in one transactional update;
    * the call only changes rows that already exist and never inserts one.
    */
   @Override
   public Object updateState(final String id, final int state, final String errorMsg, final String driveId, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfUpdateState.acquire();
            _stmt.bindLong(1, state);
            // Passing a null errorMsg or driveId writes NULL into that column, clearing any
            // earlier value rather than leaving it untouched.
            if (errorMsg == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, errorMsg);
            }

            if (driveId == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, driveId);
            }

            // A null id binds NULL, and id = NULL matches no row, so the call then changes
            // nothing.
            if (id == null) {
               _stmt.bindNull(4);
            } else {
               _stmt.bindString(4, id);
            }

            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfUpdateState.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Finds the row for one user and item by fileType, fileId and userId; returns the first match
    * or null, read with a cancellation signal like getBackupById.
    */
   @Override
   public Object getBackup(int fileType, long fileId, String userId, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BackupBean where fileType = ? and fileId = ? and userId = ?", 3);
      _statement.bindLong(1, fileType);
      _statement.bindLong(2, fileId);
      // A null userId never equals a stored value in SQL, so it always yields null here even if
      // rows with NULL userId exist.
      if (userId == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<BackupBean>() {
         @Override
         public BackupBean call() {
            BackupBean _result = null;
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            try {
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "backupVersion");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Row values use the row prefix for the key fields so they stay distinct from the
               // method parameters with the same meaning.
               if (_cursor.moveToFirst()) {
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int rowFileType = _cursor.getInt(_cursorIndexOfFileType);
                  long rowFileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  int backupVersion = _cursor.getInt(_cursorIndexOfBackupVersion);
                  String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  _result = new BackupBean(rowUserId, rowFileType, rowFileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backupVersion, id);
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Inserts or replaces all given beans inside one transaction: if any insert throws,
    * endTransaction rolls back the whole batch; an empty array commits with no rows written.
    */
   @Override
   public Object insertBackups(final BackupBean[] backups, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            BackupDao2.this.__db.beginTransaction();
            try {
               BackupDao2.this.__insertionAdapterOfBackupBean.insert(backups);
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Clears the rename flag on the row with this id; a null id binds NULL and matches nothing.
    */
   @Override
   public Object clearToBeRename(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfClearToBeRename.acquire();
            if (id == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, id);
            }

            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfClearToBeRename.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Clears the update flag on the row with this id, following the same acquire, bind, transaction
    * and release order as clearToBeRename.
    */
   @Override
   public Object clearToBeUpdate(final String id, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfClearToBeUpdate.acquire();
            if (id == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, id);
            }

            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfClearToBeUpdate.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Lists every row of favor_table together with that bookmark's backup row, if any, for fileType
    * 2 and the given user.
    */
   @Override
   public Object getBookmarkBackups(String userId, Continuation $completion) {
      // The LEFT JOIN keeps favor_table rows without a matching backup; fileId is aliased to r.id
      // and backId to b.id so both values are available even when the BackupBean side is missing.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *,b.id as backId,r.id as fileId FROM favor_table r LEFT JOIN BackupBean b ON (r.id = b.fileId) AND b.fileType=2 AND  b.userId=?", 1);
      // With a null userId the join condition b.userId = NULL is never true, so every bookmark
      // comes back with null backup strings and no backId.
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BackupBookmarkBean>>() {
         @Override
         public List<BackupBookmarkBean> call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            List<BackupBookmarkBean> _result;
            try {
               // url, title and time_stamp come from favor_table, the remaining names from
               // BackupBean or the aliases.
               int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackId = CursorUtil.getColumnIndexOrThrow(_cursor, "backId");
               // The list is sized to the row count and is returned empty, not null, when
               // favor_table has no rows.
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                  String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  long timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                  // Strings on the BackupBean side are null for bookmarks without a backup row;
                  // numeric and flag fields are read without a null check.
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  // backId carries b.id, so a null backId marks a bookmark that has no backup row
                  // for this user.
                  String backId = _cursor.isNull(_cursorIndexOfBackId) ? null : _cursor.getString(_cursorIndexOfBackId);
                  _result.add(new BackupBookmarkBean(url, title, timeStamp, rowUserId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backId));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   // Counts backups whose state is not 0, 1 or 4.
   @Override
   public Object countBackupsInOtherStates(Continuation $completion) {
      // No placeholders, so zero arguments; the count covers all users, for example states 0, 2, 3
      // and 4 give a result of 2.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM BackupBean WHERE state NOT IN (0, 1, 4)", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            try {
               // COUNT(*) produces one row even on an empty table; the 0 fallback covers a cursor
               // that still has no first row.
               return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Returns all backup rows of one user in cursor order; an empty list when none match or when
    * userId is null.
    */
   @Override
   public Object getBackupsByUser(String userId, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BackupBean where userId = ?", 1);
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BackupBean>>() {
         @Override
         public List<BackupBean> call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            List<BackupBean> _result;
            try {
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "backupVersion");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  int backupVersion = _cursor.getInt(_cursorIndexOfBackupVersion);
                  String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  _result.add(new BackupBean(rowUserId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backupVersion, id));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Same join shape as getBookmarkBackups, but over note_table and restricted to backup rows with
    * fileType 1 for the given user.
    */
   @Override
   public Object getNoteBackups(String userId, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *,b.id as backId,r.id as fileId FROM note_table r LEFT JOIN BackupBean b ON (r.id = b.fileId) AND b.fileType=1 AND  b.userId=?", 1);
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BackupNotesBean>>() {
         @Override
         public List<BackupNotesBean> call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            List<BackupNotesBean> _result;
            try {
               // title, content and edit_temp come from note_table; the rest is mapped the same
               // way as in the bookmark query.
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfEditTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_temp");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackId = CursorUtil.getColumnIndexOrThrow(_cursor, "backId");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                  String content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                  long editTemp = _cursor.getLong(_cursorIndexOfEditTemp);
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  // A null backId means the note has no backup row for this user.
                  String backId = _cursor.isNull(_cursorIndexOfBackId) ? null : _cursor.getString(_cursorIndexOfBackId);
                  _result.add(new BackupNotesBean(title, content, editTemp, rowUserId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backId));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Deletes the row matching the bean's userId, fileType and fileId synchronously on the calling
    * thread, unlike the suspend-style methods.
    */
   @Override
   public void deleteBackup(BackupBean backup) {
      // Room throws here if this blocking call is made while a suspending transaction is active on
      // this thread.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // The deletion adapter binds the three key fields and runs its DELETE; the number of
         // removed rows is not returned.
         this.__deletionAdapterOfBackupBean.handle(backup);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Returns the user's rows whose state equals the given value exactly; the state parameter is
    * bound first because it is the first placeholder.
    */
   @Override
   public Object getBackupsByState(int state, String userId, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BackupBean where state=? and userId=?", 2);
      _statement.bindLong(1, state);
      if (userId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BackupBean>>() {
         @Override
         public List<BackupBean> call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            List<BackupBean> _result;
            try {
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "backupVersion");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  // The row value is named rowState so it stays apart from the state parameter,
                  // which fixed the filter.
                  int rowState = _cursor.getInt(_cursorIndexOfState);
                  String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
                  String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  int backupVersion = _cursor.getInt(_cursorIndexOfBackupVersion);
                  String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                  _result.add(new BackupBean(rowUserId, fileType, fileId, isAutoBackup, rowState, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backupVersion, id));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Same join shape as the bookmark and note queries, over file_table with backup rows of
    * fileType 0 for the given user.
    */
   @Override
   public Object getFileBackups(String userId, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *,b.id as backId,r.id as fileId FROM file_table r LEFT JOIN BackupBean b ON (r.id = b.fileId) AND b.fileType=0 AND  b.userId=?", 1);
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BackupFileBean>>() {
         @Override
         public List<BackupFileBean> call() {
            Cursor _cursor = DBUtil.query(BackupDao2.this.__db, _statement, false, null);
            List<BackupFileBean> _result;
            try {
               // name, path, parent_id, mime_type, last_update, file_size, file_type and
               // source_from are file_table columns.
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
               // file_type is the file_table column and is read into localFileType, distinct from
               // the BackupBean column fileType read just below.
               int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "source_from");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
               int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
               int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
               int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
               int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
               int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
               int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
               int _cursorIndexOfBackId = CursorUtil.getColumnIndexOrThrow(_cursor, "backId");
               _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  String path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                  long parentId = _cursor.getLong(_cursorIndexOfParentId);
                  String mimeType = _cursor.isNull(_cursorIndexOfMimeType) ? null : _cursor.getString(_cursorIndexOfMimeType);
                  long lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                  long fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                  int localFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
                  int sourceFrom = _cursor.getInt(_cursorIndexOfSourceFrom);
                  String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                  int fileType = _cursor.getInt(_cursorIndexOfFileType);
                  long fileId = _cursor.getLong(_cursorIndexOfFileId);
                  boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
                  int state = _cursor.getInt(_cursorIndexOfState);
                  // Same null-to-null mapping as the other string columns, written out in full
                  // if/else form.
                  String errorMsg;
                  if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                     errorMsg = null;
                  } else {
                     errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
                  }
                  String driveId;
                  if (_cursor.isNull(_cursorIndexOfDriveId)) {
                     driveId = null;
                  } else {
                     driveId = _cursor.getString(_cursorIndexOfDriveId);
                  }
                  long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
                  boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
                  boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
                  boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
                  // A null backId means the file has no backup row for this user.
                  String backId = _cursor.isNull(_cursorIndexOfBackId) ? null : _cursor.getString(_cursorIndexOfBackId);
                  _result.add(new BackupFileBean(name, path, parentId, mimeType, lastUpdate, fileSize, localFileType, sourceFrom, rowUserId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate,
                          backId));
               }
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   /**
    * Clears the delete flag for every user's row with this fileType and fileId, the reverse of
    * markToBeDelete, which also matched on those two fields only.
    */
   @Override
   public Object clearToBeDelete(final int fileType, final long fileId, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = BackupDao2.this.__preparedStmtOfClearToBeDelete.acquire();
            // Only two placeholders here: fileType, then fileId.
            _stmt.bindLong(1, fileType);
            _stmt.bindLong(2, fileId);
            BackupDao2.this.__db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               BackupDao2.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               BackupDao2.this.__db.endTransaction();
               BackupDao2.this.__preparedStmtOfClearToBeDelete.release(_stmt);
            }
         }
      }, $completion);
   }

   // Backups of the user whose state is not 3.
   @Override
   public List getBackupsExcludingStateThree(String userId) {
      // Runs blocking on the calling thread without a Continuation; a null userId binds NULL and
      // returns an empty list.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from BackupBean where state<>3 and userId=?", 1);
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }

      // Checked after binding and before querying, so misuse inside a suspending transaction fails
      // before the database is read.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
      List<BackupBean> _result;
      try {
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
         int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
         int _cursorIndexOfIsAutoBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoBackup");
         int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
         int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
         int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
         int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
         int _cursorIndexOfToBeRename = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeRename");
         int _cursorIndexOfToBeDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeDelete");
         int _cursorIndexOfToBeUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeUpdate");
         int _cursorIndexOfBackupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "backupVersion");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // Sized to the matching row count; the list is returned empty rather than null when
         // nothing matches.
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            String rowUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            int fileType = _cursor.getInt(_cursorIndexOfFileType);
            long fileId = _cursor.getLong(_cursorIndexOfFileId);
            boolean isAutoBackup = _cursor.getInt(_cursorIndexOfIsAutoBackup) != 0;
            int state = _cursor.getInt(_cursorIndexOfState);
            String errorMsg = _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg);
            String driveId = _cursor.isNull(_cursorIndexOfDriveId) ? null : _cursor.getString(_cursorIndexOfDriveId);
            long modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            boolean toBeRename = _cursor.getInt(_cursorIndexOfToBeRename) != 0;
            boolean toBeDelete = _cursor.getInt(_cursorIndexOfToBeDelete) != 0;
            boolean toBeUpdate = _cursor.getInt(_cursorIndexOfToBeUpdate) != 0;
            int backupVersion = _cursor.getInt(_cursorIndexOfBackupVersion);
            String id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            _result.add(new BackupBean(rowUserId, fileType, fileId, isAutoBackup, state, errorMsg, driveId, modifyTime, toBeRename, toBeDelete, toBeUpdate, backupVersion, id));
         }
      } finally {
         // Closing and releasing in finally keeps the cursor and pooled query from leaking when a
         // column read throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }
}
