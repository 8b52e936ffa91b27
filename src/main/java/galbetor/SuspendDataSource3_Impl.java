package galbetor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the launcher browser's history_table (BrowserItem, one row per url), in the
 * generated form: loadData lists the visited pages newest first, refreshData clears them and
 * updateData records a visit (a later visit of the same url replaces the row).
 */
public final class SuspendDataSource3_Impl implements SuspendDataSource3 {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrowserItem> __insertionAdapterOfBrowserItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SuspendDataSource3_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowserItem = new EntityInsertionAdapter<BrowserItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_table` (`url`,`title`,`time_stamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BrowserItem entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM history_table";
      }
    };
  }

  @Override
  public Object updateData(final BrowserItem browserItem, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBrowserItem.insertAndReturnId(browserItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object refreshData(final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object loadData(final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY time_stamp DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BrowserItem>>() {
      @Override
      public List<BrowserItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final List<BrowserItem> _result = new ArrayList<BrowserItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BrowserItem(_cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfTimeStamp)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
