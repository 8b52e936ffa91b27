package galbetor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.restore.bean.UserPref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for UserPref rows with text columns prefKey and prefValue.
 */
public final class UserPrefDao2 implements UserPrefDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UserPref> __insertionAdapterOfUserPref;

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public UserPrefDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserPref = new EntityInsertionAdapter<UserPref>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a constraint conflict replaces the existing row instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `UserPref` (`prefKey`,`prefValue`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserPref value) {
                // Null fields bind as SQL NULL. Index 1 is prefKey and index 2 is prefValue,
                // matching the column order in the query.
                if (value.getPrefKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrefKey());
                }
                if (value.getPrefValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPrefValue());
                }
            }
        };
    }

    public Object insertUserPrefs(final UserPref[] userPrefs, Continuation<? super Unit> $completion) {
        // The whole array is written in one transaction, so a failure leaves none of the rows
        // written.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserPref.insert(userPrefs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ending without setTransactionSuccessful rolls the transaction back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object getAllUserPrefs(Continuation<? super List<UserPref>> $completion) {
        final String _sql = "SELECT * FROM UserPref";
        // The query has no bind arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction and can be cancelled through the signal.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserPref>>() {
            public List<UserPref> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if the result lacks either column.
                    final int _cursorIndexOfPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
                    final int _cursorIndexOfPrefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "prefValue");
                    // Sized to the row count. An empty table gives an empty list, never null.
                    final List<UserPref> _result = new ArrayList<UserPref>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpPrefKey;
                        if (_cursor.isNull(_cursorIndexOfPrefKey)) {
                            _tmpPrefKey = null;
                        } else {
                            _tmpPrefKey = _cursor.getString(_cursorIndexOfPrefKey);
                        }
                        final String _tmpPrefValue;
                        if (_cursor.isNull(_cursorIndexOfPrefValue)) {
                            _tmpPrefValue = null;
                        } else {
                            _tmpPrefValue = _cursor.getString(_cursorIndexOfPrefValue);
                        }
                        _result.add(new UserPref(_tmpPrefKey,_tmpPrefValue));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released on every path, including
                    // exceptions.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
