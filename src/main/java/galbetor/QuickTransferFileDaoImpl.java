/*
 * Stores and reads file-transfer records in the SQLite table quick_transfer_table through Room.
 * The constructor prepares four statements once and keeps them in fields: an insert-or-replace
 * that binds all 21 columns, a delete keyed on fileUUID, an update that rewrites every column of
 * the row with the same fileUUID, and a shared delete of every row whose state is not 2. The
 * blocking write methods wrap one statement in an explicit transaction, while deleteTransfers runs
 * the same pattern as a Kotlin suspending call. Three queries turn cursor rows into entities in
 * the same column-by-column way; two return LiveData that re-runs whenever the table changes, and
 * one runs at once on the calling thread.
 */
package galbetor;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements QuickTransferFileDao against the given RoomDatabase. Every adapter and shared
 * statement is bound to that one database, so an instance must not be reused with another
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickTransferFileDaoImpl implements QuickTransferFileDao {
  // Database that owns the connection, the transactions and the invalidation tracker used by every
  // method here.
  private final RoomDatabase __db;

  // Adapter that turns one entity into one INSERT OR REPLACE statement; insertTransfer uses it.
  private final EntityInsertionAdapter<QuickTransferFileEntity> __insertionAdapterOfQuickTransferFileEntity;

  // Adapter whose statement deletes the row matching an entity's fileUUID; deleteTransfers uses it
  // for each element of its array.
  private final EntityDeletionOrUpdateAdapter<QuickTransferFileEntity> __deletionAdapterOfQuickTransferFileEntity;

  // Adapter whose statement rewrites all columns of the row matching an entity's fileUUID;
  // updateTransfer uses it.
  private final EntityDeletionOrUpdateAdapter<QuickTransferFileEntity> __updateAdapterOfQuickTransferFileEntity;

  // One compiled DELETE that is acquired and released around each deleteUnfinished call, so
  // repeated calls do not compile the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFiles;

  public QuickTransferFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in the SQL below and the index order in bind must stay in step: a
    // column added to one and not the other shifts every later value into the wrong column.
    this.__insertionAdapterOfQuickTransferFileEntity = new EntityInsertionAdapter<QuickTransferFileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key, such as an existing fileUUID, is
        // deleted and replaced by the new values instead of failing the insert.
        return "INSERT OR REPLACE INTO `quick_transfer_table` (`fileUUID`,`fileName`,`fileSize`,`mimeType`,`fileType`,`fileThumbnail`,`senderIp`,`senderName`,`senderHead`,`isSend`,`transferFilePath`,`state`,`transferLength`,`foreignFileId`,`createTime`,`beginTime`,`completeTime`,`speed`,`toName`,`connectedTime`,`sendOrReceiveTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
        // Nullable strings are bound as SQL NULL, because the statement's string binding does not
        // accept a null value.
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
        // Numeric fields are primitives and are bound directly, so they never become NULL in the
        // table.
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
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, and the readers
        // below turn it back with a not-zero test.
        final int _tmp;
        _tmp = value.isSend() ? 1 : 0;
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
        // Index 21 is the last of the 21 placeholders in the insert; binding fewer would leave the
        // remaining columns NULL.
        stmt.bindLong(21, value.getSendOrReceiveTime());
      }
    };
    this.__deletionAdapterOfQuickTransferFileEntity = new EntityDeletionOrUpdateAdapter<QuickTransferFileEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is bound. Under SQL rules a NULL fileUUID never equals any row, so
        // deleting an entity without a UUID removes nothing.
        return "DELETE FROM `quick_transfer_table` WHERE `fileUUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
        if (value.getFileUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileUUID());
        }
      }
    };
    this.__updateAdapterOfQuickTransferFileEntity = new EntityDeletionOrUpdateAdapter<QuickTransferFileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash undo this statement's change and raise an error. An
        // entity whose fileUUID matches no row changes zero rows and raises nothing.
        return "UPDATE OR ABORT `quick_transfer_table` SET `fileUUID` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`fileType` = ?,`fileThumbnail` = ?,`senderIp` = ?,`senderName` = ?,`senderHead` = ?,`isSend` = ?,`transferFilePath` = ?,`state` = ?,`transferLength` = ?,`foreignFileId` = ?,`createTime` = ?,`beginTime` = ?,`completeTime` = ?,`speed` = ?,`toName` = ?,`connectedTime` = ?,`sendOrReceiveTime` = ? WHERE `fileUUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickTransferFileEntity value) {
        // Indices 1 to 21 follow the SET list in the same order as the insert; index 22 is the
        // WHERE key.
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
        final int _tmp;
        _tmp = value.isSend() ? 1 : 0;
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
        // The WHERE key takes the entity's own fileUUID, and so does the SET value at index 1. The
        // key column is therefore rewritten with the value it already has, and an entity cannot
        // move to a new UUID through this statement.
        if (value.getFileUUID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFileUUID());
        }
      }
    };
    // The SQL has no parameters, so acquire returns a statement that is ready to run without any
    // binding.
    this.__preparedStmtOfDeleteAllFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with state 2 are kept and all others are removed; findByDirection reads only state
        // 2 rows, so it still shows what survives this delete.
        final String _query = "DELETE FROM quick_transfer_table WHERE state != 2";
        return _query;
      }
    };
  }

  // Inserts or replaces one record and blocks until it is committed; it must not run on the main
  // thread unless the database allows main-thread queries.
  @Override
  public void insertTransfer(final QuickTransferFileEntity file) {
    // Throws if called from inside a transaction opened by a suspending block, where a blocking
    // call on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickTransferFileEntity.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every given record by fileUUID inside one transaction, as a Kotlin suspend function:
  // the continuation parameter makes the result either Unit or the coroutine-suspended marker.
  @Override
  public Object deleteTransfers(final QuickTransferFileEntity[] files,
      Continuation<? super Unit> p1) {
    // The true argument runs the callable as a transaction on Room's transaction executor, so the
    // calling coroutine suspends and does not block its thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One outer transaction covers the whole array, so a failure on any element rolls back the
        // deletes of the earlier ones too.
        __db.beginTransaction();
        try {
          // Runs the bound delete once per array element. An empty array deletes nothing, and
          // entities whose UUID matches no row are passed over without error.
          __deletionAdapterOfQuickTransferFileEntity.handleMultiple(files);
          __db.setTransactionSuccessful();
          // The count of deleted rows that handleMultiple returns is dropped, so callers cannot
          // tell how many records were actually removed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Rewrites the stored row whose fileUUID matches the entity, blocking until commit. If no row
  // matches, nothing changes and no error is raised.
  @Override
  public void updateTransfer(final QuickTransferFileEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once; its affected-row count is ignored here.
      __updateAdapterOfQuickTransferFileEntity.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row whose state is not 2 in one blocking transaction.
  @Override
  public void deleteUnfinished() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only in finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFiles.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; that number is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement stays held until the transaction
      // has been committed or rolled back.
      __preparedStmtOfDeleteAllFiles.release(_stmt);
    }
  }

  // Returns records with state 2 whose send flag matches the argument, newest createTime first.
  // The LiveData re-queries whenever quick_transfer_table is written.
  @Override
  public LiveData<List<QuickTransferFileEntity>> findByDirection(final boolean isSendingVal) {
    // DESC puts the largest createTime first: rows created at 300, 100 and 200 arrive as 300, 200,
    // 100.
    final String _sql = "SELECT * FROM quick_transfer_table WHERE state = 2 AND isSend = ? ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is turned into 1 or 0 to match how the adapters store isSend; comparing against a
    // boolean would find no rows.
    _tmp = isSendingVal ? 1 : 0;
    // The argument is bound once here, and the same statement is reused on every re-query of the
    // LiveData below.
    _statement.bindLong(_argIndex, _tmp);
    // Observing the table name makes any insert, update or delete on it mark the LiveData invalid
    // and run the callable again. The false argument means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quick_transfer_table"}, false, new Callable<List<QuickTransferFileEntity>>() {
      @Override
      public List<QuickTransferFileEntity> call() throws Exception {
        // DBUtil.query is called with no copy of the cursor and no cancellation signal; the cursor
        // is closed in finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once before the loop, not per row. A column missing
          // from the result set makes the lookup throw, so a table schema that has lost a column
          // fails here and not with silently wrong data.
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
          // The list is sized to the row count in advance, and an empty result gives an empty
          // list, not null.
          final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Strings are checked for SQL NULL first, so a NULL column turns into a null field and
            // not an empty string.
            if (_cursor.isNull(_cursorIndexOfFileUUID)) {
              _item = null;
            } else {
              _item = _cursor.getString(_cursorIndexOfFileUUID);
            }
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfFileName);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _item_2;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _item_2 = null;
            } else {
              _item_2 = _cursor.getString(_cursorIndexOfMimeType);
            }
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final String _item_3;
            if (_cursor.isNull(_cursorIndexOfFileThumbnail)) {
              _item_3 = null;
            } else {
              _item_3 = _cursor.getString(_cursorIndexOfFileThumbnail);
            }
            final String _item_4;
            if (_cursor.isNull(_cursorIndexOfSenderIp)) {
              _item_4 = null;
            } else {
              _item_4 = _cursor.getString(_cursorIndexOfSenderIp);
            }
            final String _item_5;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _item_5 = null;
            } else {
              _item_5 = _cursor.getString(_cursorIndexOfSenderName);
            }
            final int _tmpSenderHead;
            _tmpSenderHead = _cursor.getInt(_cursorIndexOfSenderHead);
            final boolean _tmpIsSend;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSend);
            // Any stored value other than 0 reads as true, so 1, 2 and -1 all give a sending
            // record.
            _tmpIsSend = _tmp_1 != 0;
            final String _item_6;
            if (_cursor.isNull(_cursorIndexOfTransferFilePath)) {
              _item_6 = null;
            } else {
              _item_6 = _cursor.getString(_cursorIndexOfTransferFilePath);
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
            final QuickTransferFileEntity _item_7;
            // The constructor takes the first 18 columns in table order. toName, connectedTime and
            // sendOrReceiveTime are not constructor parameters, so they are set through setters
            // just below.
            _item_7 = new QuickTransferFileEntity(_item,_item_1,_tmpFileSize,_item_2,_tmpFileType,_item_3,_item_4,_item_5,_tmpSenderHead,_tmpIsSend,_item_6,_tmpState,_tmpTransferLength,_tmpForeignFileId,_tmpCreateTime,_tmpBeginTime,_tmpCompleteTime,_tmpSpeed);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            // toName keeps its null check, so a NULL column gives a null name on the entity.
            _item_7.setToName(_tmpToName);
            final long _tmpConnectedTime;
            _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item_7.setConnectedTime(_tmpConnectedTime);
            final long _tmpSendOrReceiveTime;
            _tmpSendOrReceiveTime = _cursor.getLong(_cursorIndexOfSendOrReceiveTime);
            _item_7.setSendOrReceiveTime(_tmpSendOrReceiveTime);
            // Rows are added in cursor order, which keeps the ORDER BY of the query.
            _result.add(_item_7);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup or a read throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // The bound statement is kept for the whole lifetime of the LiveData, so it goes back to the
      // pool only when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every record created at or after beginTime, oldest first and in every state, as
  // LiveData that re-queries on each table change.
  @Override
  public LiveData<List<QuickTransferFileEntity>> findNowTransfer(final long beginTime) {
    // The bound is inclusive: with beginTime 1000, rows created at 1000 and 1500 are returned but
    // a row created at 999 is not. Ascending order lists 1000 before 1500.
    final String _sql = "SELECT * FROM quick_transfer_table WHERE createTime >= ? ORDER BY createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // beginTime is bound unchanged, so it must be in the same unit as the stored createTime
    // values.
    _statement.bindLong(_argIndex, beginTime);
    // The same invalidation setup as findByDirection applies: writes to quick_transfer_table
    // re-run the query on Room's query executor while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quick_transfer_table"}, false, new Callable<List<QuickTransferFileEntity>>() {
      @Override
      public List<QuickTransferFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          // The rows map into entities exactly as in findByDirection; a change to the column set
          // has to be made in all three readers.
          final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(_cursorIndexOfFileUUID)) {
              _item = null;
            } else {
              _item = _cursor.getString(_cursorIndexOfFileUUID);
            }
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfFileName);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _item_2;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _item_2 = null;
            } else {
              _item_2 = _cursor.getString(_cursorIndexOfMimeType);
            }
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            final String _item_3;
            if (_cursor.isNull(_cursorIndexOfFileThumbnail)) {
              _item_3 = null;
            } else {
              _item_3 = _cursor.getString(_cursorIndexOfFileThumbnail);
            }
            final String _item_4;
            if (_cursor.isNull(_cursorIndexOfSenderIp)) {
              _item_4 = null;
            } else {
              _item_4 = _cursor.getString(_cursorIndexOfSenderIp);
            }
            final String _item_5;
            if (_cursor.isNull(_cursorIndexOfSenderName)) {
              _item_5 = null;
            } else {
              _item_5 = _cursor.getString(_cursorIndexOfSenderName);
            }
            final int _tmpSenderHead;
            _tmpSenderHead = _cursor.getInt(_cursorIndexOfSenderHead);
            final boolean _tmpIsSend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSend);
            _tmpIsSend = _tmp != 0;
            final String _item_6;
            if (_cursor.isNull(_cursorIndexOfTransferFilePath)) {
              _item_6 = null;
            } else {
              _item_6 = _cursor.getString(_cursorIndexOfTransferFilePath);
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
            final QuickTransferFileEntity _item_7;
            // Here too the last three columns go through setters after construction, not through
            // the constructor.
            _item_7 = new QuickTransferFileEntity(_item,_item_1,_tmpFileSize,_item_2,_tmpFileType,_item_3,_item_4,_item_5,_tmpSenderHead,_tmpIsSend,_item_6,_tmpState,_tmpTransferLength,_tmpForeignFileId,_tmpCreateTime,_tmpBeginTime,_tmpCompleteTime,_tmpSpeed);
            final String _tmpToName;
            if (_cursor.isNull(_cursorIndexOfToName)) {
              _tmpToName = null;
            } else {
              _tmpToName = _cursor.getString(_cursorIndexOfToName);
            }
            _item_7.setToName(_tmpToName);
            final long _tmpConnectedTime;
            _tmpConnectedTime = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item_7.setConnectedTime(_tmpConnectedTime);
            final long _tmpSendOrReceiveTime;
            _tmpSendOrReceiveTime = _cursor.getLong(_cursorIndexOfSendOrReceiveTime);
            _item_7.setSendOrReceiveTime(_tmpSendOrReceiveTime);
            _result.add(_item_7);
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

  // Runs at once on the calling thread and returns a plain list of records whose fileName matches
  // the given LIKE pattern.
  @Override
  public List<QuickTransferFileEntity> findByFileName(final String fileName) {
    // The argument is used as the whole LIKE pattern, so wildcards must come from the caller. With
    // the default SQLite LIKE, "photo.jpg" matches only that name, ignoring ASCII case, while
    // "%.jpg" matches every name ending in .jpg.
    final String _sql = "SELECT * from quick_transfer_table WHERE fileName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and fileName LIKE NULL is never true, so the result is an empty
    // list.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    // The check comes after binding but before the query, so a call inside a suspending
    // transaction throws before any database work happens.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously here, so the caller's thread blocks until every row has been
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      // No rows give an empty list; every matching row gives one entity, in the order SQLite
      // returns them, since the query has no ORDER BY.
      final List<QuickTransferFileEntity> _result = new ArrayList<QuickTransferFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        // The same 18-value constructor is used as in the LiveData readers, so the rows come out
        // with identical field values.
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
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when reading a
      // row throws.
      _cursor.close();
      // This one-off statement is released as soon as the call ends, unlike the LiveData queries,
      // which keep theirs for re-runs.
      _statement.release();
    }
  }

  // Returns the shared immutable empty list from Collections, so a caller that tries to add to it
  // gets an UnsupportedOperationException.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
