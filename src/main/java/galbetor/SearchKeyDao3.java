/*
 * Implements SearchKeyDao on Room for search_key_table, whose rows pair a searchKey string with a
 * time_stamp long. The constructor creates adapters keyed on searchKey and one reusable statement
 * that empties the table. Each method hands a Callable to CoroutinesRoom.execute together with the
 * caller's continuation. Writes run inside a transaction that commits only if
 * setTransactionSuccessful is reached. getAllKeys reads without a transaction and returns keys
 * with the newest time_stamp first.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchKeyDao3 implements SearchKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchKeyEntity> __insertionAdapterOfSearchKeyEntity;

  private final EntityDeletionOrUpdateAdapter<SearchKeyEntity> __deletionAdapterOfSearchKeyEntity;

  private final EntityDeletionOrUpdateAdapter<SearchKeyEntity> __updateAdapterOfSearchKeyEntity;

  /**
   * Acquired and released around each clearAll call so the compiled DELETE is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SearchKeyDao3(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchKeyEntity = new EntityInsertionAdapter<SearchKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint is removed and the new row is
        // written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `search_key_table` (`searchKey`,`time_stamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchKeyEntity value) {
        if (value.getSearchKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSearchKey());
        }
        // time_stamp is a primitive long, so it never needs a null branch.
        statement.bindLong(2, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfSearchKeyEntity = new EntityDeletionOrUpdateAdapter<SearchKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_key_table` WHERE `searchKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchKeyEntity value) {
        if (value.getSearchKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSearchKey());
        }
      }
    };
    this.__updateAdapterOfSearchKeyEntity = new EntityDeletionOrUpdateAdapter<SearchKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is bound both as the new value (1) and as the WHERE match (3), so in effect only
        // time_stamp changes on the row with that key.
        return "UPDATE OR ABORT `search_key_table` SET `searchKey` = ?,`time_stamp` = ? WHERE `searchKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchKeyEntity value) {
        if (value.getSearchKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSearchKey());
        }
        statement.bindLong(2, value.getTimeStamp());
        // A null key is bound as NULL. SQL equality with NULL is never true, so such an update
        // matches no row and returns 0.
        if (value.getSearchKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSearchKey());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is deleted.
        final String _query = "DELETE FROM search_key_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertKey(final SearchKeyEntity searchKey,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Resolves to the rowid of the written row. The transaction rolls back if the insert
          // throws.
          final Long _result = __insertionAdapterOfSearchKeyEntity.insertAndReturnId(searchKey);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateKey(final SearchKeyEntity searchKey,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Number of rows changed, which is 0 when no row has this key.
          _total += __updateAdapterOfSearchKeyEntity.handle(searchKey);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in finally after endTransaction, so the statement is handed back even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllKeys(final Continuation<? super List<SearchKeyEntity>> continuation) {
    // Newest time_stamp first. Rows with equal stamps have no defined relative order.
    final String _sql = "SELECT * FROM search_key_table ORDER BY time_stamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction. The cancellation signal lets a cancelled coroutine abort the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchKeyEntity>>() {
      @Override
      public List<SearchKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // Capacity is preset to the row count. An empty table yields an empty list rather than
          // null.
          final List<SearchKeyEntity> _result = new ArrayList<SearchKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchKeyEntity _item;
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // Both fields go through the constructor, so there is no setter step here.
            _item = new SearchKeyEntity(_tmpSearchKey,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because both columns map to a String or long without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
