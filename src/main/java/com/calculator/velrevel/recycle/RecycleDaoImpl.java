/*
 * Implements RecycleDao in the form Room generates. The constructor builds reusable insert, delete
 * and update statements against the given RoomDatabase. Each query method acquires a
 * RoomSQLiteQuery, binds its arguments, reads columns by name from a Cursor and rebuilds
 * RecycleItem objects. FileEntity and NoteBean values pass to and from string columns through one
 * RecycleConverters instance that all methods share. The suspend-style methods run a Callable
 * through CoroutinesRoom.execute, with the writes flagged as transactional. getAllWithBackup
 * returns LiveData that the invalidation tracker reruns whenever recycle_table or BackupBean
 * changes.
 */
package com.calculator.velrevel.recycle;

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
import kotlin.coroutines.Continuation;

public final class RecycleDaoImpl implements RecycleDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Binds the seven columns of one RecycleItem into the INSERT OR REPLACE statement built below.
     */
    private final EntityInsertionAdapter<RecycleItem> __insertionAdapterOfRecycleItem;

    private final EntityDeletionOrUpdateAdapter<RecycleItem> __deletionAdapterOfRecycleItem;

    /**
     * One reusable UPDATE statement; updateFileEntity acquires it per call and must release it
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFileEntity;

    /**
     * Converts FileEntity and NoteBean to strings and back for both the write paths and the read
     * paths.
     */
    private final RecycleConverters __recycleConverters = new RecycleConverters();

    public RecycleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecycleItem = new EntityInsertionAdapter<RecycleItem>(__db) {
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an item that has not been saved yet
                // is written without the literal key 0. A nonzero id that already exists replaces
                // that row.
                return "INSERT OR REPLACE INTO `recycle_table` (`file_type`,`file_entity`,`note_bean`,`delete_time`,`origin_id`,`id`,`backup_fileType`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            // Bind positions follow the column list in createQuery: for example, id goes to 6 and
            // backup_fileType to 7, so reordering one side alone shifts every value.
            public void bind(SupportSQLiteStatement stmt, RecycleItem value) {
                stmt.bindLong(1, value.getFileType());
                // The converter can return null, and that case is bound as SQL NULL rather than
                // passed to bindString.
                String _tmp = RecycleDaoImpl.this.__recycleConverters.fromFileEntity(value.getFileEntity());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1 = RecycleDaoImpl.this.__recycleConverters.fromNoteBean(value.getNoteBean());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, value.getDeleteTime());
                stmt.bindLong(5, value.getOriginId());
                stmt.bindLong(6, value.getId());
                stmt.bindLong(7, value.getBackupFileType());
            }
        };
        // Deletion is keyed on id alone, so no other field of the given items affects which rows
        // go.
        this.__deletionAdapterOfRecycleItem = new EntityDeletionOrUpdateAdapter<RecycleItem>(__db) {
            public String createQuery() {
                return "DELETE FROM `recycle_table` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, RecycleItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfUpdateFileEntity = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Placeholders run file_entity, origin_id, file_type, which is the order that
                // updateFileEntity binds positions 1 to 3.
                String text = "UPDATE recycle_table SET file_entity = ? WHERE origin_id = ? AND file_type = ?";
                return text;
            }
        };
        // Created but never kept
        new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String text = "DELETE FROM recycle_table";
                return text;
            }
        };
    }

    /**
     * Reports no converters for Room to supply; this class creates its own RecycleConverters in
     * the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }


    @Override
    public Object getAll(Continuation<? super List<RecycleItem>> $completion) {
        final String _sql = "SELECT * FROM recycle_table ORDER BY delete_time DESC";
        // No arguments are bound, so the statement is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the read does not need a transaction, and the cancellation signal ties the
        // call to coroutine cancellation.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RecycleItem>>() {
            public List<RecycleItem> call() throws Exception {
                Cursor _cursor = DBUtil.query(RecycleDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop; a missing column
                    // throws here instead of misreading rows.
                    int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    int _cursorIndexOfFileEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "file_entity");
                    int _cursorIndexOfNoteBean = CursorUtil.getColumnIndexOrThrow(_cursor, "note_bean");
                    int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_time");
                    int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBackupFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_fileType");
                    // getCount sizes the list up front, so an empty table gives an empty list,
                    // never null.
                    List<RecycleItem> _tmpList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        RecycleItem _item;
                        int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        String _tmp;
                        // A NULL column reaches the converter as null instead of failing in
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfFileEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFileEntity);
                        }
                        FileEntity _tmpFileEntity = RecycleDaoImpl.this.__recycleConverters.toFileEntity(_tmp);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNoteBean)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfNoteBean);
                        }
                        NoteBean _tmpNoteBean = RecycleDaoImpl.this.__recycleConverters.toNoteBean(_tmp_1);
                        long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                        long _tmpOriginId = _cursor.getLong(_cursorIndexOfOriginId);
                        // The constructor takes five fields; id and backupFileType are set
                        // afterwards through setters.
                        _item = new RecycleItem(_tmpFileType, _tmpFileEntity, _tmpNoteBean, _tmpDeleteTime, _tmpOriginId);
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setBackupFileType(_cursor.getInt(_cursorIndexOfBackupFileType));
                        _tmpList.add(_item);
                    }
                    return _tmpList;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<RecycleSyncModel>> getAllWithBackup(String userId) {
        final String _sql = "SELECT DISTINCT rt.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM recycle_table rt LEFT JOIN BackupBean bb ON rt.origin_id = bb.fileId AND rt.backup_fileType = bb.fileType AND bb.userId=? WHERE rt.id > 0 ORDER BY delete_time DESC";
        // One slot is reserved for userId in the join condition.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, and bb.userId = NULL is never true in SQL. Every item then
        // comes back with no backup match.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // A write to either named table invalidates the query and makes the LiveData run the
        // Callable again.
        String[] strings = {"recycle_table", "BackupBean"};
        return __db.getInvalidationTracker().createLiveData(strings, false, new Callable<List<RecycleSyncModel>>() {
            public List<RecycleSyncModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(RecycleDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    int _cursorIndexOfFileEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "file_entity");
                    int _cursorIndexOfNoteBean = CursorUtil.getColumnIndexOrThrow(_cursor, "note_bean");
                    int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_time");
                    int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBackupFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_fileType");
                    // backupState and backupDriveId are the aliases given in the SELECT, not
                    // columns of recycle_table.
                    int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(_cursor, "backupState");
                    int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "backupDriveId");
                    List<RecycleSyncModel> _tmpList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        RecycleItem _item;
                        // Android's getInt reads a NULL column as 0, so an item with no backup
                        // record and a stored state of 0 look alike here.
                        int backupState = _cursor.getInt(_cursorIndexOfBackupState);
                        String driveId;
                        // The drive id is checked for NULL so that a missing backup stays null
                        // instead of becoming some default string.
                        if (_cursor.isNull(_cursorIndexOfBackupDriveId)) {
                            driveId = null;
                        } else {
                            driveId = _cursor.getString(_cursorIndexOfBackupDriveId);
                        }

                        int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFileEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFileEntity);
                        }
                        // This is the same shared converter field that the other methods reach
                        // through RecycleDaoImpl.this.
                        FileEntity _tmpFileEntity = __recycleConverters.toFileEntity(_tmp);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNoteBean)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfNoteBean);
                        }
                        NoteBean _tmpNoteBean = __recycleConverters.toNoteBean(_tmp_1);
                        long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                        long _tmpOriginId = _cursor.getLong(_cursorIndexOfOriginId);
                        _item = new RecycleItem(_tmpFileType, _tmpFileEntity, _tmpNoteBean, _tmpDeleteTime, _tmpOriginId);
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setBackupFileType(_cursor.getInt(_cursorIndexOfBackupFileType));
                        // Each row pairs its rebuilt RecycleItem with the joined backup state and
                        // drive id.
                        _tmpList.add(new RecycleSyncModel(_item,backupState,driveId));
                    }
                    return _tmpList;
                } finally {
                    // Only the cursor is closed: the bound statement must outlive this call,
                    // because every invalidation reruns the same query.
                    _cursor.close();
                }
            }

            // The statement is released only when the Callable is garbage-collected, so its timing
            // is up to the collector.
            protected void finalize() {
                _statement.release();
            }
        });

    }

    @Override
    public Object deleteItems(final RecycleItem[] items, Continuation<? super Integer> $completion) {
        // true marks the work as transactional, so CoroutinesRoom runs it without a cancellation
        // signal.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            public Integer call() throws Exception {
                // The count starts at 0 and adds what handleMultiple reports; for example, three
                // items where one row is already gone give 2.
                Integer _total = Integer.valueOf(0);
                // All deletions in the batch commit together; if handleMultiple throws,
                // endTransaction runs without the success mark and rolls them back.
                __db.beginTransaction();
                try {
                    _total = _total + __deletionAdapterOfRecycleItem.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertItems(final RecycleItem[] items, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The transaction makes the whole array one unit, so a failure part way leaves
                // none of the items written.
                __db.beginTransaction();
                try {
                    // Each item is bound through the adapter above, so under OR REPLACE a repeated
                    // id overwrites the earlier row.
                    __insertionAdapterOfRecycleItem.insert(items);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the completion value for a suspend function that returns
                    // nothing.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }


    @Override
    public Object findByOriginId(long originId, Continuation<? super RecycleItem> $completion) {
        final String _sql = "SELECT * FROM recycle_table WHERE origin_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // originId fills the single placeholder at index 1.
        _statement.bindLong(_argIndex, originId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<RecycleItem>() {
            public RecycleItem call() throws Exception {
                Cursor _cursor = DBUtil.query(RecycleDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    int _cursorIndexOfFileEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "file_entity");
                    int _cursorIndexOfNoteBean = CursorUtil.getColumnIndexOrThrow(_cursor, "note_bean");
                    int _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_time");
                    int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBackupFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_fileType");
                    RecycleItem _result;
                    // Only the first row is read; with no ORDER BY, which row comes first among
                    // several with the same origin_id is not fixed, and no match gives null.
                    if (_cursor.moveToFirst()) {
                        int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFileEntity)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFileEntity);
                        }
                        FileEntity _tmpFileEntity = RecycleDaoImpl.this.__recycleConverters.toFileEntity(_tmp);
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNoteBean)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfNoteBean);
                        }
                        NoteBean _tmpNoteBean = RecycleDaoImpl.this.__recycleConverters.toNoteBean(_tmp_1);
                        long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                        long _tmpOriginId = _cursor.getLong(_cursorIndexOfOriginId);
                        _result = new RecycleItem(_tmpFileType, _tmpFileEntity, _tmpNoteBean, _tmpDeleteTime, _tmpOriginId);
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setBackupFileType(_cursor.getInt(_cursorIndexOfBackupFileType));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released here because, unlike the LiveData query, this one
                    // runs only once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateFileEntity(final long originId, final FileEntity fileEntity, final int fileType, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The shared statement is acquired inside the Callable, and the finally block
                // below releases it whether or not the update succeeds.
                SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileEntity.acquire();
                int _argIndex = 1;
                // A null conversion binds NULL, which clears file_entity on every matching row.
                String _tmp = __recycleConverters.fromFileEntity(fileEntity);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, originId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, fileType);
                // Arguments are bound before the transaction opens; the transaction covers only
                // the execution.
                __db.beginTransaction();
                try {
                    // The count of affected rows is ignored; when nothing matches, the call still
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released after endTransaction, so it stays held until the
                    // transaction has finished.
                    __preparedStmtOfUpdateFileEntity.release(_stmt);
                }
            }
        }, $completion);
    }
}
