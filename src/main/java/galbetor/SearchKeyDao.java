/*
 * Room data-access code for search_key_table, whose rows hold a searchKey and a time_stamp. The
 * constructor builds prepared insert, delete, update and delete-all statements on the shared
 * RoomDatabase. The suspend-style methods run those statements through CoroutinesRoom.execute,
 * which does the work off the caller and resumes the given Continuation with the result. receive
 * reads every row newest first, receiveOrNull clears the table, send inserts or replaces one
 * entity, and sendOrNull updates one row matched by its key. Each write runs inside its own
 * database transaction.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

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

public final class SearchKeyDao implements ChannelOperations {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Returns the shared immutable empty list rather than a new one, so callers must not add to
     * it.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    public SearchKeyDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Under INSERT OR REPLACE, a row that breaks a unique constraint on the table
                // replaces the stored row instead of failing the insert.
                return "INSERT OR REPLACE INTO `search_key_table` (`searchKey`,`time_stamp`) VALUES (?,?)";
            }

            // Placeholders are 1-based. Placeholder 1 takes the key, bound as SQL NULL when the
            // entity's key is null, and placeholder 2 takes the timestamp as a long.
            public void bindValues(SupportSQLiteStatement supportSQLiteStatement, SearchKeyEntity searchKeyEntity) {
                if (searchKeyEntity.getSearchKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchKeyEntity.getSearchKey());
                }
                supportSQLiteStatement.bindLong(2, searchKeyEntity.getTimeStamp());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Room calls the untyped bind, so the entity is cast here; passing anything other
                // than a SearchKeyEntity throws ClassCastException.
                bindValues(supportSQLiteStatement, (SearchKeyEntity) entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_key_table` WHERE `searchKey` = ?";
            }

            public void bindValues(SupportSQLiteStatement supportSQLiteStatement, SearchKeyEntity searchKeyEntity) {
                if (searchKeyEntity.getSearchKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchKeyEntity.getSearchKey());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindValues(supportSQLiteStatement, (SearchKeyEntity) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT aborts this statement on a constraint conflict and undoes its
                // changes.
                return "UPDATE OR ABORT `search_key_table` SET `searchKey` = ?,`time_stamp` = ? WHERE `searchKey` = ?";
            }

            // Placeholder 3 is the WHERE key and is bound from the same getSearchKey as the new
            // value, so in effect an update only changes time_stamp for the row with that key.
            public void bindValues(SupportSQLiteStatement supportSQLiteStatement, SearchKeyEntity searchKeyEntity) {
                if (searchKeyEntity.getSearchKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchKeyEntity.getSearchKey());
                }
                supportSQLiteStatement.bindLong(2, searchKeyEntity.getTimeStamp());
                // A null key binds NULL here, and NULL matches no row under SQL equality, so that
                // update changes nothing.
                if (searchKeyEntity.getSearchKey() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, searchKeyEntity.getSearchKey());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindValues(supportSQLiteStatement, (SearchKeyEntity) entity);
            }
        };
        // SharedSQLiteStatement compiles the statement once and hands the same one out through
        // acquire while it is not in use.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_key_table";
            }
        };
    }

    @Override
    public Object receive(Continuation continuation) {
        // The query takes no arguments, so it is acquired with zero bind slots; it must be
        // released after use, which the finally does.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM search_key_table ORDER BY time_stamp DESC", 0);
        // false runs the read without a transaction; the cancellation signal lets the query stop
        // if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<? extends SearchKeyEntity>>() {
            @Override
            public List<SearchKeyEntity> call() {
                Cursor query = DBUtil.query(SearchKeyDao.this.database, acquire, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop; a missing column
                    // throws IllegalArgumentException.
                    int searchKeyColumn = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
                    int timeStampColumn = CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
                    // The list is sized to the row count so it never has to grow; an empty table
                    // gives an empty list.
                    List arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string;
                        if (query.isNull(searchKeyColumn)) {
                            // A NULL column gives a null key.
                            string = null;
                        } else {
                            string = query.getString(searchKeyColumn);
                        }
                        arrayList.add(new SearchKeyEntity(string, query.getLong(timeStampColumn)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query in finally frees both even if
                    // reading a row throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object receiveOrNull(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement acquire = SearchKeyDao.this.deleteAllStatement.acquire();
                SearchKeyDao.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; the caller gets only Unit.
                    acquire.executeUpdateDelete();
                    SearchKeyDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran, so any failure
                    // rolls back; the statement is released afterwards so it can be reused.
                    SearchKeyDao.this.database.endTransaction();
                    SearchKeyDao.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object send(SearchKeyEntity searchKeyEntity, Continuation continuation) {
        final SearchKeyEntity entity = searchKeyEntity;
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                SearchKeyDao.this.database.beginTransaction();
                try {
                    // Returns the row id SQLite gives the new row; under REPLACE, a conflicting
                    // row is deleted first and the inserted row gets its own id.
                    long insertAndReturnId = SearchKeyDao.this.insertionAdapter.insertAndReturnId(entity);
                    SearchKeyDao.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    SearchKeyDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object sendOrNull(SearchKeyEntity searchKeyEntity, Continuation continuation) {
        final SearchKeyEntity entity = searchKeyEntity;
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                SearchKeyDao.this.database.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is 0 when no row has the
                    // key.
                    int handle = SearchKeyDao.this.updateAdapter.handle(entity);
                    SearchKeyDao.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    SearchKeyDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
