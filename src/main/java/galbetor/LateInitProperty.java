/*
 * Property delegate that stores one non-null value. Reading it before any set throws
 * IllegalStateException naming the property.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

final class LateInitProperty<T> implements Channel<Object, T> {
    private T value;

    public LateInitProperty() {
    }

    @Override
    public void setValue(Object obj, PropertyDescriptor<?> propertyDescriptor, T t) {
        Intrinsics.checkNotNullParameter(propertyDescriptor, "property");
        Intrinsics.checkNotNullParameter(t, "value");
        // Null is rejected on set, so a null field can only mean the value was never set.
        this.value = t;
    }

    @Override
    public T getValue(Object obj, PropertyDescriptor<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T t = this.value;
        if (t != null) {
            return t;
        }
        throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
    }
}
