/*
 * Stores HideNotificationBean rows in a Room SQLite table and reads them back, either through
 * one-shot coroutine calls or as LiveData lists that refresh when the table changes. The
 * constructor prepares one insert adapter and six reusable update or delete statements. Each
 * statement-based write acquires its statement, binds its arguments, runs it inside a transaction
 * on Room's coroutine executor, and then releases it. The five read paths run a SELECT * query,
 * resolve every column index once, and map each cursor row into a bean: the bigBitmap string goes
 * through the shared bitmapConverter, and 0/1 integers become booleans. The isNew and isRead flags
 * written by markOld and markRead decide which rows observeNew, observeUnread and findNotification
 * return.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement, transaction and LiveData query here is tied to the one RoomDatabase given to
 * the constructor, so all instances built on the same database share its connection and
 * invalidation tracker.
 */
public final class NotificationDaoImpl implements HideNotificationDao {
    // Bitmaps are stored in the bigBitmap column as strings.
    private final BitmapCodec bitmapConverter = new BitmapCodec();
    /**
     * Target of every statement, transaction and LiveData query in this class.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and used only by insert(), which wraps it in a transaction.
     */
    private final EntityInsertionAdapter<HideNotificationBean> __insertionAdapterOfHideNotificationBean;
    /**
     * Each SharedSQLiteStatement compiles its SQL on first acquire and hands the same compiled
     * statement back on later acquires while it is free. For that reason every acquire in this
     * class is paired with a release in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteClearableByPackage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackage;
    private final SharedSQLiteStatement __preparedStmtOfMarkRead;
    private final SharedSQLiteStatement __preparedStmtOfMarkOld;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageAndId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteClearable;

    /**
     * Only creates the statement holders; createQuery() is not called here. The SQL is compiled
     * lazily the first time each statement is acquired, so building the DAO does not touch the
     * database.
     */
    public NotificationDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfHideNotificationBean = new EntityInsertionAdapter<HideNotificationBean>(__db) {
            // INSERT OR REPLACE means a row that conflicts on a unique or primary-key column is
            // deleted and this one is inserted in its place. Re-inserting a bean with an existing
            // key therefore overwrites every column, including count and the read and new flags.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `HideNotificationBean` (`id`,`packageName`,`title`,`content`,`iconId`,`bigBitmap`,`isClearable`,`count`,`isRead`,`isNew`,`postTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Placeholders are bound 1 to 11 in the column order of the INSERT above. Adding or
            // reordering a column needs the same change here, in the SQL, and in all five
            // read-side mappings.
            @Override
            public void bind(SupportSQLiteStatement statement, HideNotificationBean value) {

                // id is bound as a plain long with no null branch, so it is always written; an id
                // of 0 is stored as 0.
                statement.bindLong(1, (long) value.getId());
                // Nullable strings are stored as SQL NULL rather than an empty string, which lets
                // the read paths restore a Java null through their isNull checks.
                if (value.getPackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPackageName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getContent());
                }
                // iconId is a nullable Integer. The null test guards the unboxing, so a missing
                // icon becomes NULL instead of throwing.
                if (value.getIconId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) value.getIconId());
                }
                // The bitmap is converted first and the null check is made on the converted
                // string, so NULL is stored whenever the converter yields null, whatever the bean
                // held.
                String string = bitmapConverter.toBase64(value.getBigBitmap());
                if (string == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, string);
                }
                // SQLite has no boolean type, so flags are stored as 1 or 0. The readers treat any
                // nonzero value as true.
                statement.bindLong(7, value.isClearable() ? 1 : 0);
                // count and postTime are widened to long for binding; postTime drives the
                // newest-first ordering of observeAll and getNotifications.
                statement.bindLong(8, value.getCount());
                statement.bindLong(9, value.isRead() ? 1 : 0);
                statement.bindLong(10, value.isNew() ? 1 : 0);
                statement.bindLong(11, value.getPostTime());
            }
        };
        // Removes only the clearable rows of one package; that package's rows with isClearable = 0
        // survive.
        this.__preparedStmtOfDeleteClearableByPackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HideNotificationBean WHERE packageName = ? AND isClearable = 1";
            }
        };
        // Removes every row of one package, whatever its clearable flag.
        this.__preparedStmtOfDeleteByPackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HideNotificationBean WHERE packageName = ?";
            }
        };
        // Marks all rows of one package as read in a single statement. This drops them from
        // observeUnread and makes findNotification miss them.
        this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE HideNotificationBean SET isRead = 1 WHERE packageName = ?";
            }
        };
        // No WHERE clause: clears isNew on every row in the table, so observeNew emits an empty
        // list until rows with isNew set are inserted again.
        this.__preparedStmtOfMarkOld = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE HideNotificationBean SET isNew = 0";
            }
        };
        // Narrows the delete to rows matching both the package and the id.
        this.__preparedStmtOfDeleteByPackageAndId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HideNotificationBean WHERE packageName = ? AND id = ?";
            }
        };
        // Removes clearable rows across all packages; rows with isClearable = 0 are kept.
        this.__preparedStmtOfDeleteClearable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HideNotificationBean WHERE isClearable = 1";
            }
        };
    }

    /**
     * Returns an empty list, so no type converters are declared to Room. The Bitmap column is
     * converted by hand through bitmapConverter in bind() and in every read path instead.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * CoroutinesRoom.execute with inTransaction true runs the callable on Room's transaction
     * executor. The returned Object is either the result or the coroutine-suspended marker, as
     * with any suspend function called from Java.
     */
    @Override
    public Object markOld(final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // The statement is acquired before beginTransaction and released only after
                // endTransaction, so it goes back to its shared slot whether the update succeeds
                // or throws.
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfMarkOld.acquire();
                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    // Reached only when executeUpdateDelete returns normally. If it throws,
                    // endTransaction in the finally block rolls the change back and the exception
                    // reaches the coroutine.
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfMarkOld.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The LiveData runs the callable when it becomes active and again whenever the invalidation
     * tracker reports a write to HideNotificationBean. The false argument means the query is not
     * wrapped in a transaction.
     */
    @Override
    public LiveData<List<HideNotificationBean>> observeNew() {
        // Acquired once per observeNew call and reused by every refresh of that LiveData, which is
        // why it is not released after each query. Argument count 0 matches a SQL string with no
        // placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE isNew = 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"HideNotificationBean"}, false, new Callable<List<HideNotificationBean>>() {
            @Override
            public List<HideNotificationBean> call() {

                // The false flag tells DBUtil not to copy the cursor into memory, since it is read
                // fully right here. No cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);

                List<HideNotificationBean> _output;
                try {
                    // Column indices are resolved once per query, outside the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
                    // one of these columns, so a schema change without a matching mapping fails
                    // here on the first refresh.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
                    final int _cursorIndexOfBigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
                    final int _cursorIndexOfIsClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
                    // Presized to the row count. An empty result gives an empty list, never null.
                    final List<HideNotificationBean> _result = new ArrayList<HideNotificationBean>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);

                        String _tmpPackageName;
                        // Each nullable column is tested with isNull before reading, so SQL NULL
                        // maps back to a Java null rather than an empty string or 0.
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        Integer _tmpIconId;
                        if (_cursor.isNull(_cursorIndexOfIconId)) {
                            _tmpIconId = null;
                        } else {
                            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        }

                        // _tmp holds the stored string, and decoding is skipped for NULL so
                        // fromBase64 only ever receives a non-null value.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBigBitmap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBigBitmap);
                        }

                        Bitmap _tmpBigBitmap;
                        if (_tmp == null) {
                            _tmpBigBitmap = null;
                        } else {
                            _tmpBigBitmap = bitmapConverter.fromBase64(_tmp);
                        }

                        // Any nonzero integer reads as true; a stored 2 gives isClearable true,
                        // and only 0 gives false.
                        final boolean _tmpIsClearable = _cursor.getInt(_cursorIndexOfIsClearable) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        // Constructor arguments follow the INSERT column order, with postTime read
                        // inline as a long.
                        final HideNotificationBean _item = new HideNotificationBean(_tmpId, _tmpPackageName, _tmpTitle, _tmpContent, _tmpIconId, _tmpBigBitmap, _tmpIsClearable, _tmpCount, _tmpIsRead, _tmpIsNew, _cursor.getLong(_cursorIndexOfPostTime));
                        _result.add(_item);
                    }

                    _output = _result;
                } finally {
                    // Closing in finally frees the cursor even when a row fails to map. The query
                    // object itself stays acquired so the next refresh can rerun it.
                    _cursor.close();
                }

                return _output;
            }

            // The query is released once the LiveData's callable is collected.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Uses the same mapping as observeNew but covers every row, newest first: ORDER BY postTime
     * DESC places a postTime of 200 ahead of one of 100.
     */
    @Override
    public LiveData<List<HideNotificationBean>> observeAll() {
        // No filter, so clearable and non-clearable rows in every read or new state are included.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean ORDER BY postTime DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"HideNotificationBean"}, false, new Callable<List<HideNotificationBean>>() {
            @Override
            public List<HideNotificationBean> call() {

                // The cursor is read in place (no copy) and without a cancellation signal, as in
                // observeNew.
                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);

                List<HideNotificationBean> _output;
                try {
                    // Column lookup and row mapping match observeNew line for line; a column
                    // change must be applied to all five read paths.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
                    final int _cursorIndexOfBigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
                    final int _cursorIndexOfIsClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
                    final List<HideNotificationBean> _result = new ArrayList<HideNotificationBean>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);

                        String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        Integer _tmpIconId;
                        if (_cursor.isNull(_cursorIndexOfIconId)) {
                            _tmpIconId = null;
                        } else {
                            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        }

                        // NULL in bigBitmap yields a null Bitmap without calling the converter.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBigBitmap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBigBitmap);
                        }

                        Bitmap _tmpBigBitmap;
                        if (_tmp == null) {
                            _tmpBigBitmap = null;
                        } else {
                            _tmpBigBitmap = bitmapConverter.fromBase64(_tmp);
                        }

                        // Flags decode as nonzero means true.
                        final boolean _tmpIsClearable = _cursor.getInt(_cursorIndexOfIsClearable) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final HideNotificationBean _item = new HideNotificationBean(_tmpId, _tmpPackageName, _tmpTitle, _tmpContent, _tmpIconId, _tmpBigBitmap, _tmpIsClearable, _tmpCount, _tmpIsRead, _tmpIsNew, _cursor.getLong(_cursorIndexOfPostTime));
                        _result.add(_item);
                    }

                    _output = _result;
                } finally {
                    // Only the cursor is closed here; the query is kept for later refreshes.
                    _cursor.close();
                }
                return _output;
            }

            // Returns the pooled query only when this callable object is garbage-collected,
            // because the LiveData may rerun it at any time before then.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row for one package in a write transaction. The coroutine resumes with Unit
     * once the transaction has ended.
     */
    @Override
    public Object deleteByPackage(final String packageName, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfDeleteByPackage.acquire();
                // A null package binds NULL, and packageName = NULL is never true in SQL, so a
                // null argument deletes nothing.
                if (packageName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, packageName);
                }

                // Binding happens before the transaction opens; only the execution is inside it.
                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    // executeUpdateDelete reports the affected row count, but the count is
                    // discarded and the method only yields Unit.
                    _stmt.executeUpdateDelete();
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfDeleteByPackage.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes only the clearable rows of one package; its non-clearable rows remain visible in
     * observeAll.
     */
    @Override
    public Object deleteClearableByPackage(final String packageName, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfDeleteClearableByPackage.acquire();
                // As in deleteByPackage, a null package matches no row.
                if (packageName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, packageName);
                }

                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    // Rolls back through endTransaction if the delete throws before
                    // setTransactionSuccessful.
                    _stmt.executeUpdateDelete();
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfDeleteClearableByPackage.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Clears all clearable rows of every package in one transaction.
     */
    @Override
    public Object deleteClearable(final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfDeleteClearable.acquire();
                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfDeleteClearable.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets isRead on all rows of one package. The tracker then refreshes observeUnread, which no
     * longer lists them.
     */
    @Override
    public Object markRead(final String packageName, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfMarkRead.acquire();
                // A null package updates nothing, because packageName = NULL matches no row.
                if (packageName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, packageName);
                }

                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    // The whole package is updated in one statement, so observers see either none
                    // or all of its rows marked read.
                    _stmt.executeUpdateDelete();
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfMarkRead.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * One-shot suspend read of all rows, newest first. Unlike observeAll, it returns a snapshot
     * that does not update when the table changes.
     */
    @Override
    public Object getNotifications(final Continuation continuation) {

        // Acquired on the calling thread and released in the callable's finally block, so each
        // call uses this query exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean ORDER BY postTime DESC", 0);
        // Created for this call and passed to CoroutinesRoom.execute with inTransaction false, so
        // the read is not wrapped in a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<HideNotificationBean>>() {
            @Override
            public List<HideNotificationBean> call() {

                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);

                List<HideNotificationBean> _output;
                try {
                    // Same column lookup as the LiveData readers; a missing column throws before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
                    final int _cursorIndexOfBigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
                    final int _cursorIndexOfIsClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
                    final List<HideNotificationBean> _result = new ArrayList<HideNotificationBean>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);

                        String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        Integer _tmpIconId;
                        if (_cursor.isNull(_cursorIndexOfIconId)) {
                            _tmpIconId = null;
                        } else {
                            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        }

                        // A NULL bitmap column skips decoding and yields a null Bitmap.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBigBitmap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBigBitmap);
                        }

                        Bitmap _tmpBigBitmap;
                        if (_tmp == null) {
                            _tmpBigBitmap = null;
                        } else {
                            _tmpBigBitmap = bitmapConverter.fromBase64(_tmp);
                        }

                        // Nonzero means true for all three flags.
                        final boolean _tmpIsClearable = _cursor.getInt(_cursorIndexOfIsClearable) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final HideNotificationBean _item = new HideNotificationBean(_tmpId, _tmpPackageName, _tmpTitle, _tmpContent, _tmpIconId, _tmpBigBitmap, _tmpIsClearable, _tmpCount, _tmpIsRead, _tmpIsNew, _cursor.getLong(_cursorIndexOfPostTime));

                        _result.add(_item);
                    }

                    _output = _result;
                } finally {
                    _cursor.close();
                    // Released right after the cursor closes because nothing reruns this one-shot
                    // query. Reusing it after release would pick up a pooled statement that may
                    // have been rebound.
                    _statement.release();
                }

                return _output;
            }
        }, continuation);
    }

    /**
     * Live list of rows that are both unread and clearable. markRead on their package, or any
     * delete that covers them, removes them on the next refresh.
     */
    @Override
    public LiveData<List<HideNotificationBean>> observeUnread() {
        // Non-clearable rows never appear here, even when isRead is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE isRead = 0 AND isClearable = 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"HideNotificationBean"}, false, new Callable<List<HideNotificationBean>>() {
            @Override
            public List<HideNotificationBean> call() {

                // Reads the cursor in place, like the other LiveData queries.
                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);

                List<HideNotificationBean> _output;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
                    final int _cursorIndexOfBigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
                    final int _cursorIndexOfIsClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
                    final List<HideNotificationBean> _result = new ArrayList<HideNotificationBean>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);

                        String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        Integer _tmpIconId;
                        if (_cursor.isNull(_cursorIndexOfIconId)) {
                            _tmpIconId = null;
                        } else {
                            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        }

                        // The stored bitmap string is decoded only when it is not NULL.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBigBitmap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBigBitmap);
                        }

                        Bitmap _tmpBigBitmap;
                        if (_tmp == null) {
                            _tmpBigBitmap = null;
                        } else {
                            _tmpBigBitmap = bitmapConverter.fromBase64(_tmp);
                        }

                        // Flags decode as nonzero means true.
                        final boolean _tmpIsClearable = _cursor.getInt(_cursorIndexOfIsClearable) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        final HideNotificationBean _item = new HideNotificationBean(_tmpId, _tmpPackageName, _tmpTitle, _tmpContent, _tmpIconId, _tmpBigBitmap, _tmpIsClearable, _tmpCount, _tmpIsRead, _tmpIsNew, _cursor.getLong(_cursorIndexOfPostTime));
                        _result.add(_item);
                    }

                    _output = _result;
                } finally {
                    // The cursor is closed per run, while the query lives until finalize.
                    _cursor.close();
                }

                return _output;
            }

            // Releases the query when the callable is collected, as in the other LiveData readers.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes only rows matching both package and id; with a null package nothing matches.
     */
    @Override
    public Object deleteByPackageAndId(final String packageName, final int id, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement _stmt = NotificationDaoImpl.this.__preparedStmtOfDeleteByPackageAndId.acquire();
                if (packageName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, packageName);
                }

                // id is bound as parameter 2, after the package, matching the order of the
                // question marks in the DELETE.
                _stmt.bindLong(2, (long) id);
                NotificationDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    NotificationDaoImpl.this.__db.endTransaction();
                    NotificationDaoImpl.this.__preparedStmtOfDeleteByPackageAndId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one bean inside a transaction and yields the SQLite rowid of the written
     * row as a Long.
     */
    @Override
    public Object insert(final HideNotificationBean notification, final Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {

                NotificationDaoImpl.this.__db.beginTransaction();

                Long _output;
                try {
                    // insertAndReturnId acquires and releases the adapter's shared statement
                    // itself, so no release is needed here, unlike the other write methods.
                    final long _result = NotificationDaoImpl.this.__insertionAdapterOfHideNotificationBean.insertAndReturnId(notification);
                    NotificationDaoImpl.this.__db.setTransactionSuccessful();
                    _output = _result;
                } finally {
                    // If binding or the insert throws, endTransaction rolls back and the exception
                    // propagates to the coroutine instead of a value being returned.
                    NotificationDaoImpl.this.__db.endTransaction();
                }

                return _output;
            }
        }, continuation);
    }

    /**
     * Looks up one unread, clearable notification by package and id. It resolves to null when no
     * such row exists, for example after markRead on that package.
     */
    @Override
    public Object findNotification(final String packageName, final int id, final Continuation continuation) {
        // Two placeholders, bound in SQL order: 1 is the package and 2 is the id. Both are bound
        // on the caller's thread before the query is handed to the executor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE packageName = ? AND id = ? AND isRead = 0 AND isClearable = 1", 2);
        // A null package binds NULL, which matches no row, so the result is null.
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }

        _statement.bindLong(2, (long) id);
        // A fresh cancellation signal is passed to CoroutinesRoom.execute, and the read runs
        // without a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<HideNotificationBean>() {
            @Override
            public HideNotificationBean call() {

                final Cursor _cursor = DBUtil.query(NotificationDaoImpl.this.__db, _statement, false, null);

                HideNotificationBean _output;
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
                    final int _cursorIndexOfBigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
                    final int _cursorIndexOfIsClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
                    final HideNotificationBean _result;
                    // Only the first matching row is mapped; any further matches are ignored, and
                    // with no match the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);

                        String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        Integer _tmpIconId;
                        if (_cursor.isNull(_cursorIndexOfIconId)) {
                            _tmpIconId = null;
                        } else {
                            _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                        }

                        String _tmp;
                        // As in the list readers, NULL in bigBitmap skips the converter.
                        if (_cursor.isNull(_cursorIndexOfBigBitmap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBigBitmap);
                        }

                        Bitmap _tmpBigBitmap;
                        if (_tmp == null) {
                            _tmpBigBitmap = null;
                        } else {
                            _tmpBigBitmap = bitmapConverter.fromBase64(_tmp);
                        }

                        // Nonzero means true for each flag.
                        final boolean _tmpIsClearable = _cursor.getInt(_cursorIndexOfIsClearable) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                        final boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                        _result = new HideNotificationBean(_tmpId, _tmpPackageName, _tmpTitle, _tmpContent, _tmpIconId, _tmpBigBitmap, _tmpIsClearable, _tmpCount, _tmpIsRead, _tmpIsNew, _cursor.getLong(_cursorIndexOfPostTime));
                    } else {
                        // No matching row gives a null result.
                        _result = null;
                    }

                    _output = _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor closes, because this query is built fresh for each
                    // call.
                    _statement.release();
                }

                return _output;
            }
        }, continuation);
    }
}
