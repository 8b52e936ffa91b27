/*
 * Reads and writes rows of icon_table, where each row pairs a domain string with an icon string,
 * through Room. The constructor compiles four statement helpers against the same database:
 * insert-or-replace, delete by domain, update matched by domain, and delete all. load inserts one
 * entity and returns its row id, fetch updates one entity and returns the count of changed rows,
 * and loadById reads the first row for a domain or null. Each operation runs its callable through
 * CoroutinesRoom.execute, so callers receive its result through the supplied continuation instead
 * of blocking.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IconDaoImpl implements AdRepository2 {
    private final RoomDatabase database;
    /**
     * Binds domain then icon to the insert statement in column order.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Uses the entity's domain both as the new value and as the row key.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public IconDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that breaks a uniqueness constraint replaces the
                // existing row instead of failing.
                return "INSERT OR REPLACE INTO `icon_table` (`domain`,`icon`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (IconEntity) value);
            }

            public void bindEntity(SupportSQLiteStatement statement, IconEntity entity) {
                // Parameter indexes start at 1 and follow the column list. A null getter value is
                // bound as SQL NULL, because bindString is not used for nulls.
                if (entity.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDomain());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIcon());
                }
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `icon_table` WHERE `domain` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (IconEntity) value);
            }

           // Only the key column is bound, since the delete statement has a single parameter.
           public void bindEntity(SupportSQLiteStatement statement, IconEntity entity) {
                if (entity.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDomain());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this statement rather than replace
                // rows. Example: IconEntity("a.com", "x.png") runs SET domain='a.com',
                // icon='x.png' WHERE domain='a.com', so the domain itself never changes.
                return "UPDATE OR ABORT `icon_table` SET `domain` = ?,`icon` = ? WHERE `domain` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (IconEntity) value);
            }

            public void bindEntity(SupportSQLiteStatement statement, IconEntity entity) {
                if (entity.getDomain() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDomain());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIcon());
                }
                // The third parameter repeats the domain for the WHERE clause. A null domain
                // becomes "domain = NULL", which matches no row in SQL, so handle then returns 0.
                if (entity.getDomain() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDomain());
                }
            }
        };

        // Clears every row in the table in one statement.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM icon_table";
            }
        };
    }


    @Override
    public Object load(final IconEntity entity, Continuation continuation) {
        // The true flag asks CoroutinesRoom to run the callable in a transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() {
                // setTransactionSuccessful runs only after the insert succeeds. If
                // insertAndReturnId throws, endTransaction in finally rolls the insert back.
                database.beginTransaction();
                try {
                    // Returns the SQLite row id of the inserted or replacing row.
                    long aLong = insertionAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return aLong;
                } finally {
                    database.endTransaction();
                }

            }
        }, continuation);
    }

    @Override
    public Object fetch(final IconEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Integer call() {
                int handle = 0;
                database.beginTransaction();
                try {
                    // handle returns how many rows the update changed, usually 0 or 1 when domain
                    // is unique.
                    handle = updateAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return handle;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadById(String domain, Continuation continuation) {
        // The second argument is the number of bind parameters. A pooled query taken with acquire
        // must be released, and the finally block below does that.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(
                "SELECT  * from icon_table WHERE domain = ?", 1
        );
        if (domain == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, domain);
        }

        // The signal is given to CoroutinesRoom so cancelling the coroutine can cancel the read.
        // This read runs outside a transaction, as the false flag asks.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public IconEntity call() {
                IconEntity result = null;
                Cursor cursor = DBUtil.query(
                        database, sqlQuery, false, null);
                try {
                    // Column indexes are looked up by name, so SELECT * still works if the column
                    // order changes. A missing column throws here before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(
                            cursor, "domain");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(
                            cursor, "icon");
                    // Only the first row is read. An empty result leaves result null, and the
                    // caller gets null.
                    if (cursor.moveToFirst()) {
                        String domain = null;
                        if (!cursor.isNull(columnIndexOrThrow)) {
                            domain = cursor.getString(columnIndexOrThrow);
                        }
                        String path = null;
                        if (!cursor.isNull(columnIndexOrThrow2)) {
                            path = cursor.getString(columnIndexOrThrow2);
                        }
                        result = new IconEntity(domain, path);
                    }
                    return result;
                } finally {
                    // The cursor is closed and the query is returned to its pool even when reading
                    // a column throws.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns Collections' shared empty list, which cannot be modified.
     */
    public static List emptyIconList() {
        return Collections.emptyList();
    }
}
