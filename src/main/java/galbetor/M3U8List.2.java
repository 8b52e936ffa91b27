/*
 * Immutable value pairing a playlist URL with its list of M3u8Resolution entries. Equality,
 * hashing and toString are all derived from both fields. Only the resolution list has a getter.
 */
package galbetor;

import java.util.List;

public final class M3U8List {
   private final String listUrl;
   private final List<M3u8Resolution> m3u8Plays;

   public M3U8List(String listUrl, List<M3u8Resolution> m3u8Plays) {
      Intrinsics.checkNotNullParameter(listUrl, "listUrl");
      Intrinsics.checkNotNullParameter(m3u8Plays, "m3u8Plays");
      super();
      this.listUrl = listUrl;
      this.m3u8Plays = m3u8Plays;
   }

   public final List<M3u8Resolution> getM3u8Plays() {
      return this.m3u8Plays;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof M3U8List)) {
         return false;
      } else {
         M3U8List that = (M3U8List)other;
         // Intrinsics.areEqual compares with equals, so two lists holding equal elements in the
         // same order count as equal.
         if (!Intrinsics.areEqual(this.listUrl, that.listUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.m3u8Plays, that.m3u8Plays)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.listUrl.hashCode();
      // Combines the two hashes as 31 × urlHash + listHash, so hashes 1 and 2 give 33; using both
      // fields keeps hashing consistent with equals.
      return result * 31 + this.m3u8Plays.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("M3U8List(listUrl=").append(this.listUrl).append(", m3u8Plays=").append(this.m3u8Plays).append(')').toString();
   }
}
