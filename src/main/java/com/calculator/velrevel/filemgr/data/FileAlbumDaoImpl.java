/*
 * Implements FileAlbumDao on a RoomDatabase. Three statement adapters, built once in the
 * constructor, write, delete and update rows. Each query method acquires a pooled RoomSQLiteQuery,
 * binds its arguments in order, and maps cursor columns to FileAlbum by column name. Suspending
 * methods hand a Callable to CoroutinesRoom.execute, and writes wrap their work in begin,
 * setTransactionSuccessful and end, so a failure rolls back every row of that call. findById and
 * findByName run on the calling thread, and observeAlbumsByType reruns its query whenever
 * file_album is written; booleans are stored as 1 and 0.
 */
package com.calculator.velrevel.filemgr.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileAlbumDaoImpl implements FileAlbumDao {

    // Shared by every method: it runs the queries, owns the transactions and tracks table changes
    // for the LiveData query.
    private final RoomDatabase database;

    // Used only by insertAlbum; its bind order must match the column list in its SQL.
    private final EntityInsertionAdapter<FileAlbum> insertionAdapter;

    // Used only by deleteAlbums; it binds just the id.
    private final EntityDeletionOrUpdateAdapter<FileAlbum> deletionAdapter;

    // Used only by updateAlbums; it binds eight values, the last being the id of the row to
    // change.
    private final EntityDeletionOrUpdateAdapter<FileAlbum> updateAdapter;

    // The adapters only hold their SQL and binding code here, so building this object runs no
    // query.
    public FileAlbumDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FileAlbum>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns a new rowid; an id or a type
                // and name already stored aborts. The placeholders follow the bind indices 1 to 7.
                return "INSERT OR ABORT INTO `file_album` (`id`,`file_type`,`name`,`create_time`,`sort_type`,`is_asc`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            // Parameter 1 gets the id as is, so an id of 0 reaches nullif in the statement and
            // becomes NULL there.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final FileAlbum value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, (long) value.getFileType());
                // A null name is bound with bindNull, since bindString is meant for non-null
                // values; the column then holds SQL NULL.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getCreateTime());
                statement.bindLong(5, value.getSortType());
                // true is stored as 1 and false as 0; the read paths turn any non-zero value back
                // into true.
                final int _tmp = value.isAsc() ? 1 : 0;
                statement.bindLong(6, (long) _tmp);
                final int _tmp_1 = value  .isDeleted() ? 1 : 0;
                statement.bindLong(7, (long) _tmp_1);
            }
        };
        // Deletes by primary key only, so an album whose id matches no row changes nothing and
        // adds 0 to the count.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FileAlbum>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `file_album` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final FileAlbum value) {
                statement.bindLong(1, value.getId());
            }
        };
        // Rewrites every column of the row whose id equals the album's id, and ABORT turns a
        // constraint conflict into an exception.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileAlbum>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR ABORT `file_album` SET `id` = ?,`file_type` = ?,`name` = ?,`create_time` = ?,`sort_type` = ?,`is_asc` = ?,`is_deleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final FileAlbum value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, (long) value.getFileType());
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getCreateTime());
                statement.bindLong(5, value.getSortType());
                final int _tmp = value.isAsc() ? 1 : 0;
                statement.bindLong(6, (long) _tmp);
                final int _tmp_1 = value.isDeleted() ? 1 : 0;
                statement.bindLong(7, (long) _tmp_1);
                // Parameter 8 is the WHERE id; it is the same value as parameter 1, so the row
                // keeps its key and only the other columns change.
                statement.bindLong(8, value.getId());
            }
        };
    }

    // The list is empty because every FileAlbum field maps straight to an SQLite integer or text
    // column.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    // Suspends the caller and resumes it with the filtered list. For fileType 3, rows of type 3
    // and type 0 that are not deleted come back, newest first.
    @Override
    public Object getAlbumsByType(final int fileType,
                               final Continuation<? super List<FileAlbum>> continuation) {
        final String _sql = "SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC";
        // The 1 is the number of bound arguments; the statement returns to the pool in the finally
        // block below, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileType);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read; the Callable runs off the caller,
        // and its list becomes the coroutine's result.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileAlbum>>() {
            @Override
            public List<FileAlbum> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not hang on the order SELECT
                    // * returns them in; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
                    final int _cursorIndexOfIsAsc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_asc");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    // Sized to the row count; an empty result gives an empty list, not null.
                    final List<FileAlbum> _result = new ArrayList<FileAlbum>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileAlbum _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpFileType;
                        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        final String _tmpName;
                        // Checked before reading, so a NULL name becomes a null String rather than
                        // whatever getString would give.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpSortType;
                        _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
                        final boolean _tmpIsAsc;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAsc);
                        // Any non-zero value counts as true, so 1 or 2 both give true and only 0
                        // gives false.
                        _tmpIsAsc = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        // The argument order matches the column order used by the bind methods:
                        // id, type, name, create time, sort type, ascending flag, deleted flag.
                        _item = new FileAlbum(_tmpId,_tmpFileType,_tmpName,_tmpCreateTime,_tmpSortType,_tmpIsAsc,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Runs as a write (true) in one transaction. The result is the number of rows removed across
    // all albums: three albums, one already gone, give 2; an empty array gives 0.
    @Override
    public Object deleteAlbums(final FileAlbum[] albums,
                               final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = 0;
                    _total +=deletionAdapter.handleMultiple(albums);
                    // Reached only if every delete succeeded; if any throws, endTransaction runs
                    // without this mark and all deletes of the call are undone.
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Same query as getAlbumsByType, but it returns a LiveData whose list is recomputed each time
    // the tracker sees a write to file_album.
    @Override
    public LiveData<List<FileAlbum>> observeAlbumsByType(final int fileType) {
        final String _sql = "SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileType);
        // The table name array tells the tracker which writes invalidate this result; false means
        // the rerun opens no transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"file_album"}, false, new Callable<List<FileAlbum>>() {
            @Override
            public List<FileAlbum> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
                    final int _cursorIndexOfIsAsc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_asc");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final List<FileAlbum> _result = new ArrayList<FileAlbum>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileAlbum _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpFileType;
                        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpSortType;
                        _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
                        final boolean _tmpIsAsc;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAsc);
                        _tmpIsAsc = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        _item = new FileAlbum(_tmpId,_tmpFileType,_tmpName,_tmpCreateTime,_tmpSortType,_tmpIsAsc,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor closes here, because the same bound statement is reused on
                    // each rerun.
                    _cursor.close();
                }
            }

            // The statement is released only when the Callable itself is collected, since it must
            // stay bound for as long as the LiveData can rerun.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Counts not-deleted rows of exactly this type, with no type 0 rows unless fileType is 0. Two
    // live albums of type 3 and one deleted one give 2.
    @Override
    public Object countByType(final int fileType,
                              final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT count(*) from file_album WHERE file_type = ? AND is_deleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileType);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) yields one row even on an empty table, giving 0; the null branches
                    // cover a missing row or NULL value, which the Integer result then passes on
                    // to the caller.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Same as countByType without the is_deleted filter, so rows marked deleted count too. With
    // two live albums and one deleted album of a type, this gives 3 where countByType gives 2.
    @Override
    public Object countByTypeIncludingDeleted(final int fileType,
                                              final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT count(*) from file_album WHERE file_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileType);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor closes, on success or failure alike, so the pooled
                    // statement is never left bound.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Blocking lookup on the caller's thread. isDelete chooses between live rows (false) and
    // deleted rows (true), so an id stored only as deleted gives null when false is passed.
    @Override
    public FileAlbum findById(final long id, final boolean isDelete) {
        final String _sql = "SELECT * FROM file_album WHERE id = ? AND is_deleted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        // The flag is bound as 1 or 0 to match how the bind methods store is_deleted.
        final int _tmp = isDelete ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        // Room rejects this blocking call when it is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
            final int _cursorIndexOfIsAsc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_asc");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final FileAlbum _result;
            // Only the first row is read, since id is the primary key; no row gives null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpSortType;
                _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
                final boolean _tmpIsAsc;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAsc);
                _tmpIsAsc = _tmp_1 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                _result = new FileAlbum(_tmpId,_tmpFileType,_tmpName,_tmpCreateTime,_tmpSortType,_tmpIsAsc,_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a name among rows of the given type and type 0 rows. If both a type 3 and a type 0
    // album carry the name, only the first row the cursor returns is used.
    @Override
    public FileAlbum findByName(final int fileType, final String name, final boolean isDelete) {
        final String _sql = "SELECT * FROM file_album WHERE (file_type = ? OR file_type = 0) AND name = ? AND is_deleted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileType);
        _argIndex = 2;
        // NULL = NULL is not true in SQL, so a null name matches no row and the method returns
        // null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 3;
        final int _tmp = isDelete ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
            final int _cursorIndexOfIsAsc = CursorUtil.getColumnIndexOrThrow(_cursor, "is_asc");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final FileAlbum _result;
            // Any further matching rows are ignored; the caller gets one album or null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpSortType;
                _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
                final boolean _tmpIsAsc;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAsc);
                _tmpIsAsc = _tmp_1 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                _result = new FileAlbum(_tmpId,_tmpFileType,_tmpName,_tmpCreateTime,_tmpSortType,_tmpIsAsc,_tmpIsDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts one album on the write path and resumes the caller with the row's id.
    @Override
    public Object insertAlbum(final FileAlbum fileAlbum,
                              final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If the insert aborts, the exception skips setTransactionSuccessful, so
                // endTransaction rolls it back and the exception reaches the caller.
                database.beginTransaction();
                try {
                    // The returned value is the rowid of the written row: the id SQLite assigned,
                    // or the id that was passed in.
                    final long _result = insertionAdapter.insertAndReturnId(fileAlbum);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // Updates each album by its id in one transaction. The total counts changed rows, so an album
    // whose id is not stored adds 0. An abort on any album throws, which undoes the earlier
    // updates of the same call too.
    @Override
    public Object updateAlbums(final FileAlbum[] albums,
                               final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = 0;
                    _total += updateAdapter.handleMultiple(albums);
                    // Only reached once every update has run, so a partial batch is never
                    // committed.
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
