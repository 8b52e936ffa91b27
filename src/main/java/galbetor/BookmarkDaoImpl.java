/*
 * Reads and writes bookmark rows in favor_table through Room, mapping each row to a BookmarkEntity
 * with no backup data attached. The constructor prepares reusable insert, delete and update
 * adapters and shared statements bound to one RoomDatabase. Each suspend-style method hands a
 * Callable to CoroutinesRoom.execute, which runs it and resumes the Continuation with its result.
 * Reads bind a pooled RoomSQLiteQuery, map the cursor by column name and release both in finally.
 * Writes run in a transaction that commits only when the statement finishes without throwing.
 */
package galbetor;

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

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * The single database that all adapters, shared statements and callables here run against.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement updateUrlStatement;

    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        // Fills placeholders 1 to 4 with url, title, time_stamp and id. Null strings are bound
        // with bindNull rather than passed to bindString.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            public void bindEntity(SupportSQLiteStatement statement, BookmarkEntity value) {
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
                statement.bindLong(4, value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindEntity(statement, (BookmarkEntity) obj);
            }

            @Override
            public String createQuery() {
                // An entity id of 0 becomes NULL through nullif, while a nonzero id such as 42 is
                // stored as given. OR REPLACE removes and replaces any row that clashes on a
                // unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `favor_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public void bindEntity(SupportSQLiteStatement statement, BookmarkEntity value) {
                // Rows are matched by id alone; the entity's other fields are not consulted.
                statement.bindLong(1, value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindEntity(statement, (BookmarkEntity) obj);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favor_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public void bindEntity(SupportSQLiteStatement statement, BookmarkEntity value) {
                String url = value.getUrl();
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, url);
                }
                String title = value.getTitle();
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                statement.bindLong(3, value.getTimeStamp());
                // The id is bound both as the new value (placeholder 4) and as the WHERE key
                // (placeholder 5), so the key itself never changes.
                statement.bindLong(4, value.getId());
                statement.bindLong(5, value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindEntity(statement, (BookmarkEntity) obj);
            }

            @Override
            public String createQuery() {
                // A constraint violation aborts this statement with an exception. updateBookmark
                // then never marks its transaction successful, so it rolls back.
                return "UPDATE OR ABORT `favor_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favor_table";
            }
        };
        this.updateUrlStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rewrites every row whose url equals placeholder 4 with the values in
                // placeholders 1 to 3.
                return "UPDATE favor_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
    }

    /**
     * Resumes with every bookmark ordered newest time_stamp first. An empty table gives an empty
     * list.
     */
    @Override
    public Object getAllBookmarks(Continuation con) {
        // The 0 is the placeholder count, because this query binds no arguments.
        final RoomSQLiteQuery file = RoomSQLiteQuery.acquire("SELECT * FROM favor_table ORDER BY time_stamp DESC", 0);
        final CancellationSignal path = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, path, new Callable<java.util.List<com.renrafen.velrevel.browser.data.BookmarkEntity>>() {
            public java.util.List<com.renrafen.velrevel.browser.data.BookmarkEntity> call() throws Exception {
                Cursor outContentResolver = DBUtil.query(BookmarkDaoImpl.this.database, file, false, null);
                try {
                    int _cursorIndexOfBarCodec = CursorUtil.getColumnIndexOrThrow(outContentResolver, "url");
                    int _cursorIndexOfBarKitDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "title");
                    int _cursorIndexOfVerifyCodeTs = CursorUtil.getColumnIndexOrThrow(outContentResolver, "time_stamp");
                    int _cursorIndexOfBarCodecDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "id");
                    // The list is presized from getCount so it does not grow while the cursor is
                    // walked.
                    ArrayList _result = new ArrayList(outContentResolver.getCount());
                    while (outContentResolver.moveToNext()) {
                        String _tmpUrl = outContentResolver.isNull(_cursorIndexOfBarCodec) ? null : outContentResolver.getString(_cursorIndexOfBarCodec);
                        String _tmpTitle = outContentResolver.isNull(_cursorIndexOfBarKitDev) ? null : outContentResolver.getString(_cursorIndexOfBarKitDev);
                        BookmarkEntity bookmarkEntity = new BookmarkEntity(_tmpUrl, _tmpTitle, outContentResolver.getLong(_cursorIndexOfVerifyCodeTs));
                        // The id is not a constructor argument, so it is copied from the row after
                        // construction.
                        bookmarkEntity.setId(outContentResolver.getLong(_cursorIndexOfBarCodecDev));
                        _result.add(bookmarkEntity);
                    }
                    return _result;
                } finally {
                    outContentResolver.close();
                    file.release();
                }
            }
        }, con);
    }

    /**
     * Resumes with the first row whose url matches, or null when none does. With no ORDER BY,
     * SQLite picks which of several rows sharing a url comes first. A null url binds NULL, which
     * never equals any url, so the result is then null.
     */
    @Override
    public Object getBookmarkByUrl(String url, Continuation con) {
        final RoomSQLiteQuery file = RoomSQLiteQuery.acquire("SELECT  * from favor_table WHERE url = ?", 1);
        if (url == null) {
            file.bindNull(1);
        } else {
            file.bindString(1, url);
        }
        final CancellationSignal path = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, path, new Callable<BookmarkEntity>() {
            public BookmarkEntity call() throws Exception {
                BookmarkEntity bookmarkEntity;
                Cursor outContentResolver = DBUtil.query(BookmarkDaoImpl.this.database, file, false, null);
                try {
                    int _cursorIndexOfBarCodec = CursorUtil.getColumnIndexOrThrow(outContentResolver, "url");
                    int _cursorIndexOfBarKitDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "title");
                    int _cursorIndexOfVerifyCodeTs = CursorUtil.getColumnIndexOrThrow(outContentResolver, "time_stamp");
                    int _cursorIndexOfBarCodecDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "id");
                    // Only the first row is mapped, so at most one entity is returned.
                    if (outContentResolver.moveToFirst()) {
                        String _tmpUrl = outContentResolver.isNull(_cursorIndexOfBarCodec) ? null : outContentResolver.getString(_cursorIndexOfBarCodec);
                        String _tmpTitle = outContentResolver.isNull(_cursorIndexOfBarKitDev) ? null : outContentResolver.getString(_cursorIndexOfBarKitDev);
                        BookmarkEntity bookmarkEntity2 = new BookmarkEntity(_tmpUrl, _tmpTitle, outContentResolver.getLong(_cursorIndexOfVerifyCodeTs));
                        bookmarkEntity2.setId(outContentResolver.getLong(_cursorIndexOfBarCodecDev));
                        bookmarkEntity = bookmarkEntity2;
                    } else {
                        bookmarkEntity = null;
                    }
                    return bookmarkEntity;
                } finally {
                    outContentResolver.close();
                    file.release();
                }
            }
        }, con);
    }

    /**
     * Despite its name, this method only runs the shared UPDATE statement: every row whose url
     * equals oldUrl gets the new url, title and timestamp. It resumes with the number of rows
     * changed, so 0 means oldUrl was not stored and nothing was inserted.
     */
    @Override
    public Object insertBookmark(final String oldUrl, final String url, final String title, final long timeStamp, Continuation con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = BookmarkDaoImpl.this.updateUrlStatement.acquire();
                String str = url;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                String str2 = title;
                if (str2 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, str2);
                }
                _stmt.bindLong(3, timeStamp);
                String str3 = oldUrl;
                if (str3 == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, str3);
                }
                // The statement is bound before the transaction begins. The transaction wraps only
                // the execution, so a failure rolls back any partial change.
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    Integer _result = _stmt.executeUpdateDelete();
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                    // Runs after endTransaction on every path, so the shared statement always goes
                    // back to its owner for reuse.
                    BookmarkDaoImpl.this.updateUrlStatement.release(_stmt);
                }
            }
        }, con);
    }

    /**
     * Resumes with the number of rows removed by id, which is 0 if the id is absent.
     */
    @Override
    public Object deleteBookmark(final BookmarkEntity item, Continuation con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    int outTitle = BookmarkDaoImpl.this.deleteAdapter.handle(item);
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return outTitle;
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * Resumes with 1 when a row with the entity's id was updated and 0 when no such row exists.
     */
    @Override
    public Object updateBookmark(final BookmarkEntity item, Continuation con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    int outTitle = BookmarkDaoImpl.this.updateAdapter.handle(item);
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return outTitle;
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * Resumes with the rowid of the inserted or replacing row. The transaction commits only if
     * insertAndReturnId returned without throwing.
     */
    @Override
    public Object insertOrUpdateBookmark(final BookmarkEntity entity, Continuation con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            public Long call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    long startCommand = BookmarkDaoImpl.this.insertAdapter.insertAndReturnId(entity);
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return startCommand;
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * Returns the shared immutable empty list from Collections, so any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
