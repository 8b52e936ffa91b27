package galbetor;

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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the launcher browser's link_table (LinkEntity2, the home-page links), in the
 * generated form and with the queries of the vault browser's link DAO (LinkDao2): all links
 * oldest first, one by url, and the rename of a link stored under an old url. LinkEntity2's
 * visitTime is the id column; an id of 0 is bound as NULL so SQLite assigns a new one.
 */
public final class ItemDao_Impl implements ItemDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LinkEntity2> __insertionAdapterOfLinkEntity2;

  private final EntityDeletionOrUpdateAdapter<LinkEntity2> __deletionAdapterOfLinkEntity2;

  private final EntityDeletionOrUpdateAdapter<LinkEntity2> __updateAdapterOfLinkEntity2;

  private final SharedSQLiteStatement __preparedStmtOfAddRecord;

  public ItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkEntity2 = new EntityInsertionAdapter<LinkEntity2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `link_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LinkEntity2 entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getTimeStamp());
        statement.bindLong(4, entity.getVisitTime());
      }
    };
    this.__deletionAdapterOfLinkEntity2 = new EntityDeletionOrUpdateAdapter<LinkEntity2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `link_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LinkEntity2 entity) {
        statement.bindLong(1, entity.getVisitTime());
      }
    };
    this.__updateAdapterOfLinkEntity2 = new EntityDeletionOrUpdateAdapter<LinkEntity2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `link_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LinkEntity2 entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getTimeStamp());
        statement.bindLong(4, entity.getVisitTime());
        statement.bindLong(5, entity.getVisitTime());
      }
    };
    this.__preparedStmtOfAddRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE link_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
      }
    };
  }

  @Override
  public Object insert(final LinkEntity2 entity, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfLinkEntity2.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LinkEntity2 entity, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfLinkEntity2.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final LinkEntity2 entity, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfLinkEntity2.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /** Sets url, title and time on the link stored under oldUrl; the number of rows changed. */
  @Override
  public Object addRecord(final String oldUrl, final String url, final String title, final long dateAdded, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddRecord.acquire();
        _stmt.bindString(1, url);
        _stmt.bindString(2, title);
        _stmt.bindLong(3, dateAdded);
        _stmt.bindString(4, oldUrl);
        try {
          __db.beginTransaction();
          try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfAddRecord.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM link_table ORDER BY time_stamp ASC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LinkEntity2>>() {
      @Override
      public List<LinkEntity2> call() throws Exception {
        return readAll(_statement);
      }
    }, continuation);
  }

  @Override
  public Object findByTitle(final String url, final Continuation continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  * from link_table WHERE url = ?", 1);
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LinkEntity2>() {
      @Override
      public LinkEntity2 call() throws Exception {
        final List<LinkEntity2> _rows = readAll(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  private List<LinkEntity2> readAll(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<LinkEntity2> _result = new ArrayList<LinkEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkEntity2 _item = new LinkEntity2(_cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfTitle), _cursor.getLong(_cursorIndexOfTimeStamp));
        _item.setVisitTime(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }
}
