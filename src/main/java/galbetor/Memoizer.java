/*
 * Wraps a supplier so the first get computes its value, checked by Preconditions.checkNotNull,
 * under double-checked locking on a volatile field; later calls return the stored value without
 * locking.
 */
package galbetor;

public final class Memoizer {
    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        return new Supplier<T>() {
            private volatile T value;

            @Override
            public T get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = Preconditions.checkNotNull(supplier.get());
                        }
                    }
                }
                return value;
            }
        };
    }

    public interface Supplier<T> {
        T get();
    }
}
