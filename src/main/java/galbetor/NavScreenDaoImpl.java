/*
 * Implements the nav screen DAO on Room, and each suspend method hands a Callable to
 * CoroutinesRoom.execute with the caller's Continuation. Writes pass true so Room treats them as
 * transactional. Each write also wraps its statement in
 * beginTransaction/setTransactionSuccessful/endTransaction, so a thrown exception rolls the change
 * back. The constructor compiles the adapters and shared statements once per database. Every call
 * acquires a statement or query and releases it in a finally block, which keeps the pooled objects
 * from leaking when a query fails.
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

/**
 * Room DAO for nav_screen_table. Column id maps to NavScreenEntity offset and update_time to its size,
 * in both reads and writes.
 */
public final class NavScreenDaoImpl implements NavScreenDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database.
     */
    private final RoomDatabase database;
    /**
     * Writes whole entities with INSERT OR REPLACE, so an entity whose id already exists
     * overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Rewrites every column of the row whose id equals the entity's offset.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statements are compiled once and reused, so each acquire must be matched by a release
     * after the statement has run.
     */
    private final SharedSQLiteStatement updateStateStatement;
    private final SharedSQLiteStatement clearStatesStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;

    public NavScreenDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindValues(statement, (NavScreenEntity) value);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an offset of 0 into NULL for id, so a new entity with offset
                // 0 carries no explicit id. If id is an integer primary key, SQLite then assigns
                // one. Any other offset is written as given.
                return "INSERT OR REPLACE INTO `nav_screen_table` (`url`,`title`,`state`,`id`,`update_time`) VALUES (?,?,?,nullif(?, 0),?)";
            }

            // Placeholder indices 1 to 5 follow the column order in the INSERT text. A null url or
            // title is bound as SQL NULL, and state, offset and size are always bound as longs.
            public void bindValues(SupportSQLiteStatement statement, NavScreenEntity entity) {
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
                statement.bindLong(3, entity.getState());
                statement.bindLong(4, entity.getOffset());
                statement.bindLong(5, entity.getSize());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindValues(statement, (NavScreenEntity) value);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort the statement and surface as an
                // exception. The SET clause writes id from the same offset that the WHERE clause
                // matches.
                return "UPDATE OR ABORT `nav_screen_table` SET `url` = ?,`title` = ?,`state` = ?,`id` = ?,`update_time` = ? WHERE `id` = ?";
            }

            public void bindValues(SupportSQLiteStatement statement, NavScreenEntity entity) {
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
                statement.bindLong(3, entity.getState());
                statement.bindLong(4, entity.getOffset());
                statement.bindLong(5, entity.getSize());
                // Index 6 is the WHERE id placeholder and receives the offset a second time, so
                // the row's id stays unchanged. For offset 7, the statement sets id = 7 WHERE id =
                // 7.
                statement.bindLong(6, entity.getOffset());
            }
        };
        this.clearStatesStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Resets state to 0 on every row in the table.
                return "UPDATE nav_screen_table SET state = 0";
            }
        };
        this.updateStateStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Sets state to 1 and stamps update_time on the single id given. The time
                // placeholder comes first, then the id.
                return "UPDATE nav_screen_table SET state = 1, update_time = ? WHERE id = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM nav_screen_table WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM nav_screen_table";
            }
        };
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST, so any attempt to add to the result
     * throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object clearStates(Continuation continuation) {
        // The true argument tells Room this work runs in a transaction, so the callable is
        // dispatched to its transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // only after endTransaction, so it goes back to the pool even when the update
                // throws.
                SupportSQLiteStatement stmt = clearStatesStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    // Marking success before endTransaction is what commits. If
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the change back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearStatesStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            public Integer call() throws Exception {
                SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
                stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which is 0 when no
                    // row has this id.
                    Integer result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // The query takes no arguments and is acquired outside the callable. It is released in the
        // callable's finally block after the cursor closes.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM nav_screen_table ORDER BY update_time DESC", 0);
        // The cancellation signal lets Room stop the read when the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // False marks this as a read that does not need a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {

            public List call() throws Exception {
                Cursor cur = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, and each row
                    // is then read by index. A missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cur, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cur, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cur, "state");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cur, "id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cur, "update_time");
                    // The list is presized to the cursor's row count, so it never grows while rows
                    // are added.
                    List arrayList = new ArrayList(cur.getCount());
                    while (cur.moveToNext()) {
                        String tmpUrl;
                        if (cur.isNull(columnIndexOrThrow)) {
                            tmpUrl = null;
                        } else {
                            tmpUrl = cur.getString(columnIndexOrThrow);
                        }
                        String tmpTitle;
                        if (cur.isNull(columnIndexOrThrow2)) {
                            tmpTitle = null;
                        } else {
                            tmpTitle = cur.getString(columnIndexOrThrow2);
                        }
                        // State is read with getInt and passed to the constructor. Url and title
                        // arrive as null when the column holds SQL NULL.
                        NavScreenEntity tabEntity = new NavScreenEntity(tmpUrl, tmpTitle, cur.getInt(columnIndexOrThrow3));
                        tabEntity.setOffset(cur.getLong(columnIndexOrThrow4));
                        tabEntity.setSize(cur.getLong(columnIndexOrThrow5));
                        arrayList.add(tabEntity);
                    }
                    // An empty table gives an empty list, never null, with rows ordered by
                    // update_time from newest to oldest.
                    return arrayList;
                } finally {
                    cur.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        // The single placeholder is bound to id before the callable runs, and the query is
        // released inside the callable after the cursor closes.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT  * from nav_screen_table WHERE id = ?", 1);
        sqlQuery.bindLong(1, id);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {

            public NavScreenEntity call() throws Exception {
                Cursor cur = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cur, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cur, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cur, "state");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cur, "id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cur, "update_time");
                    NavScreenEntity tempResult = null;
                    // Only the first matching row is read. When no row matches, tempResult stays
                    // null and null is returned.
                    if (cur.moveToFirst()) {
                        String tmpUrl;
                        if (cur.isNull(columnIndexOrThrow)) {
                            tmpUrl = null;
                        } else {
                            tmpUrl = cur.getString(columnIndexOrThrow);
                        }
                        String tmpTitle;
                        if (cur.isNull(columnIndexOrThrow2)) {
                            tmpTitle = null;
                        } else {
                            tmpTitle = cur.getString(columnIndexOrThrow2);
                        }
                        tempResult = new NavScreenEntity(tmpUrl, tmpTitle, cur.getInt(columnIndexOrThrow3));
                        tempResult.setOffset(cur.getLong(columnIndexOrThrow4));
                        tempResult.setSize(cur.getLong(columnIndexOrThrow5));
                    }
                    return tempResult;
                } finally {
                    cur.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final NavScreenEntity record, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the row id SQLite reports for the written row,
                    // including when OR REPLACE overwrote an existing row.
                    long _result = insertionAdapter.insertAndReturnId(record);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final NavScreenEntity record, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable) new Callable() {

            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns how many rows were updated, which is 0 when no row's id
                    // equals the entity's offset.
                    Integer result = updateAdapter.handle(record);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateState(final long id, final long time, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = updateStateStatement.acquire();
                // Time is bound to index 1 and id to index 2, because update_time comes before id
                // in the SQL text.
                stmt.bindLong(1, time);
                stmt.bindLong(2, id);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateStateStatement.release(stmt);
                }
            }
        }, continuation);
    }
}
