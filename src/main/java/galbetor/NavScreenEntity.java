/*
 * Room row of nav_screen_table holding a url, a title and an int state, with an id that Room
 * generates. Equality and hashing use url, title and state but not id, so two rows with different
 * ids and the same content compare equal.
 */
package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(
   tableName = "nav_screen_table"
)
public final class NavScreenEntity implements LinkInfo {
   @PrimaryKey(
      autoGenerate = true
   )
   private long id;
   private String url;
   private String title;
   @ColumnInfo(
      name = "state"
   )
   private int state;

   public NavScreenEntity() {
      // Mask 7 sets bits 1, 2 and 4, so this yields url "", title "" and state 0.
      this((String)null, (String)null, 0, 7, (n80)null);
   }

   public NavScreenEntity(String url, String title, int state) {
      yl1.OooO0o(url, "url");
      yl1.OooO0o(title, "title");
      this.url = url;
      this.title = title;
      this.state = state;
   }

   // Default-argument constructor: each bit of mask selects the default for one parameter.
   public NavScreenEntity(String url, String title, int state, int mask, n80 marker) {
      this((mask & 1) != 0 ? "" : url, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? 0 : state);
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final int getState() {
      return this.state;
   }

   public final void setState(int state) {
      this.state = state;
   }

   /**
    * url, title and state all feed hashCode and all have setters, so changing one while the entity
    * sits in a hash-based collection makes it unfindable there.
    */
   public void setUrl(String url) {
      yl1.OooO0o(url, "<set-?>");
      this.url = url;
   }

   public void setTitle(String title) {
      yl1.OooO0o(title, "<set-?>");
      this.title = title;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavScreenEntity)) {
         return false;
      } else {
         NavScreenEntity entity = (NavScreenEntity)other;
         if (!yl1.OooO00o(this.getUrl(), entity.getUrl())) {
            return false;
         } else if (!yl1.OooO00o(this.getTitle(), entity.getTitle())) {
            return false;
         } else {
            return this.state == entity.state;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: url "a" (hash 97), title "" (hash 0) and state 2 give (97*31+0)*31+2 = 93219.
      return (this.getUrl().hashCode() * 31 + this.getTitle().hashCode()) * 31 + this.state;
   }

   @Override
   public String toString() {
      return "NavScreenEntity(url=" + this.getUrl() + ", title=" + this.getTitle() + ", state=" + this.state + ')';
   }
}
