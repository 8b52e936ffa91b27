/*
 * Entry subclass that carries one immutable int value.
 */
package galbetor;

final class IntHolder extends Entry {
   public final int value;

   public IntHolder(int value) {
      this.value = value;
   }
}
