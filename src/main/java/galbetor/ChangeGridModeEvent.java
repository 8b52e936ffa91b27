/*
 * An immutable value object carrying a single grid-mode flag, with equality, hashing and toString
 * all derived from that flag.
 */
package galbetor;

public final class ChangeGridModeEvent {
   private final boolean isGrid;

   public ChangeGridModeEvent(boolean isGrid) {
      this.isGrid = isGrid;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once; otherwise two events are equal only when both are this type
      // and carry the same flag, so new ChangeGridModeEvent(true) equals another new
      // ChangeGridModeEvent(true).
      if (this != other) {
         if (other instanceof ChangeGridModeEvent) {
            ChangeGridModeEvent event = (ChangeGridModeEvent) other;
            if (this.isGrid == event.isGrid) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.isGrid);
   }

   public final boolean isGrid() {
      return this.isGrid;
   }

   @Override
   public String toString() {
      return "ChangeGridModeEvent(isGrid=" + this.isGrid + ')';
   }
}
