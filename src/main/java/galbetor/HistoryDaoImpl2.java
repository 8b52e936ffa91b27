/*
 * Room data access for history_table, whose rows hold url, title and time_stamp. The constructor
 * builds the statement adapters once per database. Each method takes a Kotlin Continuation and
 * passes a Callable to CoroutinesRoom.execute, which runs it on Room's executors and resumes the
 * coroutine with the result. Reads return every row, newest first. Writes run inside a database
 * transaction that commits only if the statement finishes without throwing.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class HistoryDaoImpl2 implements HistoryDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<HistoryEntity2> insertAdapter;
   private final EntityDeletionOrUpdateAdapter<HistoryEntity2> deleteAdapter;
   private final EntityDeletionOrUpdateAdapter<HistoryEntity2> updateAdapter;
   private final SharedSQLiteStatement deleteAllStatement;
   private final SharedSQLiteStatement updateStatement;

   /**
    * Returns an immutable empty list, so this DAO reports no extra classes.
    */
   public static List<Class<?>> getDependencies() {
      return Collections.emptyList();
   }

   public HistoryDaoImpl2(RoomDatabase __db) {
      this.database = __db;
      // The adapter turns createQuery into a compiled statement that is reused across inserts, and
      // bind fills it for each entity.
      this.insertAdapter = new EntityInsertionAdapter<HistoryEntity2>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE replaces a row that clashes with an existing key instead of
            // failing.
            return "INSERT OR REPLACE INTO `history_table` (`url`,`title`,`time_stamp`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, HistoryEntity2 entity) {
            // Placeholders are numbered from 1, and a null url or title is bound with bindNull so
            // the column gets SQL NULL.
            if (entity.getUrl() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUrl());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getTitle());
            }

            // The time stamp is a primitive long, so it is always bound with no null check.
            statement.bindLong(3, entity.getTimeStamp());
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryEntity2>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `history_table` WHERE `url` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, HistoryEntity2 entity) {
            if (entity.getUrl() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUrl());
            }

         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryEntity2>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation stop this statement.
            return "UPDATE OR ABORT `history_table` SET `url` = ?,`title` = ?,`time_stamp` = ? WHERE `url` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, HistoryEntity2 entity) {
            if (entity.getUrl() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUrl());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getTitle());
            }

            statement.bindLong(3, entity.getTimeStamp());
            // The entity's url fills both the SET and the WHERE slot, so this adapter matches rows
            // by their current url and cannot change a row's url.
            if (entity.getUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getUrl());
            }

         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // No WHERE clause, so every history row is removed.
            return "DELETE FROM history_table";
         }
      };
      this.updateStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE history_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
         }
      };
   }

   @Override
   public Object getAllHistory(Continuation<? super List<HistoryEntity2>> continuation) {
      // The 0 argument count matches the placeholder-free query. The query object is pooled and is
      // released in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY time_stamp DESC", 0);
      // The signal lets cancelling the coroutine cancel the running query.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // false runs the read outside a transaction.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<HistoryEntity2>>() {
         @Override
         public List<HistoryEntity2> call() throws Exception {
            // false asks for the cursor to be read directly rather than copied first, and the null
            // argument passes no cancellation signal to this query.
            Cursor _cursor = DBUtil.query(HistoryDaoImpl2.this.database, _statement, false, null);
            List<HistoryEntity2> result;
            try {
               // Columns are looked up by name once per call, and a missing column throws instead
               // of returning -1.
               int urlColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
               // The list is sized to the row count, so an empty table yields an empty list, not
               // null.
               result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  // Nullable text columns keep their null rather than being read as strings.
                  String url = _cursor.isNull(urlColumnIndex) ? null : _cursor.getString(urlColumnIndex);
                  String title = _cursor.isNull(titleColumnIndex) ? null : _cursor.getString(titleColumnIndex);
                  long timeStamp = _cursor.getLong(timestampColumnIndex);
                  result.add(new HistoryEntity2(url, title, timeStamp));
               }
            } finally {
               // Closing the cursor and releasing the pooled query happen even when mapping a row
               // throws.
               _cursor.close();
               _statement.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteAllHistory(Continuation<? super Unit> continuation) {
      // true runs the delete on Room's transaction path, and no cancellation signal is passed.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is compiled once, and every acquire is paired with the release
            // in the finally block.
            SupportSQLiteStatement _stmt = HistoryDaoImpl2.this.deleteAllStatement.acquire();
            HistoryDaoImpl2.this.database.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
               // delete back.
               HistoryDaoImpl2.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               HistoryDaoImpl2.this.database.endTransaction();
               // The statement is released only after the transaction ends, so it can be reused by
               // the next call.
               HistoryDaoImpl2.this.deleteAllStatement.release(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object insertHistory(final HistoryEntity2 entity, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            HistoryDaoImpl2.this.database.beginTransaction();

            try {
               // Returns the SQLite row id of the inserted row, boxed as the Long result of the
               // coroutine.
               long insertedId = HistoryDaoImpl2.this.insertAdapter.insertAndReturnId(entity);
               HistoryDaoImpl2.this.database.setTransactionSuccessful();
               return insertedId;
            } finally {
               HistoryDaoImpl2.this.database.endTransaction();
            }
         }
      }, continuation);
   }
}
