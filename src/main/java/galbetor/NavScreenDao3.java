/*
 * Implements NavScreenDao on Room for nav_screen_table rows of url, title, state and id. The
 * constructor builds an insert adapter, an update adapter and reusable statements, all bound to
 * one database. Each method wraps its work in a Callable that CoroutinesRoom.execute runs with the
 * caller's continuation. Writes pass true as the transaction flag and run between beginTransaction
 * and endTransaction, committing only when setTransactionSuccessful is reached. Reads map every
 * cursor row to a NavScreenEntity and release the cursor and the query in finally. activateScreen
 * sets state 1 on one row and leaves the others alone, so a single active row needs resetAllStates
 * to run before it.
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

public final class NavScreenDao3 implements NavScreenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NavScreenEntity> __insertionAdapterOfNavScreenEntity;

  private final EntityDeletionOrUpdateAdapter<NavScreenEntity> __updateAdapterOfNavScreenEntity;

  /**
   * Shared statements are acquired for each call and released afterwards, so the compiled SQL can
   * be reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllStates;

  private final SharedSQLiteStatement __preparedStmtOfSetActiveById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NavScreenDao3(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavScreenEntity = new EntityInsertionAdapter<NavScreenEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks a new rowid, while any other id
        // replaces the row with that id because of OR REPLACE. For example, id 0 adds a fresh row
        // and id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `nav_screen_table` (`url`,`title`,`state`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NavScreenEntity value) {
        // Null strings go through bindNull. State and id are primitives, so they are bound
        // directly.
        if (value.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUrl());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        statement.bindLong(3, value.getState());
        statement.bindLong(4, value.getId());
      }
    };
    this.__updateAdapterOfNavScreenEntity = new EntityDeletionOrUpdateAdapter<NavScreenEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 is the WHERE match and the same id is also written to parameter 4, so the
        // row keeps its id. OR ABORT makes a constraint violation throw, and the transaction then
        // ends without being marked successful.
        return "UPDATE OR ABORT `nav_screen_table` SET `url` = ?,`title` = ?,`state` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NavScreenEntity value) {
        if (value.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUrl());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        statement.bindLong(3, value.getState());
        statement.bindLong(4, value.getId());
        statement.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfResetAllStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the state of every row becomes 0.
        final String _query = "UPDATE nav_screen_table SET state = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetActiveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE nav_screen_table SET state = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nav_screen_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nav_screen_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertScreen(final NavScreenEntity screen,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Resolves to the rowid of the inserted or replaced row.
          final Long _result = __insertionAdapterOfNavScreenEntity.insertAndReturnId(screen);
          // Skipped when the insert throws, so endTransaction then rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateScreen(final NavScreenEntity screen,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows updated, which is 0 when no row has this id.
          _total += __updateAdapterOfNavScreenEntity.handle(screen);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object resetAllStates(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after endTransaction in finally, so a
        // failed update still hands the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllStates.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetAllStates.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object activateScreen(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveById.acquire();
        // The id is the only parameter and is bound before the transaction begins.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetActiveById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          // Count of rows removed, which is 0 when no row matches the id.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllScreens(final Continuation<? super List<NavScreenEntity>> continuation) {
    // Rows come back in ascending id order.
    final String _sql = "SELECT * FROM nav_screen_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction. The cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NavScreenEntity>>() {
      @Override
      public List<NavScreenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name, and the lookup throws if a column is
          // absent.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity is preset to the row count. An empty table yields an empty list, never null.
          final List<NavScreenEntity> _result = new ArrayList<NavScreenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NavScreenEntity _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // The id is not a constructor argument, so it is set after construction.
            _item = new NavScreenEntity(_tmpUrl,_tmpTitle,_tmpState);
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
    }, continuation);
  }

  @Override
  public Object getScreenById(final long id, final Continuation<? super NavScreenEntity> continuation) {
    final String _sql = "SELECT  * from nav_screen_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NavScreenEntity>() {
      @Override
      public NavScreenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final NavScreenEntity _result;
          // Only the first matching row is mapped. With no match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new NavScreenEntity(_tmpUrl,_tmpTitle,_tmpState);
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
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps to a String, int or long without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
