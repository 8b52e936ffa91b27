/*
 * Implements BookmarkDao over the Room table favor_table. Inserts, updates and deletes of
 * BookmarkEntity rows go through adapters and shared statements built once in the constructor.
 * Reads build a one-off RoomSQLiteQuery, map cursor rows to BookmarkEntity or BookmarkSyncModel,
 * and release the query afterwards. Write methods run through CoroutinesRoom.execute, and the
 * callable itself begins the transaction, marks it successful and ends it, so a thrown exception
 * rolls the change back. Two reads left-join BackupBean on id, file type 2 and a user id to attach
 * a backup state and drive id; one of them returns LiveData that re-queries when either table
 * changes.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.calculator.velrevel.browser.data.BookmarkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkDao3 implements BookmarkDao {

    /**
     * The database that every adapter and statement below is bound to, and whose transactions the
     * methods open and close.
     */
    private final RoomDatabase database;

    /**
     * Insert adapter used by insertBookmark; its SQL is defined once and reused for every insert.
     */
    private final EntityInsertionAdapter<BookmarkEntity> adapterHolder;

    /**
     * Deletes the row matched only by the entity's id; all other fields of the entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<BookmarkEntity> deleteAdapter;

    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<BookmarkEntity> updateAdapter;

    /**
     * Clears the whole table in one statement, without a WHERE clause.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Rewrites url, title and time stamp of rows found by their current url rather than by id; the
     * caller supplies the old url as the match key.
     */
    private final SharedSQLiteStatement updateUrlStatement;

    /**
     * 创建 BookmarkDao3 的实现实例
     * @param __db 数据库实例
     */
    public BookmarkDao3(RoomDatabase __db) {
        // Builds all adapters and shared statements up front so their SQL is defined once per DAO
        // instead of once per call; all of them share this one database and so join its
        // transactions.
        this.database = __db;
        this.adapterHolder = new EntityInsertionAdapter<BookmarkEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id: an
                // entity with id 0 is inserted as a new row, while an entity with id 5 replaces
                // row 5 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `favor_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookmarkEntity entity) {
                // bindString is never given null; a null url or title is bound as SQL NULL
                // instead.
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
                // Time stamp and id are primitives and are bound directly; index 4 is the value
                // that nullif checks.
                statement.bindLong(3, entity.getTimeStamp());
                statement.bindLong(4, entity.getId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favor_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookmarkEntity entity) {
                // Only the id is bound; handle then reports how many rows matched, 0 if no row has
                // that id.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement instead of replacing
                // rows, unlike the insert above.
                return "UPDATE OR ABORT `favor_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookmarkEntity entity) {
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
                // The id is bound twice: index 4 feeds the SET clause and index 5 the WHERE
                // clause, so the row keeps its id and is found by it.
                statement.bindLong(4, entity.getId());
                statement.bindLong(5, entity.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM favor_table";
            }
        };
        this.updateUrlStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are the new url, new title and time stamp, then the old url in the
                // WHERE clause; updateUrlAndTitle binds them in that order.
                return "UPDATE favor_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
    }

    /**
     * 返回空的类列表
     * @return 空列表
     */
    public static List<Class<?>> emptyClassList() {
        // Returns an empty immutable list, so no classes are declared here.
        return Collections.emptyList();
    }

    @Override
    public Object updateBookmark(BookmarkEntity bookmark, Continuation<? super Integer> continuation) {
        // The true argument runs the callable as a write through Room's transaction handling; the
        // callable still opens its own transaction around the update.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the number of rows updated: 1 when a row has the bookmark's
                    // id, 0 when none does.
                    int _result = 0 + updateAdapter.handle(bookmark);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUrlAndTitle(String oldUrl, String newUrl, String newTitle,
            long timeStamp, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared statement is acquired before binding and returned in the finally
                // block below, after the transaction ends, so it is handed back even when the
                // update throws.
                final SupportSQLiteStatement _stmt = updateUrlStatement.acquire();
                int _argIndex = 1;
                if (newUrl == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, newUrl);
                }
                _argIndex = 2;
                if (newTitle == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, newTitle);
                }
                _argIndex = 3;
                _stmt.bindLong(_argIndex, timeStamp);
                _argIndex = 4;
                // A null oldUrl is bound as NULL, and url = NULL is never true in SQL, so such a
                // call changes no rows and returns 0.
                if (oldUrl == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, oldUrl);
                }
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows changed; every row whose url
                    // equals oldUrl is rewritten, so the count can exceed 1 if several rows share
                    // that url.
                    Integer _result = _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    updateUrlStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<BookmarkSyncModel>> getFavoritesWithBackup(
            String userId) {
        // The user id and file type conditions sit in the ON clause rather than in a WHERE clause,
        // so bookmarks without a matching BackupBean row still appear, with null backup columns;
        // rows come newest time stamp first.
        final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM favor_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=2 AND bb.userId=? ORDER BY time_stamp DESC";
        // Declares one argument, matching the single placeholder for the user id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The LiveData re-runs the callable whenever favor_table or BackupBean is invalidated; the
        // false argument means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"favor_table",
                "BackupBean"}, false, new Callable<List<BookmarkSyncModel>>() {
            @Override
            public List<BookmarkSyncModel> call() throws Exception {
                // The same bound statement is reused on every re-run, which is why it is not
                // released in this finally block.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
                    final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
                    // Sized from the cursor's row count; an empty result yields an empty list,
                    // never null.
                    final List<BookmarkSyncModel> _result = new ArrayList<BookmarkSyncModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookmarkSyncModel _item;
                        final int _tmpBackupState;
                        // Read without a null check, so for a bookmark with no matching backup row
                        // the NULL backupState comes back as 0 from Android's SQLite cursor.
                        _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
                        final String _tmpBackupDriveId;
                        if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
                            _tmpBackupDriveId = null;
                        } else {
                            _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
                        }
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
                        final BookmarkEntity _tmpBookmark;
                        // The constructor takes only url, title and time stamp, so the id is set
                        // separately afterwards.
                        _tmpBookmark = new BookmarkEntity(_tmpUrl,_tmpTitle,_tmpTimeStamp);
                        _tmpBookmark.setId(_cursor.getLong(_cursorIndexOfId));
                        _item = new BookmarkSyncModel(_tmpBookmark,_tmpBackupState,_tmpBackupDriveId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage collected, because the LiveData may
                // run it again at any time until then.
                _statement.release();
            }
        });
    }

    @Override
    public Object findFavoriteByUrl(String url, String userId,
            Continuation<? super BookmarkSyncModel> continuation) {
        // Same join as getFavoritesWithBackup, filtered by url and unordered; the user id
        // placeholder comes first in the SQL, so it is bound at index 1 and the url at index 2.
        final String _sql = "SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM favor_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=2 AND bb.userId=? WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // The signal lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkSyncModel>() {
            @Override
            public BookmarkSyncModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
                    final int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
                    final BookmarkSyncModel _result;
                    // Only the first row is mapped: with several matching rows the rest are
                    // dropped, and with none the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpBackupState;
                        _tmpBackupState = _cursor.getInt(_cursorIndexOfBackupState);
                        final String _tmpBackupDriveId;
                        if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
                            _tmpBackupDriveId = null;
                        } else {
                            _tmpBackupDriveId = _cursor.getString(_cursorIndexOfBackupDriveId);
                        }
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
                        final BookmarkEntity _tmpBookmark;
                        _tmpBookmark = new BookmarkEntity(_tmpUrl,_tmpTitle,_tmpTimeStamp);
                        _tmpBookmark.setId(_cursor.getLong(_cursorIndexOfId));
                        _result = new BookmarkSyncModel(_tmpBookmark,_tmpBackupState,_tmpBackupDriveId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released here because this query runs exactly once, unlike the LiveData
                    // query above.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBookmark(BookmarkEntity bookmark, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns 1 when a row with the bookmark's id was deleted and 0 when none
                    // existed.
                    int _result = 0 + deleteAdapter.handle(bookmark);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertBookmark(BookmarkEntity bookmark, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Returns the row id of the inserted or replacing row; for an entity with id 0
                    // this is the id SQLite just assigned.
                    long _result = adapterHolder.insertAndReturnId(bookmark);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findBookmarkById(long id, Continuation<? super BookmarkEntity> continuation) {
        // Matches a single id, bound as a long at the only placeholder.
        final String _sql = "SELECT  * from favor_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final BookmarkEntity _result;
                    // Yields null when no row has the id, so callers must handle a missing
                    // bookmark.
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
                        _result = new BookmarkEntity(_tmpUrl,_tmpTitle,_tmpTimeStamp);
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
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
}
