/*
 * Implements CalDao over a single RoomDatabase. The constructor builds a reusable insert adapter
 * and a shared delete statement, which the methods reuse on every call. insert runs through
 * CoroutinesRoom inside a transaction and yields the row ID. deleteAll and getFirst block the
 * calling thread and first assert that no suspending transaction is open. The thirteen columns
 * that bind writes by position are read back by name in getFirst, so the two must stay in step
 * with the column list in createQuery.
 */
package com.calculator.velrevel.calculator.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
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

import kotlin.coroutines.Continuation;

public final class CalDaoImpl implements CalDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<CalBean> insertionAdapterOfCalBean;
    private final SharedSQLiteStatement deleteAllStatement;

    public CalDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds each field to a 1-based placeholder in the order of the column list in
        // createQuery; each nullable string gets bindNull when null, and every numeric field is
        // bound with bindLong.
        this.insertionAdapterOfCalBean = new EntityInsertionAdapter<CalBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CalBean entity) {
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                if (entity.getPassword() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPassword());
                }
                if (entity.getQuestion() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getQuestion());
                }
                if (entity.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAnswer());
                }
                statement.bindLong(5, entity.getLockedStamp());
                statement.bindLong(6, entity.getEmailStamp());
                statement.bindLong(7, entity.getRandomCode());
                if (entity.getEmail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEmail());
                }
                if (entity.getGesture() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGesture());
                }
                statement.bindLong(10, entity.getCalmTime());
                statement.bindLong(11, entity.getAnswerFailTime());

                statement.bindLong(12, entity.getCurrentAnswer());
                statement.bindLong(13, entity.getUseFingerprint());
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE matches OnConflictStrategy.REPLACE on the interface: a row
                // that conflicts on a unique constraint is deleted and the new row written in its
                // place.
                return "INSERT OR REPLACE INTO `cal_table` (`device_id`,`password`,`question`,`answer`,`locked_stamp`,`email_stamp`,`random_code`,`email`,`gesture`,`calm_time`,`answer_fail_time`,`current_answer`,`use_fingerprint`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Compiled once and reused across calls; acquire and release in deleteAll hand it out so
        // concurrent callers do not share a statement mid-use.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM cal_table";
            }
        };
    }

    /**
     * Empty because every column is bound and read as a string or an integer, needing no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int deleteAll() {
        // Fails fast if a coroutine-held transaction is open on this thread, since this blocking
        // call cannot join it.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of rows removed, so an empty table returns zero.
            int iExecuteUpdateDelete = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            // Ends the transaction, which rolls back when setTransactionSuccessful was not
            // reached, and returns the statement for reuse even when the delete throws.
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public Object insert(CalBean calBean, Continuation<? super Long> $completion) {
        // With inTransaction set to true, the callable runs on Room's transaction executor and its
        // result resumes $completion; the returned Object is what the suspend call hands back to
        // its Kotlin caller.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {

            @Override
            public Long call() throws Exception {
                CalDaoImpl.this.database.beginTransaction();
                try {
                    // Yields the rowid of the row just written.
                    long insertAndReturnId = CalDaoImpl.this.insertionAdapterOfCalBean.insertAndReturnId(calBean);
                    CalDaoImpl.this.database.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    CalDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public CalBean getFirst() {
        CalBean calBean;
        // Takes no bind arguments; without ORDER BY, SQLite picks which single row comes back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cal_table LiMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        // Passing false skips copying the cursor into memory, so it stays live until closed in the
        // finally block.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indices are found by column name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException before any row is read.
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            int _cursorIndexOfLockedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_stamp");
            int _cursorIndexOfEmailStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "email_stamp");
            int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "random_code");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfGesture = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture");
            int _cursorIndexOfCalmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "calm_time");
            int _cursorIndexOfAnswerFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_fail_time");
            int _cursorIndexOfCurrentAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "current_answer");
            int _cursorIndexOfUseFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "use_fingerprint");

            // On an empty table moveToFirst returns false and the method returns null rather than
            // throwing.
            if (_cursor.moveToFirst()) {
                // Only device ID and password go through the constructor, and the remaining fields
                // are set afterward; each nullable string column checks isNull first so SQL NULL
                // becomes Java null.
                CalBean _result = new CalBean(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId), _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword));
                _result.setQuestion(_cursor.isNull(_cursorIndexOfQuestion) ? null : _cursor.getString(_cursorIndexOfQuestion));
                _result.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
                _result.setLockedStamp(_cursor.getLong(_cursorIndexOfLockedStamp));
                _result.setEmailStamp(_cursor.getLong(_cursorIndexOfEmailStamp));
                _result.setRandomCode(_cursor.getInt(_cursorIndexOfRandomCode));
                _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                _result.setGesture(_cursor.isNull(_cursorIndexOfGesture) ? null : _cursor.getString(_cursorIndexOfGesture));
                _result.setCalmTime(_cursor.getLong(_cursorIndexOfCalmTime));
                _result.setAnswerFailTime(_cursor.getLong(_cursorIndexOfAnswerFailTime));
                _result.setCurrentAnswer(_cursor.getLong(_cursorIndexOfCurrentAnswer));
                _result.setUseFingerprint(_cursor.getInt(_cursorIndexOfUseFingerprint));

                calBean = _result;
            } else {
                calBean = null;
            }
            return calBean;
        } finally {
            // Closes the cursor and releases the query back to Room's pool even when mapping a
            // column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
