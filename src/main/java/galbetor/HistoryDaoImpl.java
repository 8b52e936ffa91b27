/*
 * Room data access for history_table rows of url, title and time_stamp, mapped to and from
 * HistoryEntry. The constructor prepares three entity adapters (insert-or-replace, delete by url,
 * update by url) and two shared statements on one RoomDatabase. Each public method hands a
 * Callable to CoroutinesRoom.execute with its continuation: fetchWithParam inserts one entry,
 * fetchSecond deletes every row, fetchFirst reads all rows newest first. Writes run inside begin,
 * setTransactionSuccessful and end, so a throw before the success mark rolls the change back.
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
import kotlin.Unit;

public final class HistoryDaoImpl implements SuspendDataSource2 {
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfHistoryEntry;
    private final EntityInsertionAdapter __insertAdapterOfHistoryEntry;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistoryEntry;
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    public HistoryDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;

        // Placeholders 1 to 3 follow the column list url, title, time_stamp; a null url or title
        // binds SQL NULL so every placeholder is set, and OR REPLACE deletes a row colliding on a
        // unique key before inserting.
        this.__insertAdapterOfHistoryEntry = new EntityInsertionAdapter(__db) {

            public void bindEntity(final SupportSQLiteStatement statement, final HistoryEntry value) {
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
                statement.bindLong(3, value.getTimeStamp());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (HistoryEntry)value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history_table` (`url`,`title`,`time_stamp`) VALUES (?,?,?)";
            }
        };
        // Binds only the url used by the WHERE clause; a null url binds NULL, and url = NULL is
        // never true in SQL, so nothing is deleted.
        this.__deleteAdapterOfHistoryEntry = new EntityDeletionOrUpdateAdapter(__db) {

            public void bindEntity(final SupportSQLiteStatement statement, final HistoryEntry value) {
                if (value.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUrl());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (HistoryEntry)value);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `history_table` WHERE `url` = ?";
            }
        };
        // Placeholder 4 is the WHERE key and takes the same url as placeholder 1, so an entry
        // updates the row holding its url and the url stays unchanged; OR ABORT makes a constraint
        // conflict fail the statement.
        this.__updateAdapterOfHistoryEntry = new EntityDeletionOrUpdateAdapter(__db) {

            public void bindEntity(final SupportSQLiteStatement statement, final HistoryEntry value) {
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
                statement.bindLong(3, value.getTimeStamp());
                if (value.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrl());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (HistoryEntry)value);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `history_table` SET `url` = ?,`title` = ?,`time_stamp` = ? WHERE `url` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM history_table";
                return _query;
            }
        };
        // Callers bind four values in order: new url, title, time stamp, then the url selecting
        // the row, so a different value at position 4 lets a row's url change.
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE history_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no type converters accompany this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object fetchWithParam(final HistoryEntry item,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId yields the new row id, which becomes the Long result; if
                    // it throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // back.
                    final long _result = __insertAdapterOfHistoryEntry.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object fetchSecond(final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement returns for reuse whether the delete succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object fetchFirst(final Continuation $completion) {
        final String _sql = "SELECT * FROM history_table ORDER BY time_stamp DESC";
        // Zero bind arguments since the SQL has no placeholders; the pooled statement is released
        // in the finally block after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Given to execute so cancelling the waiting coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntry>>() {
            @Override
            public List<HistoryEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up once before the loop; getColumnIndexOrThrow throws if
                    // a column is missing, so a dropped column fails here rather than mid-read.
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    // Sized from the row count; an empty table yields an empty list, not null.
                    final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryEntry _item;
                        final String _tmpUrl;
                        // A NULL url or title becomes a null field, matching how the adapters bind
                        // nulls.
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
                        _item = new HistoryEntry(_tmpUrl,_tmpTitle,_tmpTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
