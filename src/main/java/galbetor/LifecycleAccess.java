/*
 * Static helper returning the Lifecycle of a LifecycleRegistryOwner through its getLifecycle.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

/**
 * 生命周期访问
 */
public final class LifecycleAccess {

    @NonNull
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
