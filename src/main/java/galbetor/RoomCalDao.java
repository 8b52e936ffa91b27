/*
 * Stores and loads CalBean rows in the Room table cal_table. An insertion adapter binds thirteen
 * bean fields into an INSERT OR REPLACE statement. insertCalBean runs that statement inside a
 * transaction through CoroutinesRoom, so callers suspend until the row id is ready. loadCalBean is
 * a blocking call: it reads the first row, looks up column indexes by name, maps each column onto
 * a CalBean, and returns null for an empty table. The column names in the SQL and in the lookups
 * must match the table schema.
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

public final class RoomCalDao implements CalDao {
    /**
     * Database that every statement and query here runs against; the adapter below is tied to it.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once per DAO and reused for every insert.
     */
    private final EntityInsertionAdapter<CalBean> __insertionAdapterOfCalBean;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

    public RoomCalDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalBean = new EntityInsertionAdapter<CalBean>(__db) {
            @Override
            public String createQuery() {
                // On a unique-key conflict the existing row is replaced instead of the insert
                // failing, so inserting a bean whose key already exists overwrites that row.
                return "INSERT OR REPLACE INTO `cal_table` (`device_id`,`password`,`question`,`answer`,`locked_stamp`,`email_stamp`,`random_code`,`email`,`gesture`,`calm_time`,`answer_fail_time`,`current_answer`,`use_fingerprint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column list above: device_id is 1, password
            // is 2, and so on up to use_fingerprint at 13. Reordering either side shifts values
            // into the wrong columns without any error.
            @Override
            public void bind(SupportSQLiteStatement stmt, CalBean value) {
                // String fields may be null, so each one is bound with bindNull in that case. The
                // numeric fields are bound directly with bindLong.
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
                stmt.bindLong(5, value.getLockedStamp());
                stmt.bindLong(6, value.getEmailStamp());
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
                stmt.bindLong(13, value.getUseFingerprint());
            }
        };
        this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM cal_table";
                return _query;
            }
        };
    }

    @Override
    public Object insertCalBean(final CalBean calBean, Continuation $completion) {
        // The true argument marks the work as transactional, so Room dispatches it as transaction
        // work.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Gives the rowid of the inserted or replacing row.
                    long _result = __insertionAdapterOfCalBean.insertAndReturnId(calBean);
                    // Marking success before endTransaction is what makes the write commit. If the
                    // insert throws, this line is skipped and endTransaction in the finally block
                    // rolls the write back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public CalBean loadCalBean() {
        // Only the first row is read. SQLite ignores keyword case, so the spelling of LIMIT is
        // harmless.
        final String _sql = "SELECT * FROM cal_table LiMIT 1";
        // Takes zero bind arguments. The pooled query object is returned by release in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Guards against running this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The query uses no cursor copy and no cancellation signal, so the open cursor must be
        // closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws before any row is read, even when the table is empty.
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
            final CalBean _result;
            // For an empty table moveToFirst is false, and the method returns null rather than an
            // empty bean.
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
                // device_id and password go to the constructor; every other column is applied
                // through a setter.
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
                // Numeric columns are read without an isNull check, unlike the string columns.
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
                final long _tmpCurrentAnswer;
                // current_answer is read as a long, while random_code and use_fingerprint are read
                // as ints, matching the types of their setters.
                _tmpCurrentAnswer = _cursor.getLong(_cursorIndexOfCurrentAnswer);
                _result.setCurrentAnswer(_tmpCurrentAnswer);
                final int _tmpUseFingerprint;
                _tmpUseFingerprint = _cursor.getInt(_cursorIndexOfUseFingerprint);
                _result.setUseFingerprint(_tmpUseFingerprint);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released whether the mapping succeeds or a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column maps to a String or a primitive.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
