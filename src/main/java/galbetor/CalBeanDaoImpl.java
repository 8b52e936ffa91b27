/*
 * Stores and reads CalBean records in the SQLite table cal_table through a Room database passed to
 * the constructor. The constructor builds two reusable statements on that database: an insertion
 * adapter that maps each CalBean field to one of fourteen columns, and a statement that deletes
 * every row. insertCal runs the insert as a suspending call inside a transaction and yields the
 * new row id. queryCal reads synchronously and maps at most one row back into a CalBean, giving
 * null when the table is empty.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.calculator.data.CalBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalBeanDaoImpl implements CalDao {
    /**
     * The one database handle that the adapter, the delete statement and both query methods all
     * use, so every transaction and cursor goes through it.
     */
    private final RoomDatabase __db;

    /**
     * Turns a CalBean into the parameters of the INSERT statement below; it is built once and
     * reused for each insert.
     */
    private final EntityInsertionAdapter<CalBean> __insertionAdapterOfCalBean;

    /**
     * Reusable DELETE statement tied to the same database as the adapter.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CalBeanDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalBean = new EntityInsertionAdapter<CalBean>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a key replace the existing row
                // instead of failing. The fourteen placeholders must stay in the same order as the
                // bind indices 1 to 14 below.
                return "INSERT OR REPLACE INTO `cal_table` (`device_id`,`password`,`question`,`answer`,`locked_stamp`,`email_stamp`,`random_code`,`email`,`gesture`,`calm_time`,`answer_fail_time`,`current_answer`,`use_fingerprint`,`no_net_force_warn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalBean value) {
                // Each nullable string column gets an explicit bindNull, so a null field is stored
                // as SQL NULL instead of being passed to bindString.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceId());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassword());
                }
                if (value.getQuestion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuestion());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAnswer());
                }
                // The numeric columns have no null branch here, so they always receive a number
                // and never NULL.
                stmt.bindLong(5, value.getLockedStamp());
                stmt.bindLong(6, value.getEmailStamp());
                // random_code is bound as a long here but read back with getInt in queryCal.
                stmt.bindLong(7, value.getRandomCode());
                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }
                if (value.getGesture() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGesture());
                }
                stmt.bindLong(10, value.getCalmTime());
                stmt.bindLong(11, value.getAnswerFailTime());
                stmt.bindLong(12, value.getCurrentAnswer());
                // use_fingerprint is written as a long and read back with getInt.
                stmt.bindLong(13, value.getUseFingerprint());
                if (value.getNoNetForceWarn() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getNoNetForceWarn());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so running this statement empties the whole table.
                final String _query = "DELETE FROM cal_table";
                return _query;
            }
        };
    }

    @Override
    public Object insertCal(final CalBean calBean,
            final Continuation<? super Long> continuation) {
        // The true flag runs the callable as a transaction through Room's coroutine support, and
        // its Long result resumes the continuation. The returned Object is the usual
        // suspend-function return value.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        // The write is committed only if setTransactionSuccessful runs before
                        // endTransaction. If the insert throws, the finally block ends the
                        // transaction without that mark and the insert is rolled back.
                        __db.beginTransaction();
                        try {
                            // Returns the rowid of the inserted row. When a row is replaced, the
                            // new row's id is returned.
                            long _result = __insertionAdapterOfCalBean.insertAndReturnId(calBean);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public CalBean queryCal() {
        // There is no ORDER BY, so if several rows exist, which one LIMIT 1 picks is not fixed.
        // The keyword's mixed case is accepted because SQL keywords are case-insensitive.
        final String _sql = "SELECT * FROM cal_table LiMIT 1";
        // Zero bind arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This method blocks the calling thread, and this check throws if it is called inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before reading. A missing column throws
            // here, so a schema change fails loudly instead of reading the wrong data.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfLockedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_stamp");
            final int _cursorIndexOfEmailStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "email_stamp");
            final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "random_code");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfGesture = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture");
            final int _cursorIndexOfCalmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "calm_time");
            final int _cursorIndexOfAnswerFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_fail_time");
            final int _cursorIndexOfCurrentAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "current_answer");
            final int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");
            final int _cursorIndexOfNoNetForceWarn = CursorUtil.getColumnIndexOrThrow(_cursor, "no_net_force_warn");
            final CalBean _result;
            // moveToFirst returns false on an empty result, and that leads to the null return
            // below.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                // Device id and password go through the constructor; every other column is applied
                // afterwards through setters.
                _result = new CalBean(_tmpDeviceId,_tmpPassword);
                final String _tmpQuestion;
                if (_cursor.isNull(_cursorIndexOfQuestion)) {
                    _tmpQuestion = null;
                } else {
                    _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                }
                _result.setQuestion(_tmpQuestion);
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                _result.setAnswer(_tmpAnswer);
                final long _tmpLockedStamp;
                // Numeric columns are read with no isNull check, unlike the string columns.
                _tmpLockedStamp = _cursor.getLong(_cursorIndexOfLockedStamp);
                _result.setLockedStamp(_tmpLockedStamp);
                final long _tmpEmailStamp;
                _tmpEmailStamp = _cursor.getLong(_cursorIndexOfEmailStamp);
                _result.setEmailStamp(_tmpEmailStamp);
                final int _tmpRandomCode;
                _tmpRandomCode = _cursor.getInt(_cursorIndexOfRandomCode);
                _result.setRandomCode(_tmpRandomCode);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpGesture;
                if (_cursor.isNull(_cursorIndexOfGesture)) {
                    _tmpGesture = null;
                } else {
                    _tmpGesture = _cursor.getString(_cursorIndexOfGesture);
                }
                _result.setGesture(_tmpGesture);
                final long _tmpCalmTime;
                _tmpCalmTime = _cursor.getLong(_cursorIndexOfCalmTime);
                _result.setCalmTime(_tmpCalmTime);
                final long _tmpAnswerFailTime;
                _tmpAnswerFailTime = _cursor.getLong(_cursorIndexOfAnswerFailTime);
                _result.setAnswerFailTime(_tmpAnswerFailTime);
                // current_answer is read as a long, matching its bindLong on insert.
                final long _tmpCurrentAnswer;
                _tmpCurrentAnswer = _cursor.getLong(_cursorIndexOfCurrentAnswer);
                _result.setCurrentAnswer(_tmpCurrentAnswer);
                final int _tmpUseFingerprint;
                _tmpUseFingerprint = _cursor.getInt(_cursorIndexOfUseFingerprint);
                _result.setUseFingerprint(_tmpUseFingerprint);
                final String _tmpNoNetForceWarn;
                if (_cursor.isNull(_cursorIndexOfNoNetForceWarn)) {
                    _tmpNoNetForceWarn = null;
                } else {
                    _tmpNoNetForceWarn = _cursor.getString(_cursorIndexOfNoNetForceWarn);
                }
                _result.setNoNetForceWarn(_tmpNoNetForceWarn);
            } else {
                // An empty table gives null, so callers must handle a missing record.
                _result = null;
            }
            return _result;
        } finally {
            // The finally block closes the cursor and releases the pooled query even if mapping
            // throws partway through.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the shared immutable empty list, so trying to add to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
