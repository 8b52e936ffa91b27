/*
 * An Activatable with no controller, whose only state is the active flag fixed at construction;
 * toString shows Active or New.
 */
package galbetor;

final class EmptyState implements Activatable {
   private final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public ContextHolder getController() {
      return null;
   }

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   public String toString() {
      return "Empty{" + (this.isActive() ? "Active" : "New") + '}';
   }
}
