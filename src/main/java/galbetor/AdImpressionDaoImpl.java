/*
 * Room data access for the AdImpressionInfo table: a single insert, a batch update and a read of
 * every row. Two statement adapters are built once in the constructor, and each binds an entity's
 * fields to the numbered placeholders of its SQL. Both write methods run their adapter inside a
 * database transaction that commits only if the adapter call returns normally. getAll maps each
 * cursor row back to a new entity, finding columns by name.
 */
package galbetor;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AdImpressionDaoImpl implements AdEventDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter insertionAdapter;
   private final EntityDeletionOrUpdateAdapter deletionAdapter;

   public AdImpressionDaoImpl(RoomDatabase database1) {
      this.database = database1;
      // Placeholders 1 to 8 follow the column list of the INSERT below, so bind order and query
      // text must change together; null strings are bound as SQL NULL explicitly.
      this.insertionAdapter = new EntityInsertionAdapter<AdImpressionInfo>(database1) {
         @Override
         public void bind(SupportSQLiteStatement statement, AdImpressionInfo entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getChainId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getChainId());
            }

            statement.bindLong(3, entity.getAdFormat());
            if (entity.getPlacementId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPlacementId());
            }

            statement.bindLong(5, entity.getPlatformId());
            if (entity.getUnitId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUnitId());
            }

            statement.bindDouble(7, entity.getValue());
            statement.bindLong(8, entity.getTimestamp());
         }

         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, which an INTEGER PRIMARY KEY column
            // replaces with a new rowid; OR ABORT makes a constraint violation fail the statement
            // with an exception.
            return "INSERT OR ABORT INTO `AdImpressionInfo` (`id`,`chain_id`,`ad_format`,`placement_id`,`platform_id`,`unit_id`,`value`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }
      };
      // Issues an UPDATE: placeholders 1 to 8 set every column and placeholder 9 binds the same id
      // again for the WHERE clause, so each row is matched by its current id.
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AdImpressionInfo>(database1) {
         @Override
         public void bind(SupportSQLiteStatement statement, AdImpressionInfo entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getChainId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getChainId());
            }

            statement.bindLong(3, entity.getAdFormat());
            if (entity.getPlacementId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPlacementId());
            }

            statement.bindLong(5, entity.getPlatformId());
            if (entity.getUnitId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUnitId());
            }

            statement.bindDouble(7, entity.getValue());
            statement.bindLong(8, entity.getTimestamp());
            statement.bindLong(9, entity.getId());
         }

         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `AdImpressionInfo` SET `id` = ?,`chain_id` = ?,`ad_format` = ?,`placement_id` = ?,`platform_id` = ?,`unit_id` = ?,`value` = ?,`timestamp` = ? WHERE `id` = ?";
         }
      };
   }

   /**
    * Updates all given rows in one transaction and returns the total count of changed rows; an
    * entity whose id matches no row adds 0, and if any statement throws, the whole batch is rolled
    * back.
    */
   @Override
   public int updatePrices(Set<AdImpressionInfo> entities) {
      // Room's guard against running this blocking call inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int handled;
      try {
         handled = this.deletionAdapter.handleMultiple(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return handled;
   }

   @Override
   public void insert(AdImpressionInfo event) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      // endTransaction rolls back unless setTransactionSuccessful ran first, which is the case
      // when insert throws.
      try {
         this.insertionAdapter.insert(event);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<AdImpressionInfo> getAll() {
      // The query takes no bind arguments, hence 0; the pooled query object is released in finally
      // together with the cursor.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AdImpressionInfo", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      List<AdImpressionInfo> result;
      try {
         // Column positions are looked up by name once per query, and a missing column throws
         // instead of reading a wrong index.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int chainIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chain_id");
         int adFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_format");
         int placementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placement_id");
         int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform_id");
         int unitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_id");
         int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
         int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
         // Sized to the row count; an empty table yields an empty list.
         List<AdImpressionInfo> items = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            AdImpressionInfo item = new AdImpressionInfo();
            item.setId(cursor.getLong(idIndex));
            item.setChainId(cursor.getString(chainIdIndex));
            item.setAdFormat(cursor.getInt(adFormatIndex));
            item.setPlacementId(cursor.getString(placementIdIndex));
            item.setPlatformId(cursor.getInt(platformIdIndex));
            item.setUnitId(cursor.getString(unitIdIndex));
            item.setValue(cursor.getDouble(valueIndex));
            item.setTimestamp(cursor.getLong(timestampIndex));
            items.add(item);
         }
         result = items;
      } finally {
         cursor.close();
         query.release();
      }
      return result;
   }
}
