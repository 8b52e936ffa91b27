/*
 * Extends a readable delegated property with a getter for a setter that is both a result callback
 * and a one-argument function returning Unit.
 */
package galbetor;

import kotlin.Unit;

public interface SettableProperty<V> extends PropertyDescriptor, DelegatedValue<V> {

    public interface Setter<V>
            extends ResultCallback4<V>,
                    UnaryFunction<V, Unit> {
    }

    SettableProperty.Setter<V> getSetter();
}
