/*
 * ThreadLocal whose first get on a thread, or first get after a remove, calls the supplier, so
 * each thread holds its own value.
 */
package galbetor;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
   public final Supplier supplier;

   public SupplierThreadLocal(Supplier supplier) {
      this.supplier = supplier;
   }

   @Override
   protected Object initialValue() {
      return this.supplier.get();
   }
}
