/*
 * Room row of search_key_table keyed by the search text, so one row exists per distinct key, with
 * a stamp in the time_stamp column. Equality and hashing use both the key and the stamp.
 */
package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(
   tableName = "search_key_table"
)
public final class SearchKeyEntity {
   @PrimaryKey
   private final String searchKey;
   /**
    * The SQL default applies only to inserts that omit the column, and this class always supplies
    * a long value.
    */
   @ColumnInfo(
      defaultValue = "CURRENT_TIMESTAMP",
      name = "time_stamp"
   )
   private final long timeStamp;

   public SearchKeyEntity() {
      // Mask 3 sets bits 1 and 2, giving key "" and the current System.currentTimeMillis value as
      // the stamp.
      this((String)null, 0L, 3, (n80)null);
   }

   public SearchKeyEntity(String searchKey, long timeStamp) {
      yl1.OooO0o(searchKey, "searchKey");
      this.searchKey = searchKey;
      this.timeStamp = timeStamp;
   }

   // Default-argument constructor: each bit of mask selects the default for one parameter.
   public SearchKeyEntity(String searchKey, long timeStamp, int mask, n80 marker) {
      this((mask & 1) != 0 ? "" : searchKey, (mask & 2) != 0 ? System.currentTimeMillis() : timeStamp);
   }

   public final String getSearchKey() {
      return this.searchKey;
   }

   public final long getTimeStamp() {
      return this.timeStamp;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchKeyEntity)) {
         return false;
      } else {
         SearchKeyEntity entity = (SearchKeyEntity)other;
         if (!yl1.OooO00o(this.searchKey, entity.searchKey)) {
            return false;
         } else {
            return this.timeStamp == entity.timeStamp;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: key "a" (hash 97) and stamp 5 give 97*31+5 = 3012.
      return this.searchKey.hashCode() * 31 + Long.hashCode(this.timeStamp);
   }

   @Override
   public String toString() {
      return "SearchKeyEntity(searchKey=" + this.searchKey + ", timeStamp=" + this.timeStamp + ')';
   }
}
