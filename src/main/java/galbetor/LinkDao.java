/*
 * Room data access for link_table, mapping LinkEntity rows of url, title, time_stamp and id, where
 * the entity's lastOpened value fills the id column. The constructor builds one adapter or shared
 * statement per write shape against the single RoomDatabase. Each public method wraps its work in
 * a Callable run through CoroutinesRoom.execute with the Continuation and returns that call's
 * Object. Writes pass true and open their own transaction inside the callable; reads pass false
 * with a cancellation signal. submitRequest runs the delete adapter, updateRequest the insert
 * adapter and deleteRequest the update adapter.
 */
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LinkDao implements RequestApi {
    private final EntityInsertionAdapter __insertionAdapterOfLinkEntity;
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteYoutubeIfWasNotOpenedMuch;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUrl;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLinkEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLinkEntity;

    public LinkDao(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing;
        // nullif(?, 0) writes NULL to id when lastOpened is 0, so lastOpened 0 stores NULL while 7
        // stores 7.
        __insertionAdapterOfLinkEntity = new EntityInsertionAdapter<LinkEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `link_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
                // Nullable strings need bindNull; placeholders 1 to 4 follow the column list url,
                // title, time_stamp, id.
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                stmt.bindLong(3, value.getTimeStamp());
                stmt.bindLong(4, value.getLastOpened());
            }
        };
        __deletionAdapterOfLinkEntity = new EntityDeletionOrUpdateAdapter<LinkEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `link_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
                // The only placeholder is the id, filled from lastOpened; handle returns how many
                // rows matched.
                stmt.bindLong(1, value.getLastOpened());
            }
        };
        __updateAdapterOfLinkEntity = new EntityDeletionOrUpdateAdapter<LinkEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement with an error on a constraint clash instead
                // of skipping the row.
                return "UPDATE OR ABORT `link_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                stmt.bindLong(3, value.getTimeStamp());
                // lastOpened fills both the new id and the WHERE id, so the row keeps its id; an
                // id absent from the table updates 0 rows.
                stmt.bindLong(4, value.getLastOpened());
                stmt.bindLong(5, value.getLastOpened());
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM link_table";
                return _query;
            }
        };
        __preparedStmtOfUpdateUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE link_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
                return _query;
            }
        };
        __preparedStmtOfDeleteYoutubeIfWasNotOpenedMuch = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM link_table WHERE url = 'https://m.youtube.com' AND id < 8";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a String or a long.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object submitRequest(final LinkEntity entity, Continuation p) {
        // Deletes the row whose id equals entity.lastOpened and yields the deleted count, 0 if
        // none; the transaction commits only if handle returns without throwing, otherwise
        // endTransaction rolls it back.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    int _total = __deletionAdapterOfLinkEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p);
    }

    @Override
    public Object updateRequest(final LinkEntity entity, Continuation p) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Yields the SQLite rowid of the inserted or replacing row as a Long.
                    long _result = __insertionAdapterOfLinkEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p);
    }

    @Override
    public Object deleteRequest(final LinkEntity entity, Continuation p) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // Rewrites url, title, time_stamp and id for the row whose id equals
                    // lastOpened and yields the number of affected rows.
                    int _total = __updateAdapterOfLinkEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p);
    }

    @Override
    public Object loadSession(Continuation p) {
        // Rows come oldest time_stamp first; an empty table gives an empty list, not null.
        final String _sql = "SELECT * FROM link_table ORDER BY time_stamp ASC";
        // The pooled query is acquired here and released in the callable's finally, so the
        // callable must run exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LinkEntity>>() {
            @Override
            public List<LinkEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    // The id column feeds lastOpened, which the three-argument constructor does
                    // not take, so it is set afterwards through setLastOpened.
                    final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized to the row count so the list does not grow while filling.
                    final List<LinkEntity> _result = new ArrayList<LinkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _item_1;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final LinkEntity _item_2 = new LinkEntity(_item, _item_1, _tmpTimeStamp);
                        final long _tmpLastOpened;
                        _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
                        _item_2.setLastOpened(_tmpLastOpened);
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even when reading a column
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

    /**
     * Moves rows from one url to another: each row whose url equals from gets url to, the given
     * title and timeStamp; the result is the number of rows changed.
     */
    @Override
    public Object postEvent(final String from, final String to, final String title,
                            final long timeStamp, Continuation p) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUrl.acquire();
                // Arguments bind in placeholder order, so from goes last at index 4 although it is
                // the first parameter.
                int _argIndex = 1;
                if (to == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, to);
                }
                _argIndex = 2;
                if (title == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, title);
                }
                _argIndex = 3;
                _stmt.bindLong(_argIndex, timeStamp);
                _argIndex = 4;
                // A null from binds NULL, and url = NULL matches no row in SQL, so the update then
                // changes 0 rows.
                if (from == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, from);
                }
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // The shared statement is handed back only after the transaction has ended,
                    // whether or not it succeeded.
                    __preparedStmtOfUpdateUrl.release(_stmt);
                }
            }
        }, p);
    }

    /**
     * Returns the first row whose url equals the key, or null when none match; any further matches
     * are ignored.
     */
    @Override
    public Object loadByKey(final String url, Continuation p) {
        final String _sql = "SELECT  * from link_table WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // url = NULL is never true in SQL, so a null key always yields null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LinkEntity>() {
            @Override
            public LinkEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final LinkEntity _result;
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
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result = new LinkEntity(_tmpUrl, _tmpTitle, _tmpTimeStamp);
                        final long _tmpLastOpened;
                        _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
                        _result.setLastOpened(_tmpLastOpened);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

}
