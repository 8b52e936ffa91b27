/*
 * Describes a typed holder that exposes its value, its class and its size, plus a recycle step.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface ResourceHolder2<Z> {
    @NonNull
    Z get();

    @NonNull
    Class<Z> getResourceClass();

    int getSize();

    void recycle();
}
