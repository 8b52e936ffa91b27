/*
 * A Room data-access class for icon_table, whose rows hold a domain and an icon. Each public
 * method wraps one statement in CoroutinesRoom.execute, so it runs as a suspend call, and returns
 * that call's Object result. Writes pass true and run inside an explicit begin,
 * setTransactionSuccessful and end sequence; the single read passes false together with a
 * cancellation signal. The statement adapters are built once in the constructor and reused by
 * every call.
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

public final class IconDao implements IconDao2 {
    /**
     * Every adapter, statement and transaction below is bound to this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public IconDao(RoomDatabase database) {
        this.database = database;
        // OR REPLACE settles a uniqueness conflict by deleting the old row and inserting the new
        // one, instead of failing.
        insertionAdapter = new EntityInsertionAdapter(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `icon_table` (`domain`,`icon`) VALUES (?,?)";
            }

            // Room calls this untyped bind, which casts and forwards to the typed overload, so any
            // entity other than an IconEntity throws ClassCastException.
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object entity) {
                bind(supportSQLiteStatement, (IconEntity) entity);
            }

            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final IconEntity iconEntity) {
                // Positions follow the column list: getDomain() fills domain, getIcon() fills icon.
                // Null values are bound as SQL NULL.
                if (iconEntity.getDomain() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, iconEntity.getDomain());
                }
                if (iconEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, iconEntity.getIcon());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public String createQuery() {
                // Only getDomain() is bound, so rows match on domain alone and the icon value is
                // ignored.
                return "DELETE FROM `icon_table` WHERE `domain` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object entity) {
                bind(supportSQLiteStatement, (IconEntity) entity);
            }

            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final IconEntity iconEntity) {
                if (iconEntity.getDomain() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, iconEntity.getDomain());
                }
            }
        };
        // OR ABORT makes a constraint conflict throw. Because the row is found by the entity's own
        // domain and SET writes that same domain back, only icon can actually change.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            public String createQuery() {
                return "UPDATE OR ABORT `icon_table` SET `domain` = ?,`icon` = ? WHERE `domain` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object entity) {
                bind(supportSQLiteStatement, (IconEntity) entity);
            }

            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final IconEntity iconEntity) {
                if (iconEntity.getDomain() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, iconEntity.getDomain());
                }
                if (iconEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, iconEntity.getIcon());
                }
                // The third placeholder is the WHERE clause, bound again from getDomain().
                if (iconEntity.getDomain() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, iconEntity.getDomain());
                }
            }
        };
        // A shared statement that deletes every row of icon_table.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM icon_table";
            }
        };
    }

    @Override
    public Object delete(final IconEntity iconEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Integer call() throws Exception {
                // endTransaction sits in finally: if handle throws, setTransactionSuccessful is
                // skipped and the transaction rolls back, so no partial delete is kept.
                IconDao.this.database.beginTransaction();
                try {
                    // handle returns the number of rows removed: 0 when no row has that domain.
                    int deleted = IconDao.this.deletionAdapter.handle(iconEntity);
                    IconDao.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    IconDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final IconEntity iconEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Integer call() throws Exception {
                // Starts at 0 and adds the row count from handle, so the result is 0 when no row
                // has that domain and 1 for a single match.
                Integer updated = 0;
                IconDao.this.database.beginTransaction();
                try {
                    // A conflict thrown here skips setTransactionSuccessful, so endTransaction
                    // rolls the update back.
                    updated += IconDao.this.updateAdapter.handle(iconEntity);
                    IconDao.this.database.setTransactionSuccessful();
                    return updated;
                } finally {
                    IconDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getIconByDomain(final String domain, Continuation continuation) {
        // Taken from Room's shared query pool with one bind slot; the release in finally returns
        // it, so it must not be used after the callable ends.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * from icon_table WHERE domain = ?", 1);
        // A null domain binds SQL NULL, and since = never matches NULL in SQL, such a lookup finds
        // no row and yields null.
        if (domain == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, domain);
        }
        // Passed to execute so that cancelling the calling coroutine can abort the query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {

            @Override
            public IconEntity call() throws Exception {
                IconEntity iconEntity = null;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    // Columns are looked up by name and throw when absent, so a table without
                    // domain or icon fails here, before any row is read.
                    int column = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int column2 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    // Only the first row is read. With no rows the result stays null, and any
                    // further rows are ignored.
                    if (query.moveToFirst()) {
                        IconEntity iconEntity2;
                        String string;
                        String string2;
                        // Stored NULLs become null fields of the returned entity.
                        if (query.isNull(column)) {
                            string = null;
                        } else {
                            string = query.getString(column);
                        }
                        if (query.isNull(column2)) {
                            string2 = null;
                        } else {
                            string2 = query.getString(column2);
                        }
                        iconEntity2 = new IconEntity(string, string2);
                        iconEntity = iconEntity2;
                    }
                    return iconEntity;
                } finally {
                    // The cursor is closed and then the query is released, both in finally, so
                    // they are freed even when reading throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final IconEntity iconEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() throws Exception {
                IconDao.this.database.beginTransaction();
                try {
                    // Returns the rowid of the inserted row, which is the new replacing row when
                    // OR REPLACE removed an old one.
                    Long rowId = IconDao.this.insertionAdapter.insertAndReturnId(iconEntity);
                    IconDao.this.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    IconDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST as a raw List, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return (List) Collections.EMPTY_LIST;
    }
}
