/*
 * Room data access for the limit_platforms table, whose columns are platform_id,
 * limit_start_timestamp and limit_duration. The constructor builds three reusable statements:
 * insert-or-replace, delete by platform_id, and delete all rows. The write methods run
 * synchronously in a transaction on the caller's thread, after asserting that no suspending
 * transaction is open. observeAll returns LiveData that reruns its query whenever the invalidation
 * tracker reports a change to the table.
 */
package galbetor;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LimitPlatformDaoImpl implements LimitPlatformDao{
    private final RoomDatabase database;

    private final EntityInsertionAdapter<LimitPlatform> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<LimitPlatform> deletionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public LimitPlatformDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LimitPlatform>(__db) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is replaced instead of failing.
                // The three placeholders are bound in column order by bind below.
                return "INSERT OR REPLACE INTO `limit_platforms` (`platform_id`,`limit_start_timestamp`,`limit_duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LimitPlatform value) {
                // A null id is bound as SQL NULL, because bindString does not accept null.
                if (value.getPlatformId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPlatformId());
                }
                statement.bindLong(2, value.getLimitStartTimestamp());
                statement.bindLong(3, value.getLimitDuration());
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LimitPlatform>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on platform_id only; the timestamp and duration of the passed
                // entity are ignored.
                return "DELETE FROM `limit_platforms` WHERE `platform_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LimitPlatform value) {
                if (value.getPlatformId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPlatformId());
                }
            }
        };

        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so this upper-case name refers to the
                // same limit_platforms table.
                return "DELETE FROM LIMIT_PLATFORMS";
            }
        };
    }

    @Override
    public int deleteList(List<LimitPlatform> objects) {
        RoomDatabase _db = this.database;
        // Throws if called inside a suspending Room transaction, where this blocking transaction
        // could deadlock.
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();

        int count;
        try {
            // handleMultiple sums the rows deleted for each entity: three entities, one of them
            // with no matching row, give 2. Adding 0 leaves the value unchanged.
            int _result = this.deletionAdapter.handleMultiple(objects) + 0;
            // Marking success before endTransaction commits the deletes. If handleMultiple throws,
            // the finally block ends the transaction without this mark and every delete is rolled
            // back.
            _db.setTransactionSuccessful();
            count = _result;
        } finally {
            _db.endTransaction();
        }

        return count;
    }

    @Override
    public void insertAll(List<LimitPlatform> objects) {
        RoomDatabase _db = this.database;
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();

        try {
            // Every row is written inside one transaction, so a failure partway rolls back the
            // whole list.
            this.insertionAdapter.insert(objects);
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
        }

    }

    @Override
    public LiveData<List<LimitPlatform>> observeAll() {
        // The query has zero bind arguments. It comes from Room's statement pool and is handed
        // back in finalize below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LIMIT_PLATFORMS ORDER BY PLATFORM_ID", 0);
        // The false flag runs the callable outside a transaction. The LiveData reruns the callable
        // whenever LIMIT_PLATFORMS is invalidated by a write.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"LIMIT_PLATFORMS"}, false, new Callable<List<LimitPlatform>>() {

            @Override
            public List<LimitPlatform> call() throws Exception {
                Cursor _cursor = DBUtil.query(LimitPlatformDaoImpl.this.database, _statement, false, null);

                List<LimitPlatform> items;
                try {
                    int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
                    int _cursorIndexOfLimitStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_start_timestamp");
                    int _cursorIndexOfLimitDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_duration");
                    // The list is sized to the cursor's row count up front; an empty table yields
                    // an empty list, not null.
                    List<LimitPlatform> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final LimitPlatform _item = new LimitPlatform();
                        _item.setPlatformId(_cursor.getString(_cursorIndexOfPlatformId));
                        _item.setLimitStartTimestamp(_cursor.getLong(_cursorIndexOfLimitStartTimestamp));
                        _item.setLimitDuration(_cursor.getLong(_cursorIndexOfLimitDuration));
                        _result.add(_item);
                    }

                    items = _result;
                } finally {
                    // The cursor is closed even if a column lookup throws for a missing column.
                    _cursor.close();
                }

                return items;
            }

            // The pooled query is released only when this callable is garbage-collected, so it
            // stays held while the LiveData can still rerun it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteAll() {
        RoomDatabase _db = this.database;
        _db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and released in finally
        // after it ends, so other callers can reuse it even after a failure.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        _db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }

    }
}
