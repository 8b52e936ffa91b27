/*
 * Implements the album store on a Room database with hand-written SQL against the file_album
 * table. Three statement adapters are built once in the constructor: one binds seven columns for
 * insert, one binds the id for delete, and one binds seven columns plus the id for update. Write
 * methods run an adapter inside an explicit transaction on a coroutine. Read methods acquire a
 * RoomSQLiteQuery, bind its arguments, map cursor columns by name into FileAlbum objects and
 * release the query. The type-filtered lists also include albums of type 0 and skip soft-deleted
 * ones, and the live list re-runs whenever file_album changes.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.filemgr.data.FileAlbum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FileAlbumDaoImpl implements FileAlbumDao {
    /**
     * Shared by every adapter and query, and the source of transactions and of the invalidation
     * tracker used by the live list.
     */
    private final RoomDatabase database;
    /**
     * Inserts one album per call and reports the new row id.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Matches only on id, so every other field of a passed album is ignored.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Rewrites every column of the row whose id equals the album's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Empty because every column binds as a plain long or string.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    public FileAlbumDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            // Binds in the order of the seven INSERT placeholders. Booleans are stored as 1 or 0
            // and a null name as SQL NULL, so reordering these calls would put values in the wrong
            // columns.
            public void bindAlbum(SupportSQLiteStatement supportSQLiteStatement, FileAlbum fileAlbum) {
                supportSQLiteStatement.bindLong(1, fileAlbum.getId());
                supportSQLiteStatement.bindLong(2, fileAlbum.getFileType());
                if (fileAlbum.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fileAlbum.getName());
                }
                supportSQLiteStatement.bindLong(4, fileAlbum.getCreateTime());
                supportSQLiteStatement.bindLong(5, fileAlbum.getSortType());
                supportSQLiteStatement.bindLong(6, fileAlbum.isAsc() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, fileAlbum.isDeleted() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the database assigns a fresh id. An id
                // or a type and name already stored makes the insert throw instead of replacing
                // that row.
                return "INSERT OR ABORT INTO `file_album` (`id`,`file_type`,`name`,`create_time`,`sort_type`,`is_asc`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindAlbum(supportSQLiteStatement, (FileAlbum) entity);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            public void bindAlbum(SupportSQLiteStatement supportSQLiteStatement, FileAlbum fileAlbum) {
                // Fills the single placeholder in the WHERE clause.
                supportSQLiteStatement.bindLong(1, fileAlbum.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `file_album` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindAlbum(supportSQLiteStatement, (FileAlbum) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            // Placeholders 1 to 7 follow the SET order and placeholder 8 is the WHERE id, and both
            // come from getId(), so an update never moves a row to another id. For example,
            // renaming album 5 binds 5 first and last and rewrites only row 5.
            public void bindAlbum(SupportSQLiteStatement supportSQLiteStatement, FileAlbum fileAlbum) {
                supportSQLiteStatement.bindLong(1, fileAlbum.getId());
                supportSQLiteStatement.bindLong(2, fileAlbum.getFileType());
                if (fileAlbum.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fileAlbum.getName());
                }
                supportSQLiteStatement.bindLong(4, fileAlbum.getCreateTime());
                supportSQLiteStatement.bindLong(5, fileAlbum.getSortType());
                supportSQLiteStatement.bindLong(6, fileAlbum.isAsc() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, fileAlbum.isDeleted() ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, fileAlbum.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `file_album` SET `id` = ?,`file_type` = ?,`name` = ?,`create_time` = ?,`sort_type` = ?,`is_asc` = ?,`is_deleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindAlbum(supportSQLiteStatement, (FileAlbum) entity);
            }
        };
    }

    @Override
    public Object insert(final FileAlbum fileAlbum, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                FileAlbumDaoImpl.this.database.beginTransaction();
                try {
                    long insertAndReturnId = FileAlbumDaoImpl.this.insertionAdapter.insertAndReturnId(fileAlbum);
                    FileAlbumDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    FileAlbumDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Lists albums of the given type plus those of type 0, excluding soft-deleted ones, newest
     * create_time first. For example, fileType 2 matches rows of type 2 and 0 but not type 1.
     */
    @Override
    public Object getAlbumsByType(int fileType, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC", 1);
        query.bindLong(1, fileType);
        // Read-only execution with a cancellation signal, so cancelling the coroutine can stop the
        // running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<FileAlbum>>() {
            @Override
            public List<FileAlbum> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FileAlbumDaoImpl.this.database, query, false, null);
                try {
                    // Looking columns up by name keeps the mapping independent of SELECT * column
                    // order; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "create_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sort_type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_asc");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
                    // getCount presizes the list, and no matching rows give an empty list rather
                    // than null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Any non-zero flag reads as true and a NULL name stays null, mirroring
                        // how the adapters write them.
                        arrayList.add(new FileAlbum(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getInt(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6) != 0, cursorQuery.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    // The query is released in the same finally as the cursor, so it is used for
                    // exactly one run.
                    cursorQuery.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final FileAlbum[] fileAlbumArr, Continuation continuation) {
        // Updates all passed albums in one transaction and resolves to the total rows changed. An
        // empty array gives 0, and an aborted update rolls back the whole batch.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                FileAlbumDaoImpl.this.database.beginTransaction();
                try {
                    int handled = FileAlbumDaoImpl.this.updateAdapter.handleMultiple(fileAlbumArr);
                    FileAlbumDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handled);
                } finally {
                    FileAlbumDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public FileAlbum getAlbumById(long id, boolean isDeleted) {
        FileAlbum fileAlbum;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_album WHERE id = ? AND is_deleted = ?", 2);
        query.bindLong(1, id);
        query.bindLong(2, isDeleted ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "create_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sort_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_asc");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
            if (cursorQuery.moveToFirst()) {
                long albumId = cursorQuery.getLong(columnIndexOrThrow);
                int albumFileType = cursorQuery.getInt(columnIndexOrThrow2);
                fileAlbum = new FileAlbum(albumId, albumFileType, cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6) != 0, cursorQuery.getInt(columnIndexOrThrow7) != 0);
            } else {
                fileAlbum = null;
            }
            return fileAlbum;
        } finally {
            cursorQuery.close();
            query.release();
        }
    }

    @Override
    public Object countByType(int fileType, Continuation continuation) {
        // Counts albums of exactly this type, leaving out the type-0 albums the list queries
        // include, and skips soft-deleted ones. A cursor with no row yields 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) from file_album WHERE file_type = ? AND is_deleted = 0", 1);
        query.bindLong(1, fileType);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FileAlbumDaoImpl.this.database, query, false, null);
                try {
                    return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
                } finally {
                    cursorQuery.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData getAlbumsByTypeLive(int fileType) {
        // Same SQL as getAlbumsByType, but the invalidation tracker re-runs the Callable while
        // observed, after each change to file_album.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC", 1);
        query.bindLong(1, fileType);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"file_album"}, false, new Callable<List<FileAlbum>>() {
            @Override
            public List<FileAlbum> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FileAlbumDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "create_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sort_type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_asc");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new FileAlbum(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getInt(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6) != 0, cursorQuery.getInt(columnIndexOrThrow7) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here, because the same query object is bound again
                    // on every re-run.
                    cursorQuery.close();
                }
            }

            // The query is released only when this Callable is garbage-collected, since the
            // LiveData may call it any number of times.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object countByTypeIncludingDeleted(int fileType, Continuation continuation) {
        // Like countByType, but soft-deleted albums are counted too; type-0 albums are still not
        // included.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) from file_album WHERE file_type = ?", 1);
        query.bindLong(1, fileType);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FileAlbumDaoImpl.this.database, query, false, null);
                try {
                    return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
                } finally {
                    cursorQuery.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final FileAlbum[] fileAlbumArr, Continuation continuation) {
        // Deletes all passed albums by id in one transaction and resolves to the number of rows
        // removed. An album whose id has no row adds 0.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                FileAlbumDaoImpl.this.database.beginTransaction();
                try {
                    int handled = FileAlbumDaoImpl.this.deletionAdapter.handleMultiple(fileAlbumArr);
                    FileAlbumDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handled);
                } finally {
                    FileAlbumDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public FileAlbum getAlbumByName(int fileType, String name, boolean isDeleted) {
        FileAlbum fileAlbum;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND name = ? AND is_deleted = ?", 3);
        query.bindLong(1, fileType);
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        query.bindLong(3, isDeleted ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "create_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sort_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_asc");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_deleted");
            if (cursorQuery.moveToFirst()) {
                long albumId = cursorQuery.getLong(columnIndexOrThrow);
                int albumFileType = cursorQuery.getInt(columnIndexOrThrow2);
                fileAlbum = new FileAlbum(albumId, albumFileType, cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.getInt(columnIndexOrThrow6) != 0, cursorQuery.getInt(columnIndexOrThrow7) != 0);
            } else {
                fileAlbum = null;
            }
            return fileAlbum;
        } finally {
            cursorQuery.close();
            query.release();
        }
    }
}
