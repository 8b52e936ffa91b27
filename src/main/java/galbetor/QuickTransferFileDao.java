/*
 * Stores, changes, deletes and reads transfer records held as rows of the quick_transfer_table
 * table through Room, turning each QuickTransferFileEntity into 21 column values and back. The
 * constructor builds four reusable SQL pieces from the same RoomDatabase: an insert adapter, a
 * delete adapter, an update adapter and a shared statement. The write methods run those pieces
 * inside a transaction. The read methods run a query and turn each cursor row into an entity.
 * Reads come in two forms: one blocking list lookup, and two LiveData queries that Room re-runs
 * whenever the table changes.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.transfer.db.QuickTransferFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method here is called through QuickTransferDao. All SQL goes through the single database
 * passed to the constructor, so every adapter and statement is tied to that database's connection
 * and invalidation tracker.
 */
public final class QuickTransferFileDao implements QuickTransferDao {
   /**
    * The shared database. It opens and ends transactions, runs cursor queries and provides the
    * invalidation tracker that drives the LiveData methods.
    */
   private final RoomDatabase database;

   /**
    * Writes one entity as a full row. insertFile uses it.
    */
   private final EntityInsertionAdapter insertAdapter;

   /**
    * Deletes rows matched by fileUUID. deleteFiles uses it.
    */
   private final EntityDeletionOrUpdateAdapter deleteAdapter;

   /**
    * Rewrites every column of the row whose fileUUID matches the entity. updateFile uses it.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   /**
    * A precompiled delete that is borrowed and returned on each deleteAll call, so the SQL is not
    * compiled again each time.
    */
   private final SharedSQLiteStatement deleteUnfinishedStatement;

   /**
    * Only builds the adapters and the statement here. No SQL runs until a method is called, and
    * each adapter compiles its query from createQuery when it is first used.
    */
   public QuickTransferFileDao(RoomDatabase __db) {
      this.database = __db;
      // Binds the entity to placeholders 1 to 21. Each placeholder's position must match the
      // column list in createQuery; adding a column means changing both in the same order.
      this.insertAdapter = new EntityInsertionAdapter<QuickTransferFileEntity>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means a new row that breaks a uniqueness constraint takes the place of
            // the old row instead of failing. Inserting an entity again with changed fields
            // therefore overwrites the stored row.
            return "INSERT OR REPLACE INTO `quick_transfer_table` (`fileUUID`,`fileName`,`fileSize`,`mimeType`,`fileType`,`fileThumbnail`,`senderIp`,`senderName`,`senderHead`,`isSend`,`transferFilePath`,`state`,`transferLength`,`foreignFileId`,`createTime`,`beginTime`,`completeTime`,`speed`,`toName`,`connectedTime`,`sendOrReceiveTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
            // String fields become SQL NULL when absent. Primitive fields such as fileSize are
            // bound directly, so they always hold a number.
            if (value.getFileUUID() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getFileUUID());
            }
            if (value.getFileName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFileName());
            }
            // int and long getters both go through bindLong. An int such as fileType is widened
            // without any change in value.
            stmt.bindLong(3, value.getFileSize());
            if (value.getMimeType() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getMimeType());
            }
            stmt.bindLong(5, value.getFileType());
            if (value.getFileThumbnail() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getFileThumbnail());
            }
            if (value.getSenderIp() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getSenderIp());
            }
            if (value.getSenderName() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getSenderName());
            }
            stmt.bindLong(9, value.getSenderHead());
            // SQLite has no boolean type, so isSend is stored as 1 for true and 0 for false. The
            // read paths turn it back with a non-zero test.
            final int _tmp = value.isSend() ? 1 : 0;
            stmt.bindLong(10, _tmp);
            if (value.getTransferFilePath() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getTransferFilePath());
            }
            stmt.bindLong(12, value.getState());
            stmt.bindLong(13, value.getTransferLength());
            stmt.bindLong(14, value.getForeignFileId());
            stmt.bindLong(15, value.getCreateTime());
            stmt.bindLong(16, value.getBeginTime());
            stmt.bindLong(17, value.getCompleteTime());
            stmt.bindLong(18, value.getSpeed());
            if (value.getToName() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.getToName());
            }
            stmt.bindLong(20, value.getConnectedTime());
            // Placeholder 21 is the last one in the statement. Its column sendOrReceiveTime is one
            // of three that the read paths set through setters, not through the constructor.
            stmt.bindLong(21, value.getSendOrReceiveTime());
         }
      };
      // Binds only the key column. The other fields of the entity have no effect on which row is
      // removed.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<QuickTransferFileEntity>(__db) {
         @Override
         public String createQuery() {
            // With a null fileUUID, the comparison `fileUUID = NULL` is never true in SQL, so no
            // row is deleted.
            return "DELETE FROM `quick_transfer_table` WHERE `fileUUID` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
            // A null UUID is bound as NULL and not rejected, so deleting an entity without an id
            // does nothing and raises no error.
            if (value.getFileUUID() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getFileUUID());
            }
         }
      };
      // Binds 22 placeholders: 21 for the SET list in insert order, then the UUID again for WHERE.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<QuickTransferFileEntity>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation fail the statement. If no row has the given
            // fileUUID, nothing changes and no error is raised. Because fileUUID is also in the
            // SET list, the key column is rewritten with the same value.
            return "UPDATE OR ABORT `quick_transfer_table` SET `fileUUID` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`fileType` = ?,`fileThumbnail` = ?,`senderIp` = ?,`senderName` = ?,`senderHead` = ?,`isSend` = ?,`transferFilePath` = ?,`state` = ?,`transferLength` = ?,`foreignFileId` = ?,`createTime` = ?,`beginTime` = ?,`completeTime` = ?,`speed` = ?,`toName` = ?,`connectedTime` = ?,`sendOrReceiveTime` = ? WHERE `fileUUID` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
            // Placeholder 1 sets the key column, and placeholder 22 below picks the row to change.
            // Both come from the same getter, so the row keeps its UUID.
            if (value.getFileUUID() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getFileUUID());
            }
            if (value.getFileName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFileName());
            }
            stmt.bindLong(3, value.getFileSize());
            if (value.getMimeType() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getMimeType());
            }
            stmt.bindLong(5, value.getFileType());
            if (value.getFileThumbnail() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getFileThumbnail());
            }
            if (value.getSenderIp() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getSenderIp());
            }
            if (value.getSenderName() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getSenderName());
            }
            stmt.bindLong(9, value.getSenderHead());
            // Same 1/0 encoding as the insert path, so a true isSend saved here is read back as
            // true.
            final int _tmp = value.isSend() ? 1 : 0;
            stmt.bindLong(10, _tmp);
            if (value.getTransferFilePath() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getTransferFilePath());
            }
            stmt.bindLong(12, value.getState());
            stmt.bindLong(13, value.getTransferLength());
            stmt.bindLong(14, value.getForeignFileId());
            stmt.bindLong(15, value.getCreateTime());
            stmt.bindLong(16, value.getBeginTime());
            stmt.bindLong(17, value.getCompleteTime());
            stmt.bindLong(18, value.getSpeed());
            if (value.getToName() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.getToName());
            }
            stmt.bindLong(20, value.getConnectedTime());
            stmt.bindLong(21, value.getSendOrReceiveTime());
            // The WHERE key. If it is null, no row matches and the update silently changes
            // nothing.
            if (value.getFileUUID() == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, value.getFileUUID());
            }
         }
      };
      // Has no placeholders, so a borrowed statement can run again without rebinding.
      this.deleteUnfinishedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every row whose state is not 2 and keeps the rows whose state equals 2. For
            // example, rows with states 0, 1, 2 and 3 leave only the state-2 row behind.
            final String _query = "DELETE FROM quick_transfer_table WHERE state != 2";
            return _query;
         }
      };
   }

   /**
    * Returns an empty list because every column maps straight to a string, int, long or boolean.
    * No TypeConverter classes are needed.
    */
   public static List getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   /**
    * Suspending delete. CoroutinesRoom.execute runs the Callable off the caller's thread and
    * resumes $completion with Unit. The true flag asks for it to run in transaction context.
    */
   @Override
   public Object deleteFiles(final QuickTransferFileEntity[] files, Continuation $completion) {
      // The returned Object is either the final result or the coroutine suspended marker, as
      // Kotlin suspend functions compiled for Java require.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // An explicit transaction around the loop, so deleting many entities is all or
            // nothing: an exception partway leaves every row in place.
            database.beginTransaction();
            try {
               // Deletes the entities one at a time with the same statement. An empty array
               // deletes nothing but still commits an empty transaction.
               deleteAdapter.handleMultiple(files);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Runs even when the delete throws. Without setTransactionSuccessful having run,
               // endTransaction rolls back, and the exception passes on to the coroutine.
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Blocking insert. It must not be called on the main thread unless the database allows it.
    */
   @Override
   public void insertFile(final QuickTransferFileEntity file) {
      // Room throws here if this blocking call is made inside a coroutine-based transaction, where
      // it could deadlock against the suspended transaction's connection.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // Because the insert uses REPLACE, this call both adds new records and overwrites
         // existing ones on a constraint conflict.
         insertAdapter.insert(file);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Blocking lookup that returns a new list each call. It returns an empty list, not null, when
    * nothing matches.
    */
   @Override
   public List<QuickTransferFileEntity> queryByName(String name) {
      // The argument is used as a LIKE pattern as given, so callers add % or _ themselves. Without
      // wildcards, "a.txt" matches only that name, and SQLite's LIKE ignores case for ASCII
      // letters by default.
      final String _sql = "SELECT * from quick_transfer_table WHERE fileName LIKE ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null name binds NULL. `fileName LIKE NULL` is never true, so the result is empty.
      if (name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, name);
      }
      // Same guard as the write methods: a blocking read may not run inside a suspending
      // transaction.
      database.assertNotSuspendingTransaction();
      // The false flag leaves the cursor unwrapped. The null cancellation signal means the query
      // cannot be cancelled once started.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // Column positions are looked up by name once, before the loop, and not per row. Each
         // lookup throws if the result set lacks that column, so a schema change shows up as an
         // early exception instead of wrong data.
         final int _cursorIndexOfFileUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUUID");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
         final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
         final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
         final int _cursorIndexOfFileThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "fileThumbnail");
         final int _cursorIndexOfSenderIp = CursorUtil.getColumnIndexOrThrow(_cursor, "senderIp");
         final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
         final int _cursorIndexOfSenderHead = CursorUtil.getColumnIndexOrThrow(_cursor, "senderHead");
         final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
         final int _cursorIndexOfTransferFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFilePath");
         final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
         final int _cursorIndexOfTransferLength = CursorUtil.getColumnIndexOrThrow(_cursor, "transferLength");
         final int _cursorIndexOfForeignFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignFileId");
         final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
         final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
         final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
         final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
         final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
         final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
         final int _cursorIndexOfSendOrReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOrReceiveTime");
         // The list is sized to the row count up front so it does not grow while rows are added.
         final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
         // moveToNext starts before the first row and returns false after the last, so an empty
         // result skips the loop entirely.
         while (_cursor.moveToNext()) {
            final QuickTransferFileEntity _item;
            final String _tmpFileUUID;
            // Each nullable string column is checked with isNull before reading, so a stored NULL
            // becomes a null field and not a string.
            if (_cursor.isNull(_cursorIndexOfFileUUID)) {
               _tmpFileUUID = null;
            } else {
               _tmpFileUUID = _cursor.getString(_cursorIndexOfFileUUID);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
               _tmpMimeType = null;
            } else {
               _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final String _tmpFileThumbnail;
            if (_cursor.isNull(_cursorIndexOfFileThumbnail)) {
               _tmpFileThumbnail = null;
            } else {
               _tmpFileThumbnail = _cursor.getString(_cursorIndexOfFileThumbnail);
            }
            final String _tmpSenderIp;
            if (_cursor.isNull(_cursorIndexOfSenderIp)) {
               _tmpSenderIp = null;
            } else {
               _tmpSenderIp = _cursor.getString(_cursorIndexOfSenderIp);
            }
            final String _tmpSenderName;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
               _tmpSenderName = null;
            } else {
               _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
            }
            final int _tmpSenderHead;
            _tmpSenderHead = _cursor.getInt(_cursorIndexOfSenderHead);
            final boolean _tmpIsSend;
            final int _tmp;
            // isSend is read as an int and turned into a boolean by testing for non-zero, so a
            // stored 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsSend);
            _tmpIsSend = _tmp != 0;
            final String _tmpTransferFilePath;
            if (_cursor.isNull(_cursorIndexOfTransferFilePath)) {
               _tmpTransferFilePath = null;
            } else {
               _tmpTransferFilePath = _cursor.getString(_cursorIndexOfTransferFilePath);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final long _tmpTransferLength;
            _tmpTransferLength = _cursor.getLong(_cursorIndexOfTransferLength);
            final long _tmpForeignFileId;
            _tmpForeignFileId = _cursor.getLong(_cursorIndexOfForeignFileId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpBeginTime;
            _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
            final long _tmpCompleteTime;
            _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
            final long _tmpSpeed;
            _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
            // The constructor takes the first 18 columns in table order. toName, connectedTime and
            // sendOrReceiveTime are not constructor arguments and are filled in by setters after
            // the object exists.
            _item = new QuickTransferFileEntity(_tmpFileUUID,_tmpFileName,_tmpFileSize,_tmpMimeType,_tmpFileType,_tmpFileThumbnail,_tmpSenderIp,_tmpSenderName,_tmpSenderHead,_tmpIsSend,_tmpTransferFilePath,_tmpState,_tmpTransferLength,_tmpForeignFileId,_tmpCreateTime,_tmpBeginTime,_tmpCompleteTime,_tmpSpeed);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
               _tmpToName = null;
            } else {
               _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            // The setter runs right after the constructor so the entity carries all 21 column
            // values before it is added to the list.
            _item.setToName(_tmpToName);
            final long _tmpConnectedTime;
            _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item.setConnectedTime(_tmpConnectedTime);
            final long _tmpSendOrReceiveTime;
            _tmpSendOrReceiveTime = _cursor.getLong(_cursorIndexOfSendOrReceiveTime);
            _item.setSendOrReceiveTime(_tmpSendOrReceiveTime);
            _result.add(_item);
         }
         // The list is returned before the finally block runs, so the cursor and statement are
         // freed only after the result is fully built.
         return _result;
      } finally {
         // Closes the cursor to free its window even when mapping throws.
         _cursor.close();
         // Returns the pooled RoomSQLiteQuery for reuse. After this the statement must not be
         // touched, which is why this method acquires a new one on every call.
         _statement.release();
      }
   }

   /**
    * Blocking delete. Despite its name, it runs deleteUnfinishedStatement, which leaves rows with
    * state 2 in place.
    */
   @Override
   public void deleteAll() {
      database.assertNotSuspendingTransaction();
      // Borrows the shared compiled statement. It must be handed back in the finally block, or
      // later callers would compile a new one each time.
      final SupportSQLiteStatement _stmt = deleteUnfinishedStatement.acquire();
      // The transaction lets Room notify its invalidation tracker once the delete commits, so any
      // LiveData from this DAO reloads.
      database.beginTransaction();
      try {
         // Returns the number of deleted rows. That count is not used, so the caller cannot tell
         // whether anything was removed.
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // Releases only after endTransaction, so the statement is not reused by another caller
         // while this transaction is still open.
         deleteUnfinishedStatement.release(_stmt);
      }
   }

   /**
    * The query runs each time the returned LiveData is active and the table changes, not once. An
    * observer receives a new list on every insert, update or delete.
    */
   @Override
   public LiveData<List<QuickTransferFileEntity>> findTransfersSince(long time) {
      // createTime >= time includes rows created exactly at the bound. For example, time 1000
      // returns rows with createTime 1000 and 1500, oldest first, but not 999.
      final String _sql = "SELECT * FROM quick_transfer_table WHERE createTime >= ? ORDER BY createTime";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Bound once here and never again, so the bound stays fixed for this LiveData. A different
      // start time needs another call.
      _statement.bindLong(_argIndex, time);
      // Listing quick_transfer_table means any change to that table invalidates the query and runs
      // the Callable again. The false flag means each re-run is not wrapped in a transaction.
      return database.getInvalidationTracker().createLiveData(new String[]{"quick_transfer_table"}, false, new Callable<List<QuickTransferFileEntity>>() {
         @Override
         public List<QuickTransferFileEntity> call() throws Exception {
            // Reuses the same bound statement on every re-run, which is why it is not released
            // inside call.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfFileUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUUID");
               final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
               final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
               final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
               final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               final int _cursorIndexOfFileThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "fileThumbnail");
               final int _cursorIndexOfSenderIp = CursorUtil.getColumnIndexOrThrow(_cursor, "senderIp");
               final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
               final int _cursorIndexOfSenderHead = CursorUtil.getColumnIndexOrThrow(_cursor, "senderHead");
               final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
               final int _cursorIndexOfTransferFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFilePath");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfTransferLength = CursorUtil.getColumnIndexOrThrow(_cursor, "transferLength");
               final int _cursorIndexOfForeignFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignFileId");
               final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
               final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
               final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
               final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
               final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
               final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
               final int _cursorIndexOfSendOrReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOrReceiveTime");
               // A new list is built on each run, so every emission is a separate list and earlier
               // lists are not changed.
               final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final QuickTransferFileEntity _item;
                  final String _tmpFileUUID;
                  if (_cursor.isNull(_cursorIndexOfFileUUID)) {
                     _tmpFileUUID = null;
                  } else {
                     _tmpFileUUID = _cursor.getString(_cursorIndexOfFileUUID);
                  }
                  final String _tmpFileName;
                  if (_cursor.isNull(_cursorIndexOfFileName)) {
                     _tmpFileName = null;
                  } else {
                     _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                  }
                  final long _tmpFileSize;
                  _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                  final String _tmpMimeType;
                  if (_cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                  }
                  final int _tmpFileType;
                  _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                  final String _tmpFileThumbnail;
                  if (_cursor.isNull(_cursorIndexOfFileThumbnail)) {
                     _tmpFileThumbnail = null;
                  } else {
                     _tmpFileThumbnail = _cursor.getString(_cursorIndexOfFileThumbnail);
                  }
                  final String _tmpSenderIp;
                  if (_cursor.isNull(_cursorIndexOfSenderIp)) {
                     _tmpSenderIp = null;
                  } else {
                     _tmpSenderIp = _cursor.getString(_cursorIndexOfSenderIp);
                  }
                  final String _tmpSenderName;
                  if (_cursor.isNull(_cursorIndexOfSenderName)) {
                     _tmpSenderName = null;
                  } else {
                     _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                  }
                  final int _tmpSenderHead;
                  _tmpSenderHead = _cursor.getInt(_cursorIndexOfSenderHead);
                  final boolean _tmpIsSend;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsSend);
                  // The same non-zero test as in queryByName, so the LiveData and blocking reads
                  // agree on isSend.
                  _tmpIsSend = _tmp != 0;
                  final String _tmpTransferFilePath;
                  if (_cursor.isNull(_cursorIndexOfTransferFilePath)) {
                     _tmpTransferFilePath = null;
                  } else {
                     _tmpTransferFilePath = _cursor.getString(_cursorIndexOfTransferFilePath);
                  }
                  final int _tmpState;
                  _tmpState = _cursor.getInt(_cursorIndexOfState);
                  final long _tmpTransferLength;
                  _tmpTransferLength = _cursor.getLong(_cursorIndexOfTransferLength);
                  final long _tmpForeignFileId;
                  _tmpForeignFileId = _cursor.getLong(_cursorIndexOfForeignFileId);
                  final long _tmpCreateTime;
                  _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  final long _tmpBeginTime;
                  _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
                  final long _tmpCompleteTime;
                  _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
                  final long _tmpSpeed;
                  _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
                  // The constructor order matches the other two read paths. A column added to the
                  // entity has to be added to all three read paths in the same place.
                  _item = new QuickTransferFileEntity(_tmpFileUUID,_tmpFileName,_tmpFileSize,_tmpMimeType,_tmpFileType,_tmpFileThumbnail,_tmpSenderIp,_tmpSenderName,_tmpSenderHead,_tmpIsSend,_tmpTransferFilePath,_tmpState,_tmpTransferLength,_tmpForeignFileId,_tmpCreateTime,_tmpBeginTime,_tmpCompleteTime,_tmpSpeed);
                  final String _tmpToName;
                  if (_cursor.isNull(_cursorIndexOfToName)) {
                     _tmpToName = null;
                  } else {
                     _tmpToName = _cursor.getString(_cursorIndexOfToName);
                  }
                  _item.setToName(_tmpToName);
                  final long _tmpConnectedTime;
                  _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                  _item.setConnectedTime(_tmpConnectedTime);
                  final long _tmpSendOrReceiveTime;
                  _tmpSendOrReceiveTime = _cursor.getLong(_cursorIndexOfSendOrReceiveTime);
                  _item.setSendOrReceiveTime(_tmpSendOrReceiveTime);
                  _result.add(_item);
               }
               // Each run returns the full matching set, not only the changed rows.
               return _result;
            } finally {
               // Only the cursor is closed here. The statement must live across re-runs.
               _cursor.close();
            }
         }

         // The pooled statement goes back to Room only when this Callable is garbage collected,
         // which happens once the LiveData is no longer referenced.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Emits the rows with state 2 for one direction only, chosen by send. The list is refreshed
    * whenever the table changes.
    */
   @Override
   public LiveData<List<QuickTransferFileEntity>> observeFinished(boolean send) {
      // Both filters are required, and the list runs newest first. For example, rows with
      // createTime 300, 100 and 200 come out in the order 300, 200, 100.
      final String _sql = "SELECT * FROM quick_transfer_table WHERE state = 2 AND isSend = ? ORDER BY createTime DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      final int _tmp;
      // The boolean is encoded as 1 or 0 to match how isSend is stored, so true selects only rows
      // written with isSend true.
      _tmp = send ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      // The same invalidation setup as findTransfersSince: any change to the table re-runs this
      // query with its fixed isSend argument.
      return database.getInvalidationTracker().createLiveData(new String[]{"quick_transfer_table"}, false, new Callable<List<QuickTransferFileEntity>>() {
         @Override
         public List<QuickTransferFileEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfFileUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUUID");
               final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
               final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
               final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
               final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
               final int _cursorIndexOfFileThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "fileThumbnail");
               final int _cursorIndexOfSenderIp = CursorUtil.getColumnIndexOrThrow(_cursor, "senderIp");
               final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "senderName");
               final int _cursorIndexOfSenderHead = CursorUtil.getColumnIndexOrThrow(_cursor, "senderHead");
               final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
               final int _cursorIndexOfTransferFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFilePath");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfTransferLength = CursorUtil.getColumnIndexOrThrow(_cursor, "transferLength");
               final int _cursorIndexOfForeignFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignFileId");
               final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
               final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
               final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
               final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
               final int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
               final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedTime");
               final int _cursorIndexOfSendOrReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendOrReceiveTime");
               final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final QuickTransferFileEntity _item;
                  final String _tmpFileUUID;
                  if (_cursor.isNull(_cursorIndexOfFileUUID)) {
                     _tmpFileUUID = null;
                  } else {
                     _tmpFileUUID = _cursor.getString(_cursorIndexOfFileUUID);
                  }
                  final String _tmpFileName;
                  if (_cursor.isNull(_cursorIndexOfFileName)) {
                     _tmpFileName = null;
                  } else {
                     _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                  }
                  final long _tmpFileSize;
                  _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                  final String _tmpMimeType;
                  if (_cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                  }
                  final int _tmpFileType;
                  _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                  final String _tmpFileThumbnail;
                  if (_cursor.isNull(_cursorIndexOfFileThumbnail)) {
                     _tmpFileThumbnail = null;
                  } else {
                     _tmpFileThumbnail = _cursor.getString(_cursorIndexOfFileThumbnail);
                  }
                  final String _tmpSenderIp;
                  if (_cursor.isNull(_cursorIndexOfSenderIp)) {
                     _tmpSenderIp = null;
                  } else {
                     _tmpSenderIp = _cursor.getString(_cursorIndexOfSenderIp);
                  }
                  final String _tmpSenderName;
                  if (_cursor.isNull(_cursorIndexOfSenderName)) {
                     _tmpSenderName = null;
                  } else {
                     _tmpSenderName = _cursor.getString(_cursorIndexOfSenderName);
                  }
                  final int _tmpSenderHead;
                  _tmpSenderHead = _cursor.getInt(_cursorIndexOfSenderHead);
                  final boolean _tmpIsSend;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
                  // This local is named _tmp_1 because _tmp already holds the bound argument in
                  // the enclosing method.
                  _tmpIsSend = _tmp_1 != 0;
                  final String _tmpTransferFilePath;
                  if (_cursor.isNull(_cursorIndexOfTransferFilePath)) {
                     _tmpTransferFilePath = null;
                  } else {
                     _tmpTransferFilePath = _cursor.getString(_cursorIndexOfTransferFilePath);
                  }
                  final int _tmpState;
                  _tmpState = _cursor.getInt(_cursorIndexOfState);
                  final long _tmpTransferLength;
                  _tmpTransferLength = _cursor.getLong(_cursorIndexOfTransferLength);
                  final long _tmpForeignFileId;
                  _tmpForeignFileId = _cursor.getLong(_cursorIndexOfForeignFileId);
                  final long _tmpCreateTime;
                  _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                  final long _tmpBeginTime;
                  _tmpBeginTime = _cursor.getLong(_cursorIndexOfBeginTime);
                  final long _tmpCompleteTime;
                  _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
                  final long _tmpSpeed;
                  _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
                  // Every row here has state 2, since the query filters on it, but the value is
                  // still read from the cursor like any other column.
                  _item = new QuickTransferFileEntity(_tmpFileUUID,_tmpFileName,_tmpFileSize,_tmpMimeType,_tmpFileType,_tmpFileThumbnail,_tmpSenderIp,_tmpSenderName,_tmpSenderHead,_tmpIsSend,_tmpTransferFilePath,_tmpState,_tmpTransferLength,_tmpForeignFileId,_tmpCreateTime,_tmpBeginTime,_tmpCompleteTime,_tmpSpeed);
                  final String _tmpToName;
                  if (_cursor.isNull(_cursorIndexOfToName)) {
                     _tmpToName = null;
                  } else {
                     _tmpToName = _cursor.getString(_cursorIndexOfToName);
                  }
                  _item.setToName(_tmpToName);
                  final long _tmpConnectedTime;
                  _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
                  _item.setConnectedTime(_tmpConnectedTime);
                  final long _tmpSendOrReceiveTime;
                  _tmpSendOrReceiveTime = _cursor.getLong(_cursorIndexOfSendOrReceiveTime);
                  _item.setSendOrReceiveTime(_tmpSendOrReceiveTime);
                  _result.add(_item);
               }
               // An empty list is emitted when no row matches, so observers can treat an empty
               // list as "no transfers" without checking for null.
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // As in findTransfersSince, the statement is released only when the Callable is
         // collected, not when the LiveData stops being observed.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Blocking full-row update keyed by the entity's fileUUID. Unlike insertFile, it never creates
    * a row.
    */
   @Override
   public void updateFile(final QuickTransferFileEntity file) {
      database.assertNotSuspendingTransaction();
      // The transaction makes the write commit as one step and sends the table-change signal that
      // refreshes the LiveData queries.
      database.beginTransaction();
      try {
         // handle returns the number of changed rows, which is dropped here. A missing row or null
         // UUID goes unreported.
         updateAdapter.handle(file);
         database.setTransactionSuccessful();
      } finally {
         // Rolls back if handle threw, because setTransactionSuccessful was then skipped.
         // Otherwise the update is committed.
         database.endTransaction();
      }
   }
}
