/*
 * Stores bookmark rows in favor_table through Room and maps them to BookmarkEntity objects, or to
 * BookmarkSyncModel objects when the matching BackupBean backup record is joined in. The
 * constructor builds reusable insert, delete and update adapters and shared statements, all bound
 * to one RoomDatabase. Each suspend-style method wraps its work in a Callable that
 * CoroutinesRoom.execute runs, then resumes the given Continuation with the result. Writes run
 * inside beginTransaction, setTransactionSuccessful and endTransaction, so a thrown exception
 * rolls them back. Reads bind a pooled RoomSQLiteQuery, read the cursor by column name and release
 * both in finally, except observeBookmark, whose query must outlive many runs.
 */
package galbetor;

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

import kotlin.coroutines.Continuation;

public final class BackupBookmarkDaoImpl implements SyncBookmarkDao {
    /**
     * Every adapter, shared statement and callable in this class runs its SQL and transactions
     * against this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement updateUrlStatement;

    public BackupBookmarkDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds url, title, time_stamp and id to placeholders 1 to 4 in the same order as the
        // column list. Null strings go through bindNull, so bindString is never handed null.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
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
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (BookmarkEntity) entity);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of an id of 0. An entity whose getId() is 0 is
                // inserted with a NULL id, while id 42 is inserted as 42. OR REPLACE means a row
                // that clashes on a unique constraint is deleted and replaced rather than making
                // the insert fail.
                return "INSERT OR REPLACE INTO `favor_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            public void bindEntity(SupportSQLiteStatement statement, BookmarkEntity value) {
                // Only the id is bound, so the row is matched purely by key and the entity's url,
                // title and timestamp play no part.
                statement.bindLong(1, value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (BookmarkEntity) entity);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favor_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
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
                // The id fills both placeholder 4 (SET id) and placeholder 5 (WHERE id), so the
                // key is written back unchanged. For example, id 7 gives SET id = 7 WHERE id = 7.
                statement.bindLong(4, value.getId());
                statement.bindLong(5, value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (BookmarkEntity) entity);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. The
                // exception then skips setTransactionSuccessful in updateBookmark, so the
                // transaction rolls back.
                return "UPDATE OR ABORT `favor_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM favor_table";
            }
        };
        this.updateUrlStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 3 carry the new values and placeholder 4 is the url being
                // replaced. Every row holding that old url is rewritten, not only the first.
                return "UPDATE favor_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
    }

    /**
     * Resumes the Continuation with the rowid that insertAndReturnId reports for the inserted or
     * replacing row. setTransactionSuccessful is reached only if the insert returned normally, so
     * endTransaction in finally commits on success and rolls back on an exception.
     */
    @Override
    public Object insertBookmark(final BookmarkEntity entity, Continuation<? super Long> con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            public Long call() throws Exception {
                BackupBookmarkDaoImpl.this.database.beginTransaction();
                try {
                    long startCommand = BackupBookmarkDaoImpl.this.insertAdapter.insertAndReturnId(entity);
                    BackupBookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return startCommand;
                } finally {
                    BackupBookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * handle returns the number of rows the UPDATE changed. That is 1 when a row with the entity's
     * id exists and 0 when none does, which lets a caller detect a bookmark that is not stored.
     */
    @Override
    public Object updateBookmark(final BookmarkEntity item, Continuation<? super Integer> con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                BackupBookmarkDaoImpl.this.database.beginTransaction();
                try {
                    int outTitle = BackupBookmarkDaoImpl.this.updateAdapter.handle(item);
                    BackupBookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return outTitle;
                } finally {
                    BackupBookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * Binds the arguments in SQL order: new url, title, timestamp, then oldUrl for the WHERE
     * clause. A null oldUrl is bound as NULL, and url = NULL is never true in SQL, so that call
     * changes no rows and returns 0.
     */
    @Override
    public Object updateBookmarkByUrl(final String oldUrl, final String url, final String title, final long timeStamp, Continuation<? super Integer> con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = BackupBookmarkDaoImpl.this.updateUrlStatement.acquire();
                if (url == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, url);
                }
                if (title == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, title);
                }
                _stmt.bindLong(3, timeStamp);
                if (oldUrl == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, oldUrl);
                }
                BackupBookmarkDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete counts the changed rows, for example 2 when two
                    // bookmarks shared oldUrl.
                    Integer _result = _stmt.executeUpdateDelete();
                    BackupBookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    BackupBookmarkDaoImpl.this.database.endTransaction();
                    // Runs after endTransaction whether or not the update threw, so the shared
                    // statement always returns to its owner for reuse.
                    BackupBookmarkDaoImpl.this.updateUrlStatement.release(_stmt);
                }
            }
        }, con);
    }

    /**
     * Only reads the database. It finds the bookmark with the given url and pairs it with that
     * user's backup record of fileType 2. The LEFT JOIN keeps the bookmark even when no BackupBean
     * row matches; backupDriveId then comes back as null. When no bookmark has the url, the
     * Continuation receives null.
     */
    @Override
    public Object deleteBookmarkByUrl(String url, String userId, Continuation<? super BookmarkSyncModel> con) {
        // The 2 is the placeholder count. Binding follows the SQL text, so userId is argument 1
        // and url is argument 2, the reverse of the parameter order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM favor_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=2 AND bb.userId=? WHERE url = ?", 2);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (url == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, url);
        }
        final CancellationSignal shared = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, shared, new Callable<BookmarkSyncModel>() {
            public BookmarkSyncModel call() throws Exception {
                BookmarkSyncModel bookmarkSyncModel;
                Cursor outContentResolver = DBUtil.query(BackupBookmarkDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name once per query. A missing or renamed
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException instead of
                    // reading the wrong field.
                    int _cursorIndexOfBarCodec = CursorUtil.getColumnIndexOrThrow(outContentResolver, "url");
                    int _cursorIndexOfBarKitDev2 = CursorUtil.getColumnIndexOrThrow(outContentResolver, "title");
                    int _cursorIndexOfBarKitDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "time_stamp");
                    int _cursorIndexOfVerifyCodeTs = CursorUtil.getColumnIndexOrThrow(outContentResolver, "id");
                    int _cursorIndexOfBarCodecDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "backupState");
                    int _cursorIndexOfBarCodec2 = CursorUtil.getColumnIndexOrThrow(outContentResolver, "backupDriveId");
                    // Only the first row is mapped. The query has no ORDER BY, so if several
                    // bookmarks share a url, SQLite decides which one is returned.
                    if (outContentResolver.moveToFirst()) {
                        int _tmpState = outContentResolver.getInt(_cursorIndexOfBarCodecDev);
                        String _tmpDriveId = outContentResolver.isNull(_cursorIndexOfBarCodec2) ? null : outContentResolver.getString(_cursorIndexOfBarCodec2);
                        String _tmpUrl = outContentResolver.isNull(_cursorIndexOfBarCodec) ? null : outContentResolver.getString(_cursorIndexOfBarCodec);
                        String _tmpTitle = outContentResolver.isNull(_cursorIndexOfBarKitDev2) ? null : outContentResolver.getString(_cursorIndexOfBarKitDev2);
                        long _tmpTimeStamp = outContentResolver.getLong(_cursorIndexOfBarKitDev);
                        BookmarkEntity bookmarkEntity2 = new BookmarkEntity(_tmpUrl, _tmpTitle, _tmpTimeStamp);
                        // The id is not a constructor argument, so it is copied from the row after
                        // construction.
                        bookmarkEntity2.setId(outContentResolver.getLong(_cursorIndexOfVerifyCodeTs));
                        bookmarkSyncModel = new BookmarkSyncModel(bookmarkEntity2, _tmpState, _tmpDriveId);
                    } else {
                        bookmarkSyncModel = null;
                    }
                    return bookmarkSyncModel;
                } finally {
                    outContentResolver.close();
                    // Returns the query to Room's pool. It must not be used again after this
                    // point, so this callable can run only once.
                    acquire.release();
                }
            }
        }, con);
    }

    /**
     * Returns LiveData that lists every bookmark, newest time_stamp first, each with the given
     * user's backup state and drive id joined in. Rows without a matching backup record have a
     * null drive id.
     */
    @Override
    public LiveData<List<BookmarkSyncModel>> observeBookmark(String userId) {
        final RoomSQLiteQuery file = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM favor_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=2 AND bb.userId=? ORDER BY time_stamp DESC", 1);
        if (userId == null) {
            file.bindNull(1);
        } else {
            file.bindString(1, userId);
        }
        // Room's invalidation tracker re-runs the callable whenever either listed table changes. A
        // change to any table not named here would not refresh observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favor_table", "BackupBean"}, false, new Callable<List<BookmarkSyncModel>>() {
            public List<BookmarkSyncModel> call() throws Exception {
                Cursor loadInBackground = DBUtil.query(BackupBookmarkDaoImpl.this.database, file, false, null);
                try {
                    int _cursorIndexOfBarCodec = CursorUtil.getColumnIndexOrThrow(loadInBackground, "url");
                    int _cursorIndexOfBarKitDev2 = CursorUtil.getColumnIndexOrThrow(loadInBackground, "title");
                    int _cursorIndexOfBarKitDev = CursorUtil.getColumnIndexOrThrow(loadInBackground, "time_stamp");
                    int _cursorIndexOfVerifyCodeTs = CursorUtil.getColumnIndexOrThrow(loadInBackground, "id");
                    int _cursorIndexOfBarCodecDev = CursorUtil.getColumnIndexOrThrow(loadInBackground, "backupState");
                    int _cursorIndexOfBarCodec2 = CursorUtil.getColumnIndexOrThrow(loadInBackground, "backupDriveId");
                    // The list is presized to the row count. An empty table gives an empty list,
                    // not null.
                    ArrayList _result = new ArrayList(loadInBackground.getCount());
                    while (loadInBackground.moveToNext()) {
                        int _tmpState = loadInBackground.getInt(_cursorIndexOfBarCodecDev);
                        String _tmpDriveId = loadInBackground.isNull(_cursorIndexOfBarCodec2) ? null : loadInBackground.getString(_cursorIndexOfBarCodec2);
                        String _tmpUrl = loadInBackground.isNull(_cursorIndexOfBarCodec) ? null : loadInBackground.getString(_cursorIndexOfBarCodec);
                        String _tmpTitle = loadInBackground.isNull(_cursorIndexOfBarKitDev2) ? null : loadInBackground.getString(_cursorIndexOfBarKitDev2);
                        long _tmpTimeStamp = loadInBackground.getLong(_cursorIndexOfBarKitDev);
                        BookmarkEntity bookmarkEntity = new BookmarkEntity(_tmpUrl, _tmpTitle, _tmpTimeStamp);
                        bookmarkEntity.setId(loadInBackground.getLong(_cursorIndexOfVerifyCodeTs));
                        _result.add(new BookmarkSyncModel(bookmarkEntity, _tmpState, _tmpDriveId));
                    }
                    return _result;
                } finally {
                    loadInBackground.close();
                }
            }

            // The query is reused on every refresh, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                file.release();
            }
        });
    }

    /**
     * Deletes by the entity's id only and resumes with the number of rows removed, which is 0 when
     * no row has that id.
     */
    @Override
    public Object deleteBookmark(final BookmarkEntity item, Continuation<? super Integer> con) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                BackupBookmarkDaoImpl.this.database.beginTransaction();
                try {
                    int outTitle = BackupBookmarkDaoImpl.this.deleteAdapter.handle(item);
                    BackupBookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return outTitle;
                } finally {
                    BackupBookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, con);
    }

    /**
     * Only reads the database. It returns the favor_table row whose id equals bookmarkId as a
     * BookmarkEntity, or null when there is none.
     */
    @Override
    public Object deleteBookmarkById(long bookmarkId, Continuation<? super BookmarkEntity> con) {
        final RoomSQLiteQuery file = RoomSQLiteQuery.acquire("SELECT  * from favor_table WHERE id = ?", 1);
        file.bindLong(1, bookmarkId);
        final CancellationSignal path = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, path, new Callable<BookmarkEntity>() {
            public BookmarkEntity call() throws Exception {
                BookmarkEntity bookmarkEntity;
                Cursor outContentResolver = DBUtil.query(BackupBookmarkDaoImpl.this.database, file, false, null);
                try {
                    int _cursorIndexOfBarCodec = CursorUtil.getColumnIndexOrThrow(outContentResolver, "url");
                    int _cursorIndexOfBarKitDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "title");
                    int _cursorIndexOfVerifyCodeTs = CursorUtil.getColumnIndexOrThrow(outContentResolver, "time_stamp");
                    int _cursorIndexOfBarCodecDev = CursorUtil.getColumnIndexOrThrow(outContentResolver, "id");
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
     * Returns the shared immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
