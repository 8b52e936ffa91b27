/*
 * Maps AdImpressionInfo objects to rows of the AdImpressionInfo table through Room. The
 * constructor builds a reusable insert adapter and a reusable update adapter, each from fixed SQL
 * text and a binder. The three DAO methods run those adapters, or a SELECT, against the shared
 * RoomDatabase. Each write is wrapped in a transaction that commits only when the statement
 * finishes without throwing, so a failed write leaves the table as it was. The column order in
 * each SQL string must match the bind indexes, and the column names must match the names the read
 * method looks up.
 */
package com.dorroto.sdk.amberadsdk.config.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorroto.sdk.amberadsdk.config.db.bean.AdImpressionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AdImpressionInfoDao_Impl implements AdImpressionInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AdImpressionInfo> __insertionAdapterOfAdImpressionInfo;
    private final EntityDeletionOrUpdateAdapter<AdImpressionInfo> __updateAdapterOfAdImpressionInfo;

    public AdImpressionInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdImpressionInfo = new EntityInsertionAdapter<AdImpressionInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif writes an id of 0 as NULL instead of 0. With OR ABORT, a constraint
                // conflict throws, and the caller's transaction then rolls back.
                return "INSERT OR ABORT INTO `AdImpressionInfo` (`id`,`unit_id`,`value`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdImpressionInfo value) {
                stmt.bindLong(1, value.getId());
                // unit_id gets an explicit NULL when the object holds none; the other three
                // columns are bound directly as numbers.
                if (value.getUnitId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnitId());
                }
                stmt.bindDouble(3, value.getValue());
                stmt.bindLong(4, value.getTimestamp());
            }
        };
        this.__updateAdapterOfAdImpressionInfo = new EntityDeletionOrUpdateAdapter<AdImpressionInfo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AdImpressionInfo` SET `id` = ?,`unit_id` = ?,`value` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdImpressionInfo value) {
                stmt.bindLong(1, value.getId());
                if (value.getUnitId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnitId());
                }
                stmt.bindDouble(3, value.getValue());
                stmt.bindLong(4, value.getTimestamp());
                // The id is bound twice: at placeholder 1 it rewrites id to the same value, and at
                // placeholder 5 it selects the row, so an update never moves a row to a new key.
                stmt.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public List<AdImpressionInfo> getAdImpressionInfoList() {
        final String _sql = "SELECT * FROM AdImpressionInfo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop. A missing column throws instead
            // of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The list is presized from the row count, so an empty table yields an empty list,
            // never null.
            final List<AdImpressionInfo> _result = new ArrayList<AdImpressionInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AdImpressionInfo _item;
                _item = new AdImpressionInfo();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUnitId;
                // A NULL unit_id comes back as a null String.
                _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
                _item.setUnitId(_tmpUnitId);
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                _item.setValue(_tmpValue);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(AdImpressionInfo adImpressionInfo) {
        __db.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful was reached, so an abort thrown
        // by the insert rolls everything back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAdImpressionInfo.insert(adImpressionInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(Set<AdImpressionInfo> adImpressionInfo) {
        __db.assertNotSuspendingTransaction();
        int _result = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs one update per element and returns the summed count of changed
            // rows. An object whose id matches no row adds 0, so a set of 3 with one unknown id
            // returns 2. All the updates commit together or none do.
            _result += __updateAdapterOfAdImpressionInfo.handleMultiple(adImpressionInfo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
