/*
 * Wraps one non-null value as a resource of size 1; get returns that same value and recycle
 * releases nothing.
 */
package galbetor;

import androidx.annotation.NonNull;

public class SimpleResource<T> implements ResourceHolder2<T> {
    protected final T value;

    public SimpleResource(@NonNull T value) {
        this.value = ModelLoaderWrapper.requireNonNullObject(value);
    }

    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // The class comes from the runtime value, so a subclass instance reports its own class
        // rather than the declared type.
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
