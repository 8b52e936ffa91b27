package lib.app.core.module.file.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calculator.velrevel.core.file.db.HideFile;
import java.util.ArrayList;
import java.util.List;

/** Room 2.6.1's form of the DAO for hide_file; the table's key column is `id`, the entity's hideId. */
public final class HideFileDao_Impl implements HideFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HideFile> __insertionAdapterOfHideFile;

  private final EntityDeletionOrUpdateAdapter<HideFile> __deletionAdapterOfHideFile;

  public HideFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideFile = new EntityInsertionAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hide_file` (`id`,`oriPath`,`displayName`,`hidePath`,`hideName`,`securityVersion`,`createDate`,`modifyDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
        stmt.bindLong(1, value.getHideId());
        stmt.bindString(2, value.getOriPath());
        stmt.bindString(3, value.getDisplayName());
        stmt.bindString(4, value.getHidePath());
        stmt.bindString(5, value.getHideName());
        stmt.bindLong(6, value.getSecurityVersion());
        stmt.bindLong(7, value.getCreateDate());
        stmt.bindLong(8, value.getModifyDate());
      }
    };
    this.__deletionAdapterOfHideFile = new EntityDeletionOrUpdateAdapter<HideFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hide_file` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HideFile value) {
        stmt.bindLong(1, value.getHideId());
      }
    };
  }

  @Override
  public long insert(HideFile file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHideFile.insertAndReturnId(file);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(HideFile file) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfHideFile.handle(file);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HideFile> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hide_file", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _oriPath = CursorUtil.getColumnIndexOrThrow(_cursor, "oriPath");
      final int _displayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _hidePath = CursorUtil.getColumnIndexOrThrow(_cursor, "hidePath");
      final int _hideName = CursorUtil.getColumnIndexOrThrow(_cursor, "hideName");
      final int _securityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "securityVersion");
      final int _createDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _modifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyDate");
      final List<HideFile> _result = new ArrayList<HideFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFile _item = new HideFile(_cursor.getString(_oriPath), _cursor.getString(_displayName),
            _cursor.getString(_hidePath), _cursor.getString(_hideName), _cursor.getInt(_securityVersion),
            _cursor.getLong(_createDate), _cursor.getLong(_modifyDate));
        _item.setHideId(_cursor.getLong(_id));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
