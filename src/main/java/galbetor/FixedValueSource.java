/*
 * Counter whose count always returns the constructor's value and whose reset does nothing.
 */
package galbetor;

final class FixedValueSource implements Counter {
   private final int value;

   public FixedValueSource(int value) {
      this.value = value;
   }

   @Override
   public void reset() {
   }

   @Override
   public int count() {
      return this.value;
   }
}
