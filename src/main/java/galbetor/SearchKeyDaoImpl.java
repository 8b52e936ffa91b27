/*
 * Room data-access object for search_key_table, whose rows hold a searchKey string and a
 * time_stamp long. Each public operation runs through CoroutinesRoom.execute with the caller's
 * Continuation. fetchConfig reads every row newest first, fetchStatus deletes all rows, uploadItem
 * updates the row matching an entity's key, and deleteItem inserts or replaces a row. The insert,
 * update and delete-all statements are built once in the constructor against the same RoomDatabase
 * and reused. The write operations each wrap their statement in an explicit transaction.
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

public final class SearchKeyDaoImpl implements RemoteDataSource {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Compiled once and handed out by acquire. Each acquire must be paired with release so that
     * later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SearchKeyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            public void bindValues(SupportSQLiteStatement statement, SearchKeyEntity2 entity) {
                // A null key is written as SQL NULL rather than passed to bindString. The
                // timestamp always goes into column 2.
                if (entity.getSearchKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSearchKey());
                }
                statement.bindLong(2, entity.getTimeStamp());
            }

            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, ((SearchKeyEntity2) o));
            }

            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint is replaced instead
                // of making the insert fail.
                return "INSERT OR REPLACE INTO `search_key_table` (`searchKey`,`time_stamp`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            public void bindValues(SupportSQLiteStatement statement, SearchKeyEntity2 entity) {
                if (entity.getSearchKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSearchKey());
                }
            }

            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, ((SearchKeyEntity2) o));
            }

            public String createQuery() {
                return "DELETE FROM `search_key_table` WHERE `searchKey` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {

            // The key is bound twice: at position 1 as the new value and at position 3 for the
            // WHERE match, with the timestamp at position 2. For key "abc" and time 100 the
            // statement sets searchKey to 'abc' and time_stamp to 100 where searchKey is 'abc', so
            // only the timestamp changes. A null key binds NULL, and because NULL = NULL is not
            // true in SQL, no row matches.
            public void bindValues(SupportSQLiteStatement statement, SearchKeyEntity2 entity) {
                if (entity.getSearchKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSearchKey());
                }
                statement.bindLong(2, entity.getTimeStamp());
                if (entity.getSearchKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSearchKey());
                }
            }

            public void bind(SupportSQLiteStatement statement, Object o) {
                bindValues(statement, ((SearchKeyEntity2) o));
            }

            public String createQuery() {
                // OR ABORT undoes just this statement on a constraint conflict and raises an
                // error.
                return "UPDATE OR ABORT `search_key_table` SET `searchKey` = ?,`time_stamp` = ? WHERE `searchKey` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            public String createQuery() {
                return "DELETE FROM search_key_table";
            }
        };
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST, which throws if anything is added to
     * it.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object fetchConfig(Continuation continuation) {
        // The query takes no bind arguments, hence the 0. Rows come back newest first: timestamps
        // 5, 9, 7 are returned as 9, 7, 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_key_table ORDER BY time_stamp DESC", 0);
        // Passed to execute so that cancelling the calling coroutine can cancel the running query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means this is a plain read, so execute does not wrap it in a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            public List call() {
                Cursor cursor = DBUtil.query(SearchKeyDaoImpl.this.database, query, false, null);
                List list;
                try {
                    // Throws if the cursor lacks either column, before any row is read.
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchKey");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                    // Sized from the row count. An empty table yields an empty list, not null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL searchKey stays null instead of being read as a string.
                        String searchKey = cursor.isNull(searchKeyIndex) ? null : cursor.getString(searchKeyIndex);
                        long timeStamp = cursor.getLong(timeStampIndex);
                        list.add(new SearchKeyEntity2(searchKey, timeStamp));
                    }
                } finally {
                    // These run even when reading throws. release returns the RoomSQLiteQuery to
                    // Room's pool, so the query must not be used after this point.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object fetchStatus(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            public kotlin.Unit call() {
                // The statement is acquired before the transaction begins and released in finally
                // after endTransaction, so every path gives it back.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction is what makes endTransaction commit.
                    // If executeUpdateDelete throws, this step is skipped and the delete is rolled
                    // back.
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object uploadItem(final SearchKeyEntity2 entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Integer call() {
                database.beginTransaction();
                try {
                    // handle binds the entity, runs the UPDATE and returns the number of rows
                    // changed, which is 0 when no row has this key.
                    int handled = updateAdapter.handle(entity);
                    // Skipped if handle throws, for example on an OR ABORT conflict, so
                    // endTransaction then rolls the update back.
                    database.setTransactionSuccessful();
                    return handled;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteItem(final SearchKeyEntity2 entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            public Long call() {
                database.beginTransaction();
                try {
                    // Returns the row id SQLite assigns to the inserted or replacing row, and the
                    // insert commits only once success is marked below.
                    long rowId = insertionAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
