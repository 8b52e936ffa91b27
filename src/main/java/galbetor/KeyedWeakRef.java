/*
 * Weak reference that keeps its referent's hash code, or 0 for null, after the referent is
 * collected.
 */
package galbetor;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakRef<T> extends WeakReference<T> {
    public final int keyHash;

    public KeyedWeakRef(T t, ReferenceQueue<T> referenceQueue) {
        super(t, referenceQueue);
        this.keyHash = t != null ? t.hashCode() : 0;
    }
}
