package galbetor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Resolver over the LocationEntity table: each save replaces a row with the same key,
 * and each read is returned as a query that runs again on change.
 */
public final class LocationDaoImpl implements Resolver {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    public LocationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Parameter indexes 1 to 10 must follow the column order in createQuery. Reordering either
        // side stores values in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<LocationEntity>(database) {
            public void bindValues(SupportSQLiteStatement statement, LocationEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLon());
                // Each nullable text column binds SQL NULL explicitly when its getter returns
                // null.
                if (entity.getCityName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCityName());
                }
                if (entity.getShowName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getShowName());
                }
                if (entity.getLongName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLongName());
                }
                if (entity.getLevel1() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLevel1());
                }
                if (entity.getLevel2() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLevel2());
                }
                if (entity.getLevel3() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLevel3());
                }
                if (entity.getLang() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLang());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
                bindValues(statement, entity);
            }

            @Override
            public String createQuery() {
                // On a key conflict the old row is deleted and replaced, so saving a row with an
                // existing key overwrites all ten columns instead of failing.
                return "INSERT OR REPLACE INTO `LocationEntity` (`id`,`lat`,`lon`,`cityName`,`showName`,`longName`,`level1`,`level2`,`level3`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object resolve(LocationEntity location, Continuation<? super Unit> continuation) {
        // The second argument runs the callable inside a transaction, and the result is handed
        // back through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction commits only if setTransactionSuccessful ran first. If insert
                // throws, the finally block rolls the row back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(location);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<LocationEntity> getItem(int id) {
        // The statement comes from a pool with one argument slot. It is released in finalize, not
        // after the first read, because the flow may run it again.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationEntity WHERE id = ?", 1);
        statement.bindLong(1, (long) id);
        // Runs the query again whenever LocationEntity is invalidated. Passing false means no
        // transaction is used.
        return CoroutinesRoom.createFlow(database, false, new String[]{"LocationEntity"}, new Callable<LocationEntity>() {
            @Override
            public LocationEntity call() {
                // false means the cursor is read directly without being copied, so it must be
                // closed here.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "cityName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "longName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "level1");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "level2");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "level3");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    // If no row matches the id, the flow emits null instead of throwing.
                    LocationEntity entity = null;
                    // Only the first row is read.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        double lat = cursor.getDouble(columnIndexOrThrow2);
                        double lon = cursor.getDouble(columnIndexOrThrow3);
                        String string = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String string2 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String string3 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String string4 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String string5 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        String string6 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                        String string7 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        entity = new LocationEntity(id, lat, lon, string, string2, string3, string4, string5, string6, string7);
                    }
                    return entity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement once the callable is collected, so the flow can
                // reuse it until then.
                statement.release();
            }
        });
    }
}
