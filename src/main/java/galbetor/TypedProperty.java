/*
 * Property type that adds a setter to a read-only typed property. The setter is itself a
 * three-argument function that returns Unit.
 */
package galbetor;

import kotlin.Unit;

public interface TypedProperty<D, E, V> extends ReadOnlyTypedProperty<D, E, V>, PropertyDescriptor {
    TypedProperty.Setter<D, E, V> getSetter();

    public interface Setter<D, E, V> extends ResultCallback4<V>, Function3<D, E, V, Unit> {
    }
}
