/*
 * Implements LinkDao over Room for a table named link_table, turning each call into SQL run
 * through the given RoomDatabase. The constructor builds the insert, delete and update adapters
 * and the shared statements once, and later calls reuse them. Query methods acquire a
 * RoomSQLiteQuery, bind arguments and map cursor rows to LinkEntity objects. Write methods run
 * their statement between beginTransaction and endTransaction. Every DAO method passes its work to
 * CoroutinesRoom.execute as a Callable along with the caller's Continuation, so each returns an
 * Object that is either the result or a suspension marker for a Kotlin caller.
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

public final class LinkDao3 implements LinkDao {
    /**
     * Each adapter and shared statement is tied to this database and compiles its SQL from
     * createQuery only when first acquired, so building the DAO runs no SQL.
     */
    public LinkDao3(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<LinkEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LinkEntity entity) {
                // Only non-null values reach bindString, so a null url or title is stored as SQL
                // NULL; positions 1 to 4 follow the column list in createQuery.
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getTimeStamp());
                statement.bindLong(4, entity.getId());
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 is inserted without
                // an explicit id, while an entity with id 5 whose row already exists replaces that
                // row through OR REPLACE.
                return "INSERT OR REPLACE INTO `link_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<LinkEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LinkEntity entity) {
                // The delete matches on id alone, so url, title and time stamp on the entity are
                // ignored.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `link_table` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<LinkEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LinkEntity entity) {
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getTimeStamp());
                // The id is bound twice: position 4 is the SET value and position 5 is the WHERE
                // match, so the row keeps its id.
                statement.bindLong(4, entity.getId());
                statement.bindLong(5, entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement instead of replacing
                // or ignoring rows.
                return "UPDATE OR ABORT `link_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM link_table";
                return _query;
            }
        };
        updateUrlStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders take the new url, title and time stamp first, then the old url
                // for the WHERE clause; updateLinkUrl binds them in that order.
                final String _query = "UPDATE link_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
                return _query;
            }
        };
        deleteYoutubeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM link_table WHERE url = 'https://m.youtube.com' AND id < 8";
                return _query;
            }
        };
    }

    /**
     * All columns bind as String or long, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getAllLinks(Continuation<? super List<LinkEntity>> continuation) {
        // Ascending order returns the smallest time stamp first.
        final String _sql = "SELECT * FROM link_table ORDER BY time_stamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read outside a transaction; the signal goes to execute, while
        // the query itself is given null.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LinkEntity>>() {
            @Override
            public List<LinkEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop, and a missing
                    // column throws instead of reading the wrong index.
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is presized to the cursor's row count, so an empty table yields an
                    // empty list, not null.
                    final List<LinkEntity> _result = new ArrayList<LinkEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LinkEntity _item;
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
                        // The constructor takes only url, title and time stamp, so the id is
                        // applied afterwards with setId.
                        _item = new LinkEntity(_tmpUrl,_tmpTitle,_tmpTimeStamp);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query run even if mapping
                    // throws; after release the query object must not be touched.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLinkByUrl(String url, Continuation<? super LinkEntity> continuation) {
        final String _sql = "SELECT  * from link_table WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds as NULL, and in SQL the test url = NULL matches no row, so the result
        // is then null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LinkEntity>() {
            @Override
            public LinkEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final LinkEntity _result;
                    // Only the first matching row is read; if nothing matches, the method returns
                    // null.
                    if(_cursor.moveToFirst()) {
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
                        _result = new LinkEntity(_tmpUrl,_tmpTitle,_tmpTimeStamp);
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

    @Override
    public Object updateLinkUrl(String oldUrl, String newUrl, String title,
                                long timeStamp, Continuation<? super Integer> continuation) {
        // Passing true makes execute treat this as a write run inside a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = updateUrlStatement.acquire();
                // Argument positions follow the statement's placeholder order: newUrl 1, title 2,
                // timeStamp 3, oldUrl 4.
                int _argIndex = 1;
                if (newUrl == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, newUrl);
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
                if (oldUrl == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, oldUrl);
                }
                // The update commits only if setTransactionSuccessful runs; if executeUpdateDelete
                // throws, endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    // The result is the number of rows changed, for example 0 when no row has
                    // oldUrl.
                    final Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    // Releasing the shared statement after the transaction ends lets the next call
                    // reuse it.
                    updateUrlStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateLink(final LinkEntity link, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns the number of rows updated, 0 when no row has the entity's
                    // id.
                    _total += updateAdapter.handle(link);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertLink(final LinkEntity link, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // The returned value is the row id of the inserted or replacing row, which is
                    // the id SQLite assigned when the entity's id was 0.
                    final Long _result = insertionAdapter.insertAndReturnId(link);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteLink(final LinkEntity link, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns the number of rows deleted, 0 when no row has the entity's
                    // id.
                    _total += deleteAdapter.handle(link);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The database is shared by every adapter, statement and query in this DAO and supplies the
     * transactions.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<LinkEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<LinkEntity> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<LinkEntity> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * A single compiled statement is shared across calls and must be released after each use.
     */
    private final SharedSQLiteStatement updateUrlStatement;

    private final SharedSQLiteStatement deleteYoutubeStatement;
}
