/*
 * Property interface that also exposes a Setter, which is both a callback and a two-argument
 * function.
 */
package galbetor;

import kotlin.Unit;

public interface ReadWriteAccessor<T, V> extends PropertyDelegate<T, V>, PropertyDescriptor {
    Setter<T, V> getSetter();

    public interface Setter<T, V> extends ResultCallback4<V>, BinaryFunction<T, V, Unit> {
    }
}
