/*
 * Immutable Room row that pairs a RecycleItem with an int backup state and an optional drive id.
 * Each value is exposed under two getter names, and equals, hashCode and toString are built from
 * all three fields.
 */
package galbetor;

import androidx.room.Embedded;
import kotlin.jvm.internal.Intrinsics;

public final class RecycleSyncModel {
   @Embedded
   private final RecycleItem recycleItem;
   private final int backupState;
   private final String backupDriveId;

   public final RecycleItem getRecycleItem() {
      return this.recycleItem;
   }

   public final int getBackupState() {
      return this.backupState;
   }

   public final String getBackupDriveId() {
      return this.backupDriveId;
   }

   /** The names the recycle manager reads: item, state and driveId. */
   public final RecycleItem getItem() {
      return this.recycleItem;
   }

   public final int getState() {
      return this.backupState;
   }

   public final String getDriveId() {
      return this.backupDriveId;
   }

   /**
    * The recycleItem argument must be non-null or the check throws, while backupDriveId may be
    * null.
    */
   public RecycleSyncModel(RecycleItem recycleItem, int backupState, String backupDriveId) {
      Intrinsics.checkNotNullParameter(recycleItem, "recycleItem");
      this.recycleItem = recycleItem;
      this.backupState = backupState;
      this.backupDriveId = backupDriveId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RecycleSyncModel)) {
         return false;
      } else {
         RecycleSyncModel model = (RecycleSyncModel)other;
         // Equality needs the same item, the same state and a drive id that matches under
         // null-safe comparison.
         if (!Intrinsics.areEqual(this.recycleItem, model.recycleItem)) {
            return false;
         } else if (this.backupState != model.backupState) {
            return false;
         } else {
            return Intrinsics.areEqual(this.backupDriveId, model.backupDriveId);
         }
      }
   }

   @Override
   public int hashCode() {
      // The item is never null here because the constructor rejects null, so calling hashCode on
      // it cannot fail; for example, item hash 1, state 2 and a null drive id give (1*31+2)*31+0 =
      // 1023.
      int result = (this.recycleItem.hashCode() * 31 + this.backupState) * 31;
      String driveId = this.backupDriveId;
      return result + (driveId == null ? 0 : driveId.hashCode());
   }

   @Override
   public String toString() {
      return "RecycleSyncModel(recycleItem=" + this.recycleItem + ", backupState=" + this.backupState + ", backupDriveId=" + this.backupDriveId + ')';
   }
}
