/*
 * Room data access for recycle_table, where each row holds a file type, a file entity and a note
 * stored as converter-produced text, a delete time, an origin id, a row id and a backup file type.
 * Suspending reads and writes run through CoroutinesRoom.execute with the caller's continuation,
 * and each write wraps its statement in an explicit transaction. Reads resolve columns by name,
 * turn nullable text back into objects with the shared converters, and build a RecycleItem from
 * five constructor values before setting the id and backup type. One query returns LiveData
 * instead, and that LiveData reruns whenever recycle_table or BackupBean changes.
 */
package galbetor;

import kotlin.Unit;

import android.database.Cursor;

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

import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class RecycleBinDao implements RecycleBinDao2 {
    /**
     * Shared by the insert binding, the file-entity update and the reads, so stored text and
     * parsed text use the same format.
     */
    private final EntityConverters converters;
    private final EntityDeletionOrUpdateAdapter<RecycleItem> deletionAdapter;
    private final RoomDatabase database;
    /**
     * Insert statement that insertAll reuses for each item.
     */
    private final EntityInsertionAdapter<RecycleItem> insertionAdapter;
    private final SharedSQLiteStatement updateFileEntityStatement;
    private final SharedSQLiteStatement clearStatement;

    public RecycleBinDao(final RoomDatabase roomDatabase) {
        this.converters = new EntityConverters();
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<RecycleItem>(roomDatabase) {
            @Override
            public String createQuery() {
                // An id of 0 is written as NULL rather than 0, which lets the table pick a key
                // when id is its integer primary key. A nonzero id, say 7, is kept, and OR REPLACE
                // overwrites the row it conflicts with.
                return "INSERT OR REPLACE INTO `recycle_table` (`file_type`,`file_entity`,`note_bean`,`delete_time`,`origin_id`,`id`,`backup_fileType`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RecycleItem recycleItem) {
                // Bind indices follow the column list in createQuery: 1 is file_type through 5
                // origin_id, then 6 is id and 7 is backup_fileType.
                supportSQLiteStatement.bindLong(1, recycleItem.getFileType());
                String fileEntityText = converters.fileEntityToString(recycleItem.getFileEntity());
                // A null from the converter is stored as SQL NULL.
                if (fileEntityText == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fileEntityText);
                }
                String noteBeanText = converters.noteBeanToString(recycleItem.getNoteBean());
                if (noteBeanText == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, noteBeanText);
                }
                supportSQLiteStatement.bindLong(4, recycleItem.getDeleteTime());
                supportSQLiteStatement.bindLong(5, recycleItem.getOriginId());
                supportSQLiteStatement.bindLong(6, recycleItem.getId());
                supportSQLiteStatement.bindLong(7, recycleItem.getBackupFileType());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecycleItem>(roomDatabase) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone, so only an item's id matters when deleting.
                return "DELETE FROM `recycle_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RecycleItem recycleItem) {
                supportSQLiteStatement.bindLong(1, recycleItem.getId());
            }
        };
        this.updateFileEntityStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Updates every row that shares both origin_id and file_type, which may be more
                // than one row.
                return "UPDATE recycle_table SET file_entity = ? WHERE origin_id = ? AND file_type = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes all rows in a single statement.
                return "DELETE FROM recycle_table";
            }
        };
    }

    /**
     * Returns an immutable empty list of classes.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Object getAll(CoroutineContinuation<? super List<RecycleItem>> continuation) {
        // Newest deletions come first; the 0 means the query has no bound arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recycle_table ORDER BY delete_time DESC", 0);
        // The false keeps this read outside a transaction, and the cancellation signal lets the
        // query stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<RecycleItem>>() {
            @Override
            public List<RecycleItem> call() throws Exception {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file_entity");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "note_bean");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "delete_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "origin_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "backup_fileType");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i = query.getInt(columnIndexOrThrow);
                        // A NULL column reaches the converter as null rather than being read as a
                        // string.
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        FileEntity fileEntity = converters.stringToFileEntity(string);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        RecycleItem recycleItem = new RecycleItem(i, fileEntity, converters.stringToNoteBean(string2), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5));
                        // The id and backup type are set after construction because the
                        // constructor takes only the first five columns.
                        recycleItem.setId(query.getLong(columnIndexOrThrow6));
                        recycleItem.setBackupFileType(query.getInt(columnIndexOrThrow7));
                        arrayList.add(recycleItem);
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the cursor and releases the query on both success
                    // and exception, so each acquired query serves one call only.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final RecycleItem[] recycleItemArr, CoroutineContinuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the array all-or-nothing: an exception from insert skips
                // setTransactionSuccessful, and endTransaction then rolls everything back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(recycleItemArr);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFileEntity(final long j, final FileEntity fileEntity, final int i, CoroutineContinuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding order is 1 file_entity, 2 origin_id from j and 3 file_type from i,
                // matching the placeholders in the UPDATE text.
                SupportSQLiteStatement acquire = updateFileEntityStatement.acquire();
                String fileEntityText = converters.fileEntityToString(fileEntity);
                if (fileEntityText == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fileEntityText);
                }
                acquire.bindLong(2, j);
                acquire.bindLong(3, i);
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released only after the transaction ends, so it is not
                    // handed back for reuse while still in use.
                    updateFileEntityStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<RecycleSyncModel>> getBackupJoinedItems(String str) {
        // The LEFT JOIN keeps recycle rows that have no matching backup and gives them NULL backup
        // columns. Rows with an id of 0 or below are left out, and DISTINCT drops duplicate joined
        // rows.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT rt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM recycle_table rt LEFT JOIN BackupBean bb ON rt.origin_id = bb.fileId AND rt.backup_fileType = bb.fileType AND bb.userId=? WHERE rt.id > 0 ORDER BY delete_time DESC", 1);
        // With a null user id, the join condition bb.userId = NULL never holds, so every row comes
        // back without backup data.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The Callable reruns whenever either named table is invalidated, and the false runs it
        // outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"recycle_table", "BackupBean"}, false, new Callable<List<RecycleSyncModel>>() {
            @Override
            public List<RecycleSyncModel> call() throws Exception {
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file_entity");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "note_bean");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "delete_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "origin_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "backup_fileType");
                    // These two columns are the BackupBean aliases named in the SELECT.
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "backupState");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "backupDriveId");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // backupState and backupDriveId go into RecycleSyncModel beside the
                        // rebuilt item, not into the item itself.
                        int i = query.getInt(columnIndexOrThrow8);
                        String string = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        int i2 = query.getInt(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        FileEntity fileEntity = converters.stringToFileEntity(string2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        RecycleItem recycleItem = new RecycleItem(i2, fileEntity, converters.stringToNoteBean(string3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5));
                        recycleItem.setId(query.getLong(columnIndexOrThrow6));
                        recycleItem.setBackupFileType(query.getInt(columnIndexOrThrow7));
                        arrayList.add(new RecycleSyncModel(recycleItem, i, string));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays bound because the LiveData
                    // reruns it on every change.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query is released only when this Callable is garbage-collected.
                acquire.release();
            }
        });
    }

    @Override
    public Object getByOriginId(long j, CoroutineContinuation<? super RecycleItem> continuation) {
        // With no ORDER BY, when several rows share the origin id, which row comes first is not
        // fixed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recycle_table WHERE origin_id=?", 1);
        // The origin id is bound here, before the query runs inside execute.
        acquire.bindLong(1, j);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<RecycleItem>() {
            @Override
            public RecycleItem call() throws Exception {
                RecycleItem recycleItem;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "file_type");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file_entity");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "note_bean");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "delete_time");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "origin_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "backup_fileType");
                    // Only the first row is read, and an empty result yields null.
                    if (query.moveToFirst()) {
                        int i = query.getInt(columnIndexOrThrow);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        FileEntity fileEntity = converters.stringToFileEntity(string);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        recycleItem = new RecycleItem(i, fileEntity, converters.stringToNoteBean(string2), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5));
                        recycleItem.setId(query.getLong(columnIndexOrThrow6));
                        recycleItem.setBackupFileType(query.getInt(columnIndexOrThrow7));
                    } else {
                        recycleItem = null;
                    }
                    return recycleItem;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final RecycleItem[] recycleItemArr, CoroutineContinuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    // Deletes the items by id inside one transaction and returns how many rows
                    // were removed; for example, 3 items with one already gone give 2.
                    int handleMultiple = deletionAdapter.handleMultiple(recycleItemArr) + 0;
                    database.setTransactionSuccessful();
                    return handleMultiple;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

}
