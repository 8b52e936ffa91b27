/*
 * Wraps one object, passed through Preconditions.checkNotNull, as a Recyclable: get returns it,
 * getSize reports 1, and recycle does nothing.
 */
package galbetor;

public abstract class ObjectResource implements Recyclable {
   protected final Object value;

   public ObjectResource(Object obj) {
      this.value = Preconditions.checkNotNull(obj);
   }

   @Override
   public Class getElementClass() {
      return this.value.getClass();
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public void recycle() {
   }
}
