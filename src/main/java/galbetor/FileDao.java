/*
 * Maps rows of the SQLite table file_table to FileEntity objects and back through Room, optionally
 * joined with BackupBean to add backup details, and implements FileDataSource. Writes go through
 * three adapters built once in the constructor: an INSERT OR REPLACE, an UPDATE keyed by id and a
 * DELETE keyed by id, each run inside a transaction. Most reads hand a Callable to
 * CoroutinesRoom.execute and complete through the caller's Continuation. LiveData reads are rerun
 * by Room's invalidation tracker when the listed tables change, and getFileList and getFileCount
 * block the calling thread. Each read acquires a pooled RoomSQLiteQuery, binds arguments in
 * placeholder order, copies cursor rows into objects and closes the cursor.
 */
package galbetor;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no state besides the database and the three prepared adapters, so one instance can serve
 * all callers of FileDataSource; the queries it runs split rows mainly by whether recycle_time is
 * zero and by the is_download flag.
 */
public final class FileDao implements FileDataSource {
   /**
    * Shared by every query and adapter here; all cursors, transactions and invalidation trackers
    * come from this one RoomDatabase, so it must be the database that owns file_table and
    * BackupBean.
    */
   private final RoomDatabase database;
   /**
    * Writes whole FileEntity rows with INSERT OR REPLACE; used by insertFile for a single row with
    * its new row id and by restoreFiles for an array.
    */
   private final EntityInsertionAdapter insertionAdapter;
   /**
    * Rewrites every column of the row whose id matches the entity's id; used by updateFiles, which
    * reports how many rows changed.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * Removes rows by id only, ignoring the other fields of the entity passed in; used by
    * deleteFiles.
    */
   private final EntityDeletionOrUpdateAdapter deleteAdapter;

   /**
    * Builds the adapters eagerly so that each one's SQL text and binding order are fixed before
    * any call; the adapters compile their statements against this database when they are first
    * used.
    */
   public FileDao(RoomDatabase database) {
      super();
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         // Binds one entity to the twelve placeholders in the exact order of the column list in
         // createQuery; moving a bind to another index or reordering the columns there would store
         // values in the wrong columns.
         public void bindValues(SupportSQLiteStatement statement, FileEntity entity) {
            // Each String field may be null, and a null must go through bindNull because
            // bindString does not accept null; the same pattern repeats for path, hide_name and
            // mime_type.
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }

            if (entity.getPath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPath());
            }

            if (entity.getHideName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getHideName());
            }

            // parent_id, last_update, file_size, file_type, source_from and recycle_time come from
            // primitive getters, so they are bound with bindLong and never as NULL; an unset value
            // is stored as 0.
            statement.bindLong(4, entity.getParentId());
            if (entity.getMimeType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getMimeType());
            }

            statement.bindLong(6, entity.getLastUpdate());
            statement.bindLong(7, entity.getFileSize());
            statement.bindLong(8, entity.getFileType());
            statement.bindLong(9, entity.getSourceFrom());
            // The boolean download flag is stored as the integer 1 or 0, matching the is_download
            // = 1 and is_download = ? filters used by the read queries below.
            statement.bindLong(10, entity.isDownload() ? 1L : 0L);
            statement.bindLong(11, entity.getRecycleTime());
            // The id is bound last because it fills the final placeholder, which createQuery wraps
            // in nullif(?, 0): an id of 0 becomes NULL, so an entity with id 0 is written without
            // an explicit id value.
            statement.bindLong(12, entity.getId());
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            // Room's adapter hands over an untyped Object, so the cast expects a FileEntity; any
            // other type fails here with ClassCastException.
            bindValues(statement, (FileEntity) entity);
         }

         @Override
         public String createQuery() {
            // OR REPLACE means a row that conflicts on a unique constraint, such as an existing
            // id, is replaced instead of raising an error. Example: an entity with id 7 when row 7
            // exists overwrites it, while id 0 turns into NULL through nullif.
            return "INSERT OR REPLACE INTO `file_table` (`name`,`path`,`hide_name`,`parent_id`,`mime_type`,`last_update`,`file_size`,`file_type`,`source_from`,`is_download`,`recycle_time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
         // Only the id is bound, so two entities with the same id but different names delete the
         // same row.
         public void bindId(SupportSQLiteStatement statement, FileEntity entity) {
            statement.bindLong(1, entity.getId());
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            bindId(statement, (FileEntity) entity);
         }

         @Override
         public String createQuery() {
            // Matches at most the rows carrying this id; an id with no row deletes nothing and
            // contributes 0 to the count returned by handleMultiple.
            return "DELETE FROM `file_table` WHERE `id` = ?";
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         // Binds thirteen values: the first twelve are the SET list in the same column order as
         // the insert adapter, and the thirteenth is the WHERE key.
         public void bindValues(SupportSQLiteStatement statement, FileEntity entity) {
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }

            if (entity.getPath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPath());
            }

            if (entity.getHideName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getHideName());
            }

            statement.bindLong(4, entity.getParentId());
            if (entity.getMimeType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getMimeType());
            }

            statement.bindLong(6, entity.getLastUpdate());
            statement.bindLong(7, entity.getFileSize());
            statement.bindLong(8, entity.getFileType());
            statement.bindLong(9, entity.getSourceFrom());
            statement.bindLong(10, entity.isDownload() ? 1L : 0L);
            statement.bindLong(11, entity.getRecycleTime());
            // The id is written back into the id column, so with the same id bound in the WHERE
            // clause the key of the row stays unchanged.
            statement.bindLong(12, entity.getId());
            // The WHERE clause uses the entity's own id, so an entity whose id matches no row
            // updates nothing and adds 0 to the count.
            statement.bindLong(13, entity.getId());
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object entity) {
            bindValues(statement, (FileEntity) entity);
         }

         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation raise an error for the statement; updateFiles
            // then skips setTransactionSuccessful, so the whole batch is rolled back.
            return "UPDATE OR ABORT `file_table` SET `name` = ?,`path` = ?,`hide_name` = ?,`parent_id` = ?,`mime_type` = ?,`last_update` = ?,`file_size` = ?,`file_type` = ?,`source_from` = ?,`is_download` = ?,`recycle_time` = ?,`id` = ? WHERE `id` = ?";
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections; callers that try to add to it get
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public Object loadFilesPage(int limit, int offset, Continuation continuation) {
      // Placeholder 1 is the page size and 2 the skip count; for limit 20 and offset 40 the third
      // page of 20 rows is returned. With no ORDER BY the rows come in SQLite's own order, and a
      // negative limit means no upper bound in SQLite.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * from file_table WHERE is_download = 1 AND recycle_time = 0 LIMIT ? OFFSET ? ", 2);
      sqlQuery.bindLong(1, limit);
      sqlQuery.bindLong(2, offset);
      // Created for Room's coroutine runner so that the coroutine can be cancelled while the read
      // is pending.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag tells Room the block needs no transaction; Room runs the Callable on a
      // background dispatcher and resumes the coroutine with its return value.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final List call() {
            List files;
            // The false flag asks Room not to copy the cursor into memory, and no cancellation
            // signal is passed to the query itself.
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               // Column positions are looked up by name once per run; a missing column throws
               // IllegalArgumentException before any row is read.
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // Presized to the row count so the list does not grow while filling; zero rows
               // gives an empty list, not null.
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String _tmpName;
                  // Text columns are tested for SQL NULL first so that a NULL stays a Java null
                  // instead of whatever getString returns for it.
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  // Numeric columns are read without a null test because the insert adapter never
                  // writes NULL into them.
                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  // Any nonzero stored value reads as true, matching the 1/0 encoding the adapters
                  // write.
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  // The constructor takes eleven values in this fixed order and no id; swapping
                  // two arguments of the same type, such as the last_update and file_size longs,
                  // would compile and silently mix up fields.
                  FileEntity _item = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  // The id is set after construction because the constructor has no id parameter.
                  _item.setId(cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }

               files = _result;
            } finally {
               // Closing the cursor and returning the query to Room's pool happen even when
               // mapping throws; the query is used only once, so it can be released here.
               cursor.close();
               sqlQuery.release();
            }

            return files;
         }
      }, continuation);
   }

   @Override
   public Object deleteFileById(long id, Continuation continuation) {
      // Binds the id as the only placeholder; no recycle_time filter is applied, so recycled rows
      // are returned as well.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM file_table WHERE id = ?", 1);
      sqlQuery.bindLong(1, id);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final FileEntity call() {
            FileEntity _result = null;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // Only the first row is mapped; if none exists, _result stays null.
               if (cursor.moveToFirst()) {
                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  _result = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _result.setId(cursor.getLong(_cursorIndexOfId));
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            // Null means no row with that id, so callers must handle a null result.
            return _result;
         }
      }, continuation);
   }

   @Override
   public Object deleteFiles(final FileEntity[] entities, Continuation continuation) {
      // The true flag makes Room run the Callable inside its transaction context, so no other
      // write interleaves with the batch.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Integer call() {
            // The explicit transaction makes the whole array one unit: if one delete throws, none
            // of the earlier deletes persist.
            FileDao.this.database.beginTransaction();

            int count;
            try {
               // Runs the DELETE once per entity and sums the affected-row counts; entities with
               // ids absent from the table add 0, and an empty array returns 0.
               count = FileDao.this.deleteAdapter.handleMultiple(entities);
               // Marks success only after every delete ran; without this call endTransaction rolls
               // everything back.
               FileDao.this.database.setTransactionSuccessful();
            } finally {
               // Ends the transaction on both paths, committing only if setTransactionSuccessful
               // was reached.
               FileDao.this.database.endTransaction();
            }

            return count;
         }
      }, continuation);
   }

   @Override
   public Object insertFile(final FileEntity value, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Long call() {
            FileDao.this.database.beginTransaction();

            long rowId;
            try {
               // insertAndReturnId runs the INSERT OR REPLACE and returns the row id from the
               // insert; for an entity with id 0 this is the id SQLite chose, which callers can
               // copy back into the entity.
               rowId = FileDao.this.insertionAdapter.insertAndReturnId(value);
               FileDao.this.database.setTransactionSuccessful();
            } finally {
               FileDao.this.database.endTransaction();
            }

            return rowId;
         }
      }, continuation);
   }

   @Override
   public List getFileList() {
      RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM file_table WHERE recycle_time != 0", 0);
      // Room's check that this blocking read is not made from inside a suspending transaction's
      // context; it throws instead of risking a deadlock.
      this.database.assertNotSuspendingTransaction();
      // A blocking read; Room's query path may refuse it on the main thread unless main-thread
      // queries are allowed on the database.
      Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);

      List files;
      try {
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
         int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
         int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
         int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
         int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
         int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
         int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
         int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
         int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
         int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         List _result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = cursor.getString(_cursorIndexOfName);
            }

            String _tmpPath;
            if (cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = cursor.getString(_cursorIndexOfPath);
            }

            String _tmpHideName;
            if (cursor.isNull(_cursorIndexOfHideName)) {
               _tmpHideName = null;
            } else {
               _tmpHideName = cursor.getString(_cursorIndexOfHideName);
            }

            long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
            String _tmpMimeType;
            if (cursor.isNull(_cursorIndexOfMimeType)) {
               _tmpMimeType = null;
            } else {
               _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
            }

            long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
            long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
            int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
            int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
            boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
            long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
            FileEntity _item = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
            _item.setId(cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }

         files = _result;
      } finally {
         cursor.close();
         sqlQuery.release();
      }

      return files;
   }

   @Override
   public Object findFileByPath(String path, Continuation continuation) {
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM file_table WHERE hide_name=?", 1);
      // A null argument is bound as NULL, and hide_name = NULL is never true in SQL, so the result
      // is then null even if rows have a NULL hide_name.
      if (path == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, path);
      }

      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final FileEntity call() {
            FileEntity _result = null;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               if (cursor.moveToFirst()) {
                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  _result = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _result.setId(cursor.getLong(_cursorIndexOfId));
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object clearFiles(Continuation continuation) {
      // No arguments are bound, so the query is created with zero placeholders.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM file_table", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _item = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _item.setId(cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }

               files = _result;
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return files;
         }
      }, continuation);
   }

   @Override
   public LiveData observeFilesByParent(long parentId, int limit, int offset, String userId) {
      // The BackupBean conditions sit in the ON clause, so a file with no matching backup row is
      // still returned with NULL backup columns. The aliases keep state and driveId from clashing
      // with file_table's column names in the cursor.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE parent_id = ? AND recycle_time = 0 LIMIT ? OFFSET ? ", 4);
      // A null userId is bound as NULL; bb.userId = NULL is never true, so no backup row joins and
      // every item gets empty backup details.
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      sqlQuery.bindLong(2, parentId);
      sqlQuery.bindLong(3, limit);
      sqlQuery.bindLong(4, offset);
      // Room reruns the Callable when either listed table is invalidated and only while the
      // LiveData has active observers; false means the read runs outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // These two indexes come from the aliases in the SELECT list and exist only in the
               // joined queries.
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  // For a file without a joined backup row the state column is NULL and is read
                  // with getInt without a null test; Android's SQLite cursor yields 0 for it.
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  // Each item wraps the mapped entity with the joined backup state and drive id;
                  // drive id is null when no backup row matched.
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               // Only the cursor is closed here; the query stays acquired for the next rerun and
               // is released in finalize.
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public Object queryFileIds(int[] fileType, long parentId, int limit, int offset, Continuation continuation) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * from file_table WHERE file_type IN (");
      int _inputSize = fileType.length;
      // One placeholder per array element is appended inside IN ( ). An empty array produces IN
      // (), which SQLite accepts and which matches no row; a null array throws
      // NullPointerException at the length read.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND parent_id = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND recycle_time = 0 LIMIT ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OFFSET ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ");
      String _sql = _stringBuilder.toString();
      // The three fixed placeholders follow the type list. For fileType {1, 3}: the types go to
      // indexes 1 and 2, parentId to 3, limit to 4 and offset to 5, so _argCount is 5.
      int _argCount = _inputSize + 3;
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (int type : fileType) {
         sqlQuery.bindLong(_argIndex, type);
         ++_argIndex;
      }

      // Index positions are computed from the array size rather than from _argIndex; both give the
      // slot right after the last type.
      sqlQuery.bindLong(_inputSize + 1, parentId);
      sqlQuery.bindLong(_inputSize + 2, limit);
      // Offset is the last placeholder, so it always takes _argCount.
      sqlQuery.bindLong(_argCount, offset);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _item = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _item.setId(cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }

               files = _result;
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return files;
         }
      }, continuation);
   }

   @Override
   public LiveData observeFileIds(int[] fileType, long parentId, int limit, int offset, String userId) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE file_type IN (");
      int _inputSize = fileType.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND parent_id = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND recycle_time = 0 LIMIT ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OFFSET ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ");
      String _sql = _stringBuilder.toString();
      // Four fixed placeholders surround the type list, with the user id first. For fileType {5}:
      // userId goes to 1, type 5 to 2, parentId to 3, limit to 4 and offset to 5.
      int _argCount = _inputSize + 4;
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (userId == null) {
         sqlQuery.bindNull(_argIndex);
      } else {
         sqlQuery.bindString(_argIndex, userId);
      }

      // The user id occupies index 1, so the type values start at index 2.
      ++_argIndex;
      for (int type : fileType) {
         sqlQuery.bindLong(_argIndex, type);
         ++_argIndex;
      }

      // The fixed indexes are shifted by one compared with queryFileIds because of the leading
      // user-id placeholder.
      sqlQuery.bindLong(_inputSize + 2, parentId);
      sqlQuery.bindLong(_inputSize + 3, limit);
      sqlQuery.bindLong(_argCount, offset);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public Object countAllFiles(Continuation continuation) {
      // The subquery finds the maximum; the outer query then selects last_update from any row
      // holding that value, so several matching rows all carry the same number. With no qualifying
      // rows MAX is NULL, last_update = NULL matches nothing, and the cursor is empty.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE recycle_time = 0 AND is_download = true)", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final Long call() {
            Long result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               // The null test covers both an empty cursor and a NULL value; either gives a null
               // Long instead of 0.
               if (cursor.moveToFirst() && !cursor.isNull(0)) {
                  result = cursor.getLong(0);
               } else {
                  result = null;
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updateFiles(final FileEntity[] entities, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Integer call() {
            FileDao.this.database.beginTransaction();

            int count;
            try {
               // Sums the per-entity update counts; an entity whose id has no row contributes 0,
               // so a result smaller than the array length means some ids were absent.
               count = FileDao.this.updateAdapter.handleMultiple(entities);
               FileDao.this.database.setTransactionSuccessful();
            } finally {
               FileDao.this.database.endTransaction();
            }

            return count;
         }
      }, continuation);
   }

   @Override
   public LiveData observeFileByPath(String userId) {
      // ORDER BY recycle_time DESC puts the largest recycle_time first; rows with equal values
      // come in SQLite's order.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE  recycle_time != 0 ORDER BY recycle_time DESC", 1);
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public LiveData observeFilesByDir(long parentId, int limit, int offset, String userId) {
      // Placeholder order is userId, parentId, limit, offset, matching the four binds that follow.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE parent_id = ? AND recycle_time = 0 LIMIT ? OFFSET ? ", 4);
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      sqlQuery.bindLong(2, parentId);
      sqlQuery.bindLong(3, limit);
      sqlQuery.bindLong(4, offset);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public Object queryFilesByType(int[] fileType, int limit, int offset, String userId, Continuation continuation) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE file_type IN (");
      int _inputSize = fileType.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND recycle_time = 0 LIMIT ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OFFSET ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ");
      String _sql = _stringBuilder.toString();
      // With no parent filter there are three fixed placeholders. For fileType {2, 4}: userId is
      // 1, types 2 and 3, limit 4 and offset 5, so _argCount is 5.
      int _argCount = _inputSize + 3;
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (userId == null) {
         sqlQuery.bindNull(_argIndex);
      } else {
         sqlQuery.bindString(_argIndex, userId);
      }

      ++_argIndex;
      for (int type : fileType) {
         sqlQuery.bindLong(_argIndex, type);
         ++_argIndex;
      }

      // Limit takes the slot right after the last type, and offset takes the final one.
      sqlQuery.bindLong(_inputSize + 2, limit);
      sqlQuery.bindLong(_argCount, offset);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return files;
         }
      }, continuation);
   }

   @Override
   public LiveData observeFilesByType(int[] fileType, int limit, int offset, String userId) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE file_type IN (");
      int _inputSize = fileType.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND recycle_time = 0 LIMIT ");
      _stringBuilder.append("?");
      _stringBuilder.append(" OFFSET ");
      _stringBuilder.append("?");
      _stringBuilder.append(" ");
      String _sql = _stringBuilder.toString();
      // Same layout as the suspending version: userId, then the types, then limit and offset.
      int _argCount = _inputSize + 3;
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (userId == null) {
         sqlQuery.bindNull(_argIndex);
      } else {
         sqlQuery.bindString(_argIndex, userId);
      }

      ++_argIndex;
      for (int type : fileType) {
         sqlQuery.bindLong(_argIndex, type);
         ++_argIndex;
      }

      sqlQuery.bindLong(_inputSize + 2, limit);
      sqlQuery.bindLong(_argCount, offset);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public LiveData observeFilesByCategory(int limit, int offset, String userId) {
      // Three placeholders: userId, limit, offset; LIMIT and OFFSET apply to the joined result.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId from file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE is_download = 1 AND recycle_time = 0 LIMIT ? OFFSET ? ", 3);
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      sqlQuery.bindLong(2, limit);
      sqlQuery.bindLong(3, offset);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table", "BackupBean"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  FileSyncModel item = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
                  _result.add(item);
               }

               files = _result;
            } finally {
               cursor.close();
            }

            return files;
         }
      });
   }

   @Override
   public Object restoreFiles(final FileEntity[] entities, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Unit call() {
            FileDao.this.database.beginTransaction();

            try {
               // Runs the insert once per entity; an entity whose id already exists replaces that
               // row, and one with id 0 gets a new id that is not reported back.
               FileDao.this.insertionAdapter.insert(entities);
               FileDao.this.database.setTransactionSuccessful();
               // Returning inside try still runs the finally block, so endTransaction commits
               // after setTransactionSuccessful.
               return Unit.INSTANCE;
            } finally {
               FileDao.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public LiveData getDownloadFileCount(boolean isDownload) {
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM file_table WHERE is_download = ? AND recycle_time = 0", 1);
      sqlQuery.bindLong(1, isDownload ? 1L : 0L);
      // BackupBean is not listed because this query does not read it.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final Integer call() {
            Integer result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               // COUNT yields one row, so the first column holds the count; 0 covers a cursor with
               // no rows.
               if (cursor.moveToFirst()) {
                  result = cursor.getInt(0);
               } else {
                  result = 0;
               }
            } finally {
               cursor.close();
            }

            return result;
         }
      });
   }

   @Override
   public Object getFileById(int type, Continuation continuation) {
      // Same shape as countAllFiles but restricted to one file_type and to is_download = false; an
      // empty match leaves MAX NULL and the cursor empty.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT last_update from file_table WHERE last_update = (SELECT MAX(last_update) FROM file_table WHERE file_type = ? AND recycle_time = 0 AND is_download = false)", 1);
      sqlQuery.bindLong(1, type);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final Long call() {
            Long result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               // Null is returned both for an empty cursor and a NULL value, so callers see no
               // timestamp rather than 0.
               if (cursor.moveToFirst() && !cursor.isNull(0)) {
                  result = cursor.getLong(0);
               } else {
                  result = null;
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public LiveData observeFilesByIds(int[] fileType) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT COUNT(id) FROM file_table WHERE file_type IN (");
      int _inputSize = fileType.length;
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND recycle_time = 0");
      String _sql = _stringBuilder.toString();
      // Only the type values are placeholders, so the argument count equals the array length; an
      // empty array gives IN () and a count of 0.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;
      for (int type : fileType) {
         sqlQuery.bindLong(_argIndex, type);
         ++_argIndex;
      }

      return this.database.getInvalidationTracker().createLiveData(new String[]{"file_table"}, false, new Callable() {
         @Override
         protected void finalize() {
            sqlQuery.release();
         }

         @Override
         public final Integer call() {
            Integer result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               if (cursor.moveToFirst()) {
                  result = cursor.getInt(0);
               } else {
                  result = 0;
               }
            } finally {
               cursor.close();
            }

            return result;
         }
      });
   }

   @Override
   public Object countFilesByType(int type, Continuation continuation) {
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT count(*) from file_table WHERE file_type = ? AND recycle_time = 0 AND is_download = false", 1);
      sqlQuery.bindLong(1, type);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final Integer call() {
            Integer result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               if (cursor.moveToFirst()) {
                  result = cursor.getInt(0);
               } else {
                  result = 0;
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object findFileSyncModelById(long id, String userId, Continuation continuation) {
      // The WHERE clause names ft.id so the id refers to file_table, not to any BackupBean column.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ft.*, bb.state AS backupState, bb.driveId AS backupDriveId FROM file_table ft LEFT JOIN BackupBean bb ON ft.id = bb.fileId AND bb.fileType=0 AND bb.userId=? WHERE ft.id = ?", 2);
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      sqlQuery.bindLong(2, id);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final FileSyncModel call() {
            FileSyncModel _result = null;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int _cursorIndexOfBackupState = CursorUtil.getColumnIndexOrThrow(cursor, "backupState");
               int _cursorIndexOfBackupDriveId = CursorUtil.getColumnIndexOrThrow(cursor, "backupDriveId");
               // Only the first joined row is mapped; if several backup rows matched the user, the
               // rest are ignored.
               if (cursor.moveToFirst()) {
                  int _tmpState = cursor.getInt(_cursorIndexOfBackupState);
                  String _tmpDriveId;
                  if (cursor.isNull(_cursorIndexOfBackupDriveId)) {
                     _tmpDriveId = null;
                  } else {
                     _tmpDriveId = cursor.getString(_cursorIndexOfBackupDriveId);
                  }

                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _tmpFileEntity = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _tmpFileEntity.setId(cursor.getLong(_cursorIndexOfId));
                  _result = new FileSyncModel(_tmpFileEntity, _tmpState, _tmpDriveId);
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object loadFilesByParent(long parentId, int limit, int offset, Continuation continuation) {
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * from file_table WHERE parent_id = ? AND recycle_time = 0 LIMIT ? OFFSET ? ", 3);
      sqlQuery.bindLong(1, parentId);
      sqlQuery.bindLong(2, limit);
      sqlQuery.bindLong(3, offset);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final List call() {
            List files;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int _cursorIndexOfHideName = CursorUtil.getColumnIndexOrThrow(cursor, "hide_name");
               int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
               int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
               int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "last_update");
               int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
               int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
               int _cursorIndexOfSourceFrom = CursorUtil.getColumnIndexOrThrow(cursor, "source_from");
               int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(cursor, "is_download");
               int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(cursor, "recycle_time");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               List _result = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String _tmpName;
                  if (cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpPath;
                  if (cursor.isNull(_cursorIndexOfPath)) {
                     _tmpPath = null;
                  } else {
                     _tmpPath = cursor.getString(_cursorIndexOfPath);
                  }

                  String _tmpHideName;
                  if (cursor.isNull(_cursorIndexOfHideName)) {
                     _tmpHideName = null;
                  } else {
                     _tmpHideName = cursor.getString(_cursorIndexOfHideName);
                  }

                  long _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                  String _tmpMimeType;
                  if (cursor.isNull(_cursorIndexOfMimeType)) {
                     _tmpMimeType = null;
                  } else {
                     _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
                  }

                  long _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
                  long _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
                  int _tmpFileType = cursor.getInt(_cursorIndexOfFileType);
                  int _tmpSourceFrom = cursor.getInt(_cursorIndexOfSourceFrom);
                  boolean _tmpIsDownload = cursor.getInt(_cursorIndexOfIsDownload) != 0;
                  long _tmpRecycleTime = cursor.getLong(_cursorIndexOfRecycleTime);
                  FileEntity _item = new FileEntity(_tmpName, _tmpPath, _tmpHideName, _tmpParentId, _tmpMimeType, _tmpLastUpdate, _tmpFileSize, _tmpFileType, _tmpSourceFrom, _tmpIsDownload, _tmpRecycleTime);
                  _item.setId(cursor.getLong(_cursorIndexOfId));
                  _result.add(_item);
               }

               files = _result;
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return files;
         }
      }, continuation);
   }

   @Override
   public Object countDownloadedFiles(Continuation continuation) {
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT count(*) from file_table WHERE recycle_time = 0 AND is_download = true", 0);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
         @Override
         public final Integer call() {
            Integer result;
            Cursor cursor = DBUtil.query(FileDao.this.database, sqlQuery, false, null);

            try {
               if (cursor.moveToFirst()) {
                  result = cursor.getInt(0);
               } else {
                  result = 0;
               }
            } finally {
               cursor.close();
               sqlQuery.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public int getFileCount() {
      // No recycle_time or is_download filter applies, unlike most counts here.
      RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM file_table WHERE file_type != 0", 0);
      // Blocking read guarded by Room's check against use from a suspending transaction's context.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, sqlQuery, false, null);

      int result;
      try {
         if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
         } else {
            result = 0;
         }
      } finally {
         cursor.close();
         sqlQuery.release();
      }

      return result;
   }
}
