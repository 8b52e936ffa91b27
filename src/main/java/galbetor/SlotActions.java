/*
 * Static hooks for a slot being added, updated or removed; their bodies do no work.
 */
package galbetor;

public class SlotActions {
  public static void onSlotUpdated(int slot) {
  }

  public static void onSlotRemoved(int slot) {
  }

  public static void onSlotAdded(int slot) {
  }
}
