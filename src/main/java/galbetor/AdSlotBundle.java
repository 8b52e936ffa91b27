package galbetor;

public final class AdSlotBundle implements AdSlotSpec {
   private final Object thirdSlot;
   private final TriFunction firstSlot;
   private final TriFunction secondSlot;
   private final TriFunction value;

   public AdSlotBundle(Object thirdSlot, TriFunction firstSlot, TriFunction secondSlot, TriFunction value) {
      this.thirdSlot = thirdSlot;
      this.firstSlot = firstSlot;
      this.secondSlot = secondSlot;
      this.value = value;
   }

   /**
    * Getters do not follow constructor order. getFirst returns the fourth argument, getThird the
    * second, and getValue the first.
    */
   @Override
   public TriFunction getFirst() {
      return this.value;
   }

   @Override
   public TriFunction getSecond() {
      return this.secondSlot;
   }

   @Override
   public TriFunction getThird() {
      return this.firstSlot;
   }

   @Override
   public Object getValue() {
      return this.thirdSlot;
   }
}
