/*
 * memoize wraps a Supplier so that once the delegate has produced a value, later get calls return
 * the stored object without calling the delegate again.
 */
package galbetor;

public abstract class LazySupplierHelper {
    // Wraps the supplier so its value is computed once, using double-checked locking
    public static Supplier memoize(Supplier delegate) {
        return new Supplier() {
            // Volatile, so a thread that reads a non-null value outside the lock also sees the
            // fully built object.
            private volatile Object value;

            @Override
            public Object get() {
                Object result = this.value;
                if (result == null) {
                    synchronized(this) {
                        // Read again under the lock, so a thread that waited here reuses the value
                        // stored by the first thread instead of calling the delegate a second
                        // time.
                        result = this.value;
                        if (result == null) {
                            // The value is stored only after checkNotNull returns. If the delegate
                            // or the check throws, value stays null and the next get tries again.
                            result = Preconditions.checkNotNull(delegate.get());
                            this.value = result;
                        }
                    }
                }

                return result;
            }
        };
    }

    public interface Supplier {
        Object get();
    }
}
