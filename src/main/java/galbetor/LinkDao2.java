/*
 * Maps LinkEntity objects to and from link_table through Room. Each read or write is wrapped in a
 * Callable and passed with the caller's Continuation to CoroutinesRoom.execute, so the Object
 * return follows Kotlin's suspend convention. Statements and entity adapters are created once in
 * the constructor against the shared RoomDatabase and reused by every call. The entity's visitTime
 * value is written to and read from the id column throughout. Each write commits only if
 * setTransactionSuccessful runs before endTransaction.
 */
package galbetor;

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

public final class LinkDao2 implements LinkDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteOldStatement;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement updateTimeStatement;

    public LinkDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The statement binds url, title, time_stamp and, for id, the entity's visitTime. nullif
        // turns a visitTime of 0 into NULL, so 0 never reaches the id column, while 42 targets id
        // 42 and replaces a conflicting row.
        this.insertAdapter = new EntityInsertionAdapter<LinkEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `link_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LinkEntity linkEntity) {
                // Android's bindString does not accept null, so a null url or title goes through
                // bindNull at the same position.
                if (linkEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, linkEntity.getUrl());
                }
                if (linkEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, linkEntity.getTitle());
                }
                supportSQLiteStatement.bindLong(3, linkEntity.getTimeStamp());
                supportSQLiteStatement.bindLong(4, linkEntity.getVisitTime());
            }
        };
        // Deletes the row whose id equals the entity's visitTime; url, title and time_stamp are
        // ignored.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LinkEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `link_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LinkEntity linkEntity) {
                supportSQLiteStatement.bindLong(1, linkEntity.getVisitTime());
            }
        };
        // Rewrites all four columns of the row whose id equals visitTime. The same value is bound
        // to both id slots, so the id never changes. OR ABORT stops the statement on a constraint
        // conflict.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LinkEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `link_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LinkEntity linkEntity) {
                if (linkEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, linkEntity.getUrl());
                }
                if (linkEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, linkEntity.getTitle());
                }
                supportSQLiteStatement.bindLong(3, linkEntity.getTimeStamp());
                supportSQLiteStatement.bindLong(4, linkEntity.getVisitTime());
                supportSQLiteStatement.bindLong(5, linkEntity.getVisitTime());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM link_table";
            }
        };
        // Rewrites url, title and time_stamp of every row whose url equals the fourth parameter;
        // addRecord binds the old url there.
        this.updateTimeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE link_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM link_table WHERE url = 'https://m.youtube.com' AND id < 8";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<LinkEntity>> continuation) {
        // The query is acquired on each call and released in finally with the cursor, so every
        // call uses its own pooled instance.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM link_table ORDER BY time_stamp ASC", 0);
        // false means no wrapping transaction; the cancellation signal lets coroutine cancellation
        // stop a running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<LinkEntity>>() {
            @Override
            public List<LinkEntity> call() throws Exception {
                // The cursor is closed in finally even when a missing column makes
                // getColumnIndexOrThrow throw.
                Cursor cursor = DBUtil.query(LinkDao2.this.database, query, false, null);
                try {
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String title = null;
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        if (!cursor.isNull(titleIndex)) {
                            title = cursor.getString(titleIndex);
                        }
                        LinkEntity linkEntity = new LinkEntity(url, title, cursor.getLong(timeStampIndex));
                        // The id column is carried in visitTime, which the write adapters bind
                        // back as the id.
                        linkEntity.setVisitTime(cursor.getLong(idIndex));
                        arrayList.add(linkEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object findByTitle(String url, Continuation<? super LinkEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  * from link_table WHERE url = ?", 1);
        // A null url binds NULL, and url = NULL matches no row in SQL, so the lookup then yields
        // null.
        if (url == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, url);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<LinkEntity>() {
            @Override
            public LinkEntity call() throws Exception {
                LinkEntity linkEntity;
                Cursor cursor = DBUtil.query(LinkDao2.this.database, query, false, null);
                try {
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first matching row is mapped; with no matching row the result is
                    // null.
                    if (cursor.moveToFirst()) {
                        String title = null;
                        String rowUrl = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        if (!cursor.isNull(titleIndex)) {
                            title = cursor.getString(titleIndex);
                        }
                        linkEntity = new LinkEntity(rowUrl, title, cursor.getLong(timeStampIndex));
                        linkEntity.setVisitTime(cursor.getLong(idIndex));
                    } else {
                        linkEntity = null;
                    }
                    return linkEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object addRecord(final String oldUrl, final String url, final String title, final long timeStamp, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = LinkDao2.this.updateTimeStatement.acquire();
                String urlArg = url;
                if (urlArg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, urlArg);
                }
                String titleArg = title;
                if (titleArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, titleArg);
                }
                statement.bindLong(3, timeStamp);
                String oldUrlArg = oldUrl;
                if (oldUrlArg == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, oldUrlArg);
                }
                // The statement is bound before the transaction opens. It is released after
                // endTransaction, so the pooled statement is returned even when the update throws.
                LinkDao2.this.database.beginTransaction();
                try {
                    Integer result = Integer.valueOf(statement.executeUpdateDelete());
                    // Without this call, endTransaction rolls the update back.
                    LinkDao2.this.database.setTransactionSuccessful();
                    return result;
                } finally {
                    LinkDao2.this.database.endTransaction();
                    LinkDao2.this.updateTimeStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final LinkEntity linkEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                LinkDao2.this.database.beginTransaction();
                try {
                    // Runs the update adapter, so the result is the number of rows whose id
                    // matched visitTime, or 0 if none did.
                    int handle = LinkDao2.this.updateAdapter.handle(linkEntity);
                    LinkDao2.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    LinkDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final LinkEntity linkEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                LinkDao2.this.database.beginTransaction();
                try {
                    // Runs the delete adapter; the result is the number of rows deleted by id, 0
                    // if none matched.
                    int handle = LinkDao2.this.deleteAdapter.handle(linkEntity);
                    LinkDao2.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    LinkDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final LinkEntity linkEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                LinkDao2.this.database.beginTransaction();
                try {
                    // Runs the insert adapter and returns the new row's id; OR REPLACE first
                    // removes a row that conflicts.
                    long insertAndReturnId = LinkDao2.this.insertAdapter.insertAndReturnId(linkEntity);
                    LinkDao2.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    LinkDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
