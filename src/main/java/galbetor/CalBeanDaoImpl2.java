/*
 * Room DAO for cal_table holding CalBean rows: a blocking getCalBean returns at most the first
 * row, and a suspending insert writes with INSERT OR REPLACE. The insert adapter binds the
 * fourteen CalBean fields by position to the placeholders in its INSERT statement, and getCalBean
 * reads them back by column name. The constructor also prepares a shared statement that deletes
 * every row.
 */
package galbetor;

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

public final class CalBeanDaoImpl2 implements CalDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CalBean> insertAdapter;
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Always returns an empty immutable list.
     */
    public static List<Class<?>> getEmptyClasses() {
        return Collections.emptyList();
    }

    public CalBeanDaoImpl2(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 14 must follow the column order in createQuery; reordering either
        // side without the other stores values in the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<CalBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CalBean calBean) {
                // Null strings are bound as SQL NULL instead of being passed to bindString.
                if (calBean.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, calBean.getDeviceId());
                }
                if (calBean.getPassword() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, calBean.getPassword());
                }
                if (calBean.getQuestion() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, calBean.getQuestion());
                }
                if (calBean.getAnswer() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, calBean.getAnswer());
                }
                // Numeric fields are always bound as longs; int getters are widened.
                supportSQLiteStatement.bindLong(5, calBean.getLockedStamp());
                supportSQLiteStatement.bindLong(6, calBean.getEmailStamp());
                supportSQLiteStatement.bindLong(7, calBean.getRandomCode());
                if (calBean.getEmail() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, calBean.getEmail());
                }
                if (calBean.getGesture() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, calBean.getGesture());
                }
                supportSQLiteStatement.bindLong(10, calBean.getCalmTime());
                supportSQLiteStatement.bindLong(11, calBean.getAnswerFailTime());
                supportSQLiteStatement.bindLong(12, calBean.getCurrentAnswer());
                supportSQLiteStatement.bindLong(13, calBean.getUseFingerprint());
                if (calBean.getNoNetForceWarn() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, calBean.getNoNetForceWarn());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint replaces the existing
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `cal_table` (`device_id`,`password`,`question`,`answer`,`locked_stamp`,`email_stamp`,`random_code`,`email`,`gesture`,`calm_time`,`answer_fail_time`,`current_answer`,`use_fingerprint`,`no_net_force_warn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // SharedSQLiteStatement reuses one compiled statement across calls instead of compiling
        // the DELETE each time.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM cal_table";
            }
        };
    }

    @Override
    public CalBean getCalBean() {
        // No bind arguments; SQL keywords ignore case, so "LiMIT" acts as LIMIT. The pooled query
        // object must be released, which the finally block does.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM cal_table LiMIT 1", 0);
        // Room's guard against running this blocking read inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the live cursor is read directly and no in-memory copy is made.
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // Each lookup throws if the column is missing, so a table without any of these columns
            // fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "device_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "password");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "question");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "answer");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "locked_stamp");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "email_stamp");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "random_code");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "email");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "gesture");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "calm_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "answer_fail_time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "current_answer");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "use_fingerprint");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "no_net_force_warn");
            // Stays null when the table is empty, so callers get null rather than a default bean.
            CalBean calBean = null;
            if (cursorQuery.moveToFirst()) {
                String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                CalBean calBean2 = new CalBean(string, string2);
                calBean2.setQuestion(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                calBean2.setAnswer(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                calBean2.setLockedStamp(cursorQuery.getLong(columnIndexOrThrow5));
                calBean2.setEmailStamp(cursorQuery.getLong(columnIndexOrThrow6));
                // random_code and use_fingerprint are written as longs but read with getInt, so
                // only values that fit in an int come back unchanged.
                calBean2.setRandomCode(cursorQuery.getInt(columnIndexOrThrow7));
                calBean2.setEmail(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                calBean2.setGesture(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                calBean2.setCalmTime(cursorQuery.getLong(columnIndexOrThrow10));
                calBean2.setAnswerFailTime(cursorQuery.getLong(columnIndexOrThrow11));
                calBean2.setCurrentAnswer(cursorQuery.getLong(columnIndexOrThrow12));
                calBean2.setUseFingerprint(cursorQuery.getInt(columnIndexOrThrow13));
                calBean2.setNoNetForceWarn(cursorQuery.isNull(columnIndexOrThrow14) ? null : cursorQuery.getString(columnIndexOrThrow14));
                calBean = calBean2;
            }
            return calBean;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the query returned to its
            // pool.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public Object insert(final CalBean calBean, CoroutineContinuation<? super Long> coroutineContinuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                CalBeanDaoImpl2.this.database.beginTransaction();
                try {
                    // The returned long is the row id reported by Room for the inserted row.
                    long jInsertAndReturnId = CalBeanDaoImpl2.this.insertAdapter.insertAndReturnId(calBean);
                    // Marks the transaction for commit only after the insert succeeds; if it
                    // throws, endTransaction rolls the write back.
                    CalBeanDaoImpl2.this.database.setTransactionSuccessful();
                    return Long.valueOf(jInsertAndReturnId);
                } finally {
                    CalBeanDaoImpl2.this.database.endTransaction();
                }
            }
        }, coroutineContinuation);
    }
}
