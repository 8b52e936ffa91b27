/*
 * Room data access for nav_screen_table, whose rows carry url, title, state and id columns. Every
 * method hands a Callable to CoroutinesRoom.execute and returns its suspending result through the
 * Continuation. Reads map cursor rows into NavScreenEntity2. Writes run one adapter or shared
 * statement inside a transaction that commits only when that step finishes without throwing. The
 * id column travels in the entity's lastAccessTime field on both reads and writes. One statement
 * resets state to 0 on every row, and another sets it to 1 on a single id.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.Unit;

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
 * Room access object for the nav_screen_table.
 */
public final class NavScreenDao2 implements DelayedTaskScheduler {
    /**
     * Target of every query and statement here; each write also opens and ends its transaction on
     * it.
     */
    private final RoomDatabase database;
    /**
     * Insert-or-replace adapter behind awaitTaskWith.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Update adapter behind awaitTask, matching rows by id.
     */
    private final EntityDeletionOrUpdateAdapter deleteOrUpdateAdapter;
    /**
     * Resets state on all rows; acquired by awaitNext.
     */
    private final SharedSQLiteStatement resetStatesStatement;
    /**
     * Sets state to 1 for one bound id; acquired by awaitInterval.
     */
    private final SharedSQLiteStatement setStateStatement;
    /**
     * Deletes rows with one bound id; acquired by awaitTimeout.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The adapters and shared statements are built once here and reused by every later call.
     */
    public NavScreenDao2(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, leaving the id for the database
                // to choose. Any other id is written as given, and OR REPLACE swaps out a row that
                // conflicts with it.
                return "INSERT OR REPLACE INTO `nav_screen_table` (`url`,`title`,`state`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            // Binds in placeholder order: url and title as text or NULL, state widened to long,
            // and lastAccessTime as the id. An entity with lastAccessTime 0 therefore asks for a
            // new id.
            public void bindEntity(final SupportSQLiteStatement statement, final NavScreenEntity2 entity) {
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
                statement.bindLong(3, (long)entity.getState());
                statement.bindLong(4, entity.getLastAccessTime());
            }

            // Room's untyped entry point; the cast makes any object other than a NavScreenEntity2
            // throw ClassCastException.
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
                this.bindEntity(supportSQLiteStatement, (NavScreenEntity2)o);
            }
        };
        this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Overwrites all four columns of the row whose id equals the last placeholder. OR
                // ABORT stops the statement on a constraint conflict, and the exception then skips
                // the commit in awaitTask.
                return "UPDATE OR ABORT `nav_screen_table` SET `url` = ?,`title` = ?,`state` = ?,`id` = ? WHERE `id` = ?";
            }

            public void bindEntity(final SupportSQLiteStatement supportSQLiteStatement, final NavScreenEntity2 navScreenEntity) {
                if (navScreenEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, navScreenEntity.getUrl());
                }
                if (navScreenEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, navScreenEntity.getTitle());
                }
                supportSQLiteStatement.bindLong(3, (long)navScreenEntity.getState());
                supportSQLiteStatement.bindLong(4, navScreenEntity.getLastAccessTime());
                // Both the new id and the WHERE id come from lastAccessTime, so a row's id is
                // never changed. An entity whose lastAccessTime matches no row updates nothing.
                supportSQLiteStatement.bindLong(5, navScreenEntity.getLastAccessTime());
            }

            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
                this.bindEntity(supportSQLiteStatement, (NavScreenEntity2)o);
            }
        };
        this.resetStatesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row's state becomes 0.
                return "UPDATE nav_screen_table SET state = 0";
            }
        };
        this.setStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches only the row with the bound id; other rows keep their state.
                return "UPDATE nav_screen_table SET state = 1 WHERE id = ?";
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

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Loads every row sorted by ascending id and completes with the list, which is empty for an
     * empty table. The query takes no arguments, hence the bind count of 0.
     */
    @Override
    public Object awaitIdle(final Continuation continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM nav_screen_table ORDER BY id ASC", 0);
        // CoroutinesRoom.execute uses this signal to cancel the running query when the calling
        // coroutine is cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<NavScreenEntity2>>() {
            @Override
            public List<NavScreenEntity2> call() throws Exception {
                // The cursor isn't copied into memory first, and the query call itself gets no
                // cancellation signal.
                final Cursor query = DBUtil.query(NavScreenDao2.this.database, acquire, false, null);
                try {
                    // Columns are located by name once, so SELECT * column order doesn't matter; a
                    // missing column throws IllegalArgumentException.
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "url");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // Sized to the row count up front, so adding rows doesn't grow the list.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NavScreenEntity2 e;
                        // The branch only decides whether url is null. Title gets the same test
                        // inline, while state and id are read without a null test.
                        if (query.isNull(columnIndexOrThrow)) {
                            e = new NavScreenEntity2(null, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
                        }
                        else {
                            e = new NavScreenEntity2(query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
                        }
                        // The id column returns through lastAccessTime, the field the write
                        // adapters bind as id. A read entity can therefore go back to awaitTask or
                        // awaitTaskWith unchanged.
                        e.setLastAccessTime(query.getLong(columnIndexOrThrow4));
                        list.add(e);
                    }
                    return (List<NavScreenEntity2>)list;
                }
                finally {
                    // Runs even when mapping throws. release hands the query back to Room's pool,
                    // so acquire must not be touched afterwards.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the row whose id is n and completes with it, or with null when no row matches.
     */
    @Override
    public Object awaitDelay(final long n, final Continuation continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * from nav_screen_table WHERE id = ?", 1);
        // Placeholder indexes start at 1; this query has exactly one, matching the bind count of 1
        // above.
        acquire.bindLong(1, n);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<NavScreenEntity2>() {
            @Override
            public NavScreenEntity2 call() throws Exception {
                final Cursor query = DBUtil.query(NavScreenDao2.this.database, acquire, false, null);
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "url");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    NavScreenEntity2 e = null;
                    // Only the first row is mapped; with no rows, e stays null and null is the
                    // result.
                    if (query.moveToFirst()) {
                        NavScreenEntity2 e2;
                        if (query.isNull(columnIndexOrThrow)) {
                            e2 = new NavScreenEntity2(null, query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
                        }
                        else {
                            e2 = new NavScreenEntity2(query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
                        }
                        e2.setLastAccessTime(query.getLong(columnIndexOrThrow4));
                        e = e2;
                    }
                    return e;
                }
                finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets state to 0 on every row in one transaction and completes with Unit.
     */
    @Override
    public Object awaitNext(final Continuation continuation) {
        // The true flag marks a write run in a transaction, as in every write method here.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released after it
                // ends, so Room can reuse one compiled statement. If the update throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                final SupportSQLiteStatement acquire = NavScreenDao2.this.resetStatesStatement.acquire();
                NavScreenDao2.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    NavScreenDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    NavScreenDao2.this.database.endTransaction();
                    NavScreenDao2.this.resetStatesStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes rows with id n and completes with the number of rows removed, 0 when no id matched.
     */
    @Override
    public Object awaitTimeout(final long n, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement acquire = NavScreenDao2.this.deleteByIdStatement.acquire();
                // Binding happens on the acquired statement before the transaction opens, then the
                // same transaction and release order as awaitNext follows.
                acquire.bindLong(1, n);
                NavScreenDao2.this.database.beginTransaction();
                try {
                    final int executeUpdateDelete = acquire.executeUpdateDelete();
                    NavScreenDao2.this.database.setTransactionSuccessful();
                    return executeUpdateDelete;
                }
                finally {
                    NavScreenDao2.this.database.endTransaction();
                    NavScreenDao2.this.deleteByIdStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Sets state to 1 on the row with id n and completes with Unit. Rows already at 1 stay so;
     * clearing them takes a separate awaitNext call in its own transaction.
     */
    @Override
    public Object awaitInterval(final long n, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement acquire = NavScreenDao2.this.setStateStatement.acquire();
                acquire.bindLong(1, n);
                NavScreenDao2.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    NavScreenDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    NavScreenDao2.this.database.endTransaction();
                    NavScreenDao2.this.setStateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Updates the row whose id equals the entity's lastAccessTime and completes with the number of
     * rows changed, 0 when none matched.
     */
    @Override
    public Object awaitTask(final NavScreenEntity2 navScreenEntity, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                NavScreenDao2.this.database.beginTransaction();
                try {
                    // handle binds and runs the adapter's UPDATE for this one entity. The adapter
                    // acquires and releases its own statement, so none is acquired here.
                    final int handle = NavScreenDao2.this.deleteOrUpdateAdapter.handle(navScreenEntity);
                    NavScreenDao2.this.database.setTransactionSuccessful();
                    return handle;
                }
                finally {
                    NavScreenDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces the entity and completes with the row id the insert reports.
     */
    @Override
    public Object awaitTaskWith(final NavScreenEntity2 navScreenEntity, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                NavScreenDao2.this.database.beginTransaction();
                try {
                    // With lastAccessTime 0 the database picks the id. The returned id is not
                    // written back into the entity, so only the result carries it.
                    final long insertAndReturnId = NavScreenDao2.this.insertAdapter.insertAndReturnId(navScreenEntity);
                    NavScreenDao2.this.database.setTransactionSuccessful();
                    return insertAndReturnId;
                }
                finally {
                    NavScreenDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
