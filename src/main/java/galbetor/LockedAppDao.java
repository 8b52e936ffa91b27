/*
 * Room data access for lock_table, whose rows hold one pkg_name column mapped to LockedBean. The
 * constructor prepares three reusable statements against the given database. The suspend-style
 * methods wrap each read or write in a Callable and run it through CoroutinesRoom.execute with the
 * caller's Continuation. getLockedListLiveData hands its Callable to the invalidation tracker
 * instead, so the list is queried again whenever lock_table changes. Each write runs inside its
 * own transaction, so it either commits whole or rolls back.
 */
package galbetor;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LockedAppDao implements LockedBeanRepository {

    /**
     * Each statement below is compiled against this same instance, and every method runs its work
     * on it.
     */
    private final RoomDatabase database;
    /**
     * Writes one LockedBean per INSERT OR REPLACE, so an insert that hits a unique constraint
     * replaces the old row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Takes no parameters; acquire and release must be paired around each use, as deleteAllLocked
     * does.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public LockedAppDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedBean lockedBean) {
                LockedBean lockedBean2 = lockedBean;
                // A null pkg_name is bound as SQL NULL, so the column gets NULL rather than a
                // string.
                if (lockedBean2.getPkgName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, lockedBean2.getPkgName());
                }
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Room calls this untyped overload; the cast limits the adapter to LockedBean
                // entities.
                bind(supportSQLiteStatement, (LockedBean) entity);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lock_table` (`pkg_name`) VALUES (?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LockedBean lockedBean) {
                LockedBean lockedBean2 = lockedBean;
                // With a null pkg_name the WHERE clause compares pkg_name = NULL, which SQL never
                // treats as true, so no row is deleted.
                if (lockedBean2.getPkgName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, lockedBean2.getPkgName());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bind(supportSQLiteStatement, (LockedBean) entity);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `lock_table` WHERE `pkg_name` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM lock_table";
            }
        };
    }

    /**
     * Room asks for this list; an empty one means no type converters are registered for this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object getLockedList(Continuation continuation) {
        // The query is acquired on each call and released in the Callable's finally block, so each
        // suspend call owns its own query object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lock_table", 0);
        // false runs the read without a wrapping transaction; the cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<LockedBean>>() {
            @Override // java.util.concurrent.Callable
            public List<LockedBean> call() throws Exception {
                Cursor cursor = DBUtil.query(LockedAppDao.this.database, query, false, null);
                try {
                    // Looking the column up by name throws if pkg_name is missing, instead of
                    // reading a wrong index.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL column gives a LockedBean with a null pkg_name; an empty table
                        // gives an empty list, never null.
                        arrayList.add(new LockedBean(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query in finally returns both even when
                    // reading throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllLocked(Continuation continuation) {
        // true routes the Callable to Room's transaction executor; the begin and end calls inside
        // mark success only after the delete has run.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is taken from Room here and returned in finally after the
                // transaction ends, even if the delete throws.
                SupportSQLiteStatement statement = LockedAppDao.this.deleteAllStatement.acquire();
                LockedAppDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LockedAppDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LockedAppDao.this.database.endTransaction();
                    LockedAppDao.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LockedBean>> getLockedListLiveData() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lock_table", 0);
        // Observes lock_table: each change to that table reruns the Callable and posts a fresh
        // list to active observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"lock_table"}, false, new Callable<List<LockedBean>>() {
            @Override // java.util.concurrent.Callable
            public List<LockedBean> call() throws Exception {
                Cursor cursor = DBUtil.query(LockedAppDao.this.database, query, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new LockedBean(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays acquired because every later
                    // rerun executes it again.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits until this Callable is finalized, because the same query must stay
                // usable for every rerun while the LiveData exists.
                query.release();
            }
        });
    }

    @Override
    public Object insertLocked(final LockedBean lockedBean, Continuation continuation) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                LockedAppDao.this.database.beginTransaction();
                try {
                    LockedAppDao.this.insertionAdapter.insert(lockedBean);
                    LockedAppDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LockedAppDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertLockedList(final List list, Continuation continuation) {
        // All items share one transaction: if the third of five beans fails, the first two are
        // rolled back as well. An empty list commits nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                LockedAppDao.this.database.beginTransaction();
                try {
                    LockedAppDao.this.insertionAdapter.insert(list);
                    LockedAppDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LockedAppDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteLocked(final LockedBean lockedBean, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                LockedAppDao.this.database.beginTransaction();
                try {
                    // The row is matched only by the bean's pkg_name, through the DELETE statement
                    // built in the constructor.
                    LockedAppDao.this.deletionAdapter.handle(lockedBean);
                    LockedAppDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LockedAppDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
