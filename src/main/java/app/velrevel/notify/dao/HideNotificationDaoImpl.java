package app.velrevel.notify.dao;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import galbetor.BitmapCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the HideNotificationBean table of InnerDatabase. bigBitmap is stored as Base64 text
 * through BitmapCodec. Every query releases its pooled statement in a finally block.
 */
public final class HideNotificationDaoImpl implements HideNotificationDao {

   private static final String COLUMNS = "(`id`,`packageName`,`title`,`content`,`iconId`,`bigBitmap`,`isClearable`,`count`,`isRead`,`isNew`,`postTime`)";

   private final RoomDatabase database;

   private final BitmapCodec bitmapCodec = new BitmapCodec();

   private final EntityInsertionAdapter<HideNotificationBean> __insertionAdapterReplace;

   private final EntityInsertionAdapter<HideNotificationBean> __insertionAdapterAbort;

   private final EntityDeletionOrUpdateAdapter<HideNotificationBean> __deletionAdapter;

   private final EntityDeletionOrUpdateAdapter<HideNotificationBean> __updateAdapter;
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationIsRead;
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationIsNew;
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationIsReadByIsNew;
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationIsNewAll;
   private final SharedSQLiteStatement __preparedStmtOfUpdateNotifitionIsNewByPkgName;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationById;
   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationByIsNew;
   private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationByPackageName;

   public HideNotificationDaoImpl(final RoomDatabase __db) {
      this.database = __db;
      this.__insertionAdapterReplace = new EntityInsertionAdapter<HideNotificationBean>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `HideNotificationBean` " + COLUMNS + " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final HideNotificationBean entity) {
            bindBean(statement, entity);
         }
      };
      this.__insertionAdapterAbort = new EntityInsertionAdapter<HideNotificationBean>(__db) {
         @Override
         public String createQuery() {
            // Default conflict strategy: a duplicate (id, packageName) makes the insert throw.
            return "INSERT OR ABORT INTO `HideNotificationBean` " + COLUMNS + " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final HideNotificationBean entity) {
            bindBean(statement, entity);
         }
      };
      this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<HideNotificationBean>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `HideNotificationBean` WHERE `id` = ? AND `packageName` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final HideNotificationBean entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getPackageName());
         }
      };
      this.__updateAdapter = new EntityDeletionOrUpdateAdapter<HideNotificationBean>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `HideNotificationBean` SET `id` = ?,`packageName` = ?,`title` = ?,`content` = ?,`iconId` = ?,`bigBitmap` = ?,`isClearable` = ?,`count` = ?,`isRead` = ?,`isNew` = ?,`postTime` = ? WHERE `id` = ? AND `packageName` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final HideNotificationBean entity) {
            bindBean(statement, entity);
            statement.bindLong(12, entity.getId());
            statement.bindString(13, entity.getPackageName());
         }
      };
      this.__preparedStmtOfUpdateNotificationIsRead = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE HideNotificationBean SET isRead = ? WHERE id = ? AND packageName = ?";
         }
      };
      this.__preparedStmtOfUpdateNotificationIsNew = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE HideNotificationBean SET iSNew = ? WHERE id = ? AND packageName = ?";
         }
      };
      this.__preparedStmtOfUpdateNotificationIsReadByIsNew = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE HideNotificationBean SET isRead = ? WHERE iSNew = ?";
         }
      };
      this.__preparedStmtOfUpdateNotificationIsNewAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE HideNotificationBean SET iSNew = ? WHERE 1=1";
         }
      };
      this.__preparedStmtOfUpdateNotifitionIsNewByPkgName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE HideNotificationBean SET iSNew = ? WHERE packageName = ?";
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM HideNotificationBean WHERE 1=1";
         }
      };
      this.__preparedStmtOfDeleteNotificationById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM HideNotificationBean WHERE id = ? AND packageName = ?";
         }
      };
      this.__preparedStmtOfDeleteNotificationByIsNew = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM HideNotificationBean WHERE iSNew = ?";
         }
      };
      this.__preparedStmtOfDeleteNotificationByPackageName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM HideNotificationBean WHERE packageName = ?";
         }
      };
   }

   /**
    * No converter class is registered with Room; bigBitmap goes through the BitmapCodec this DAO
    * holds.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /** Binds the 11 columns in COLUMNS order, starting at placeholder 1. */
   private void bindBean(final SupportSQLiteStatement statement, final HideNotificationBean entity) {
      statement.bindLong(1, entity.getId());
      statement.bindString(2, entity.getPackageName());
      if (entity.getTitle() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getTitle());
      }
      if (entity.getContent() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.getContent());
      }
      if (entity.getIconId() == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(5, entity.getIconId());
      }
      final String _bitmap = bitmapCodec.toBase64(entity.getBigBitmap());
      if (_bitmap == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, _bitmap);
      }
      statement.bindLong(7, entity.isClearable() ? 1 : 0);
      statement.bindLong(8, entity.getCount());
      statement.bindLong(9, entity.isRead() ? 1 : 0);
      statement.bindLong(10, entity.isNew() ? 1 : 0);
      statement.bindLong(11, entity.getPostTime());
   }

   /** Reads the row under the cursor. */
   private HideNotificationBean readBean(final Cursor _cursor) {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _packageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _iconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _bigBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "bigBitmap");
      final int _isClearable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClearable");
      final int _count = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _isRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _isNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _postTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final String _tmpTitle = _cursor.isNull(_title) ? null : _cursor.getString(_title);
      final String _tmpContent = _cursor.isNull(_content) ? null : _cursor.getString(_content);
      final Integer _tmpIconId = _cursor.isNull(_iconId) ? null : _cursor.getInt(_iconId);
      final Bitmap _tmpBitmap = _cursor.isNull(_bigBitmap) ? null : bitmapCodec.fromBase64(_cursor.getString(_bigBitmap));
      return new HideNotificationBean(_cursor.getInt(_id), _cursor.getString(_packageName), _tmpTitle,
            _tmpContent, _tmpIconId, _tmpBitmap, _cursor.getInt(_isClearable) != 0, _cursor.getInt(_count),
            _cursor.getInt(_isRead) != 0, _cursor.getInt(_isNew) != 0, _cursor.getLong(_postTime));
   }

   @Override
   public long insertNotification(final HideNotificationBean hideNotificationBean) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         final long _result = __insertionAdapterReplace.insertAndReturnId(hideNotificationBean);
         database.setTransactionSuccessful();
         return _result;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public long[] insertNotificationList(final List<HideNotificationBean> hideNotificationBeans) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         final long[] _result = __insertionAdapterAbort.insertAndReturnIdsArray(hideNotificationBeans);
         database.setTransactionSuccessful();
         return _result;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public int updateNotification(final HideNotificationBean hideNotificationBean) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         final int _total = __updateAdapter.handle(hideNotificationBean);
         database.setTransactionSuccessful();
         return _total;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public int deleteNotification(final HideNotificationBean hideNotificationBean) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         final int _total = __deletionAdapter.handle(hideNotificationBean);
         database.setTransactionSuccessful();
         return _total;
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public int updateNotificationIsRead(int id, String packageName, boolean isRead) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationIsRead.acquire();
      _stmt.bindLong(1, isRead ? 1 : 0);
      _stmt.bindLong(2, id);
      _stmt.bindString(3, packageName);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfUpdateNotificationIsRead.release(_stmt);
      }
   }

   @Override
   public int updateNotificationIsNew(int id, String packageName, int isNew) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationIsNew.acquire();
      _stmt.bindLong(1, isNew);
      _stmt.bindLong(2, id);
      _stmt.bindString(3, packageName);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfUpdateNotificationIsNew.release(_stmt);
      }
   }

   @Override
   public int updateNotificationIsReadByIsNew(int isRead, int isNew) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationIsReadByIsNew.acquire();
      _stmt.bindLong(1, isRead);
      _stmt.bindLong(2, isNew);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfUpdateNotificationIsReadByIsNew.release(_stmt);
      }
   }

   @Override
   public int updateNotificationIsNewAll(int isNew) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationIsNewAll.acquire();
      _stmt.bindLong(1, isNew);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfUpdateNotificationIsNewAll.release(_stmt);
      }
   }

   @Override
   public int updateNotifitionIsNewByPkgName(String packageName, int isNew) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifitionIsNewByPkgName.acquire();
      _stmt.bindLong(1, isNew);
      _stmt.bindString(2, packageName);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfUpdateNotifitionIsNewByPkgName.release(_stmt);
      }
   }

   @Override
   public int deleteAll() {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public int deleteNotificationById(int id, String packageName) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationById.acquire();
      _stmt.bindLong(1, id);
      _stmt.bindString(2, packageName);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteNotificationById.release(_stmt);
      }
   }

   @Override
   public int deleteNotificationByIsNew(int isNew) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationByIsNew.acquire();
      _stmt.bindLong(1, isNew);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteNotificationByIsNew.release(_stmt);
      }
   }

   @Override
   public int deleteNotificationByPackageName(String pkgName) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationByPackageName.acquire();
      _stmt.bindString(1, pkgName);
      try {
         database.beginTransaction();
         try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
         } finally {
            database.endTransaction();
         }
      } finally {
         __preparedStmtOfDeleteNotificationByPackageName.release(_stmt);
      }
   }

   @Override
   public HideNotificationBean queryNotificationById(final int id, final String packageName) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE id = ? AND packageName = ?", 2);
      _statement.bindLong(1, id);
      _statement.bindString(2, packageName);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         return _cursor.moveToFirst() ? readBean(_cursor) : null;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /** Runs a query and reads every row. */
   private List<HideNotificationBean> queryList(final RoomSQLiteQuery _statement) {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final List<HideNotificationBean> _result = new ArrayList<HideNotificationBean>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            _result.add(readBean(_cursor));
         }
         return _result;
      } finally {
         _cursor.close();
      }
   }

   private HideNotificationBean[] queryArray(final RoomSQLiteQuery _statement) {
      database.assertNotSuspendingTransaction();
      try {
         return queryList(_statement).toArray(new HideNotificationBean[0]);
      } finally {
         _statement.release();
      }
   }

   @Override
   public HideNotificationBean[] queryNotificationListByPackageName(final String packageName) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE packageName = ?", 1);
      _statement.bindString(1, packageName);
      return queryArray(_statement);
   }

   @Override
   public int[] queryNotificationIdListByPackageName(final String packageName) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id` FROM HideNotificationBean WHERE packageName = ?", 1);
      _statement.bindString(1, packageName);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int[] _result = new int[_cursor.getCount()];
         int _index = 0;
         while (_cursor.moveToNext()) {
            _result[_index++] = _cursor.getInt(0);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public HideNotificationBean[] queryNotificationListByIsRead(final boolean isRead) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE isRead = ?", 1);
      _statement.bindLong(1, isRead ? 1 : 0);
      return queryArray(_statement);
   }

   @Override
   public HideNotificationBean[] queryNotificationListByIsNew(final int isNew) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE iSNew = ?", 1);
      _statement.bindLong(1, isNew);
      return queryArray(_statement);
   }

   /** LiveData over the table; the statement is released when the LiveData is collected. */
   private LiveData<List<HideNotificationBean>> observeList(final RoomSQLiteQuery _statement) {
      return database.getInvalidationTracker().createLiveData(new String[]{"HideNotificationBean"}, false, new Callable<List<HideNotificationBean>>() {
         @Override
         public List<HideNotificationBean> call() throws Exception {
            return queryList(_statement);
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData<List<HideNotificationBean>> queryNotificationListByPostTime(final int isNew) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE isNew = ? ORDER BY postTime DESC", 1);
      _statement.bindLong(1, isNew);
      return observeList(_statement);
   }

   @Override
   public LiveData<List<HideNotificationBean>> queryNotificationListByPostTimeAndPackageName(final String packageName) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean WHERE packageName = ? ORDER BY postTime DESC", 1);
      _statement.bindString(1, packageName);
      return observeList(_statement);
   }

   @Override
   public LiveData<List<HideNotificationBean>> getAllLiveData() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HideNotificationBean", 0);
      return observeList(_statement);
   }
}
