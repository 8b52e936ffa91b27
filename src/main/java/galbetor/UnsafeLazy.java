/*
 * Holder that computes a value from an initializer on the first getValue call. OooO0o starts as
 * the SingletonHolder.INSTANCE sentinel. getValue stores the computed value by compare-and-set, so
 * threads racing on the first call may each run the initializer, but only the first stored value
 * is kept and all of them return it. After a successful store the initializer is dropped.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.InitializedLazyImpl;

final class UnsafeLazy<T> implements LazyValue<T>, Serializable {
    public static final UnsafeLazy.Companion Companion = new UnsafeLazy.Companion((ReservedSlot80) null);
    // Looks up the value field below by its name
    @SuppressWarnings("rawtypes")
    private static final AtomicReferenceFieldUpdater<UnsafeLazy, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy.class, Object.class, "OooO0o");
    private volatile Producer<? extends T> initializer;
    private volatile Object OooO0o;
    private final Object lock;

    public UnsafeLazy(Producer<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // Both fields start as the sentinel. isInitialized compares against that sentinel rather
        // than null, so a computed null still counts as initialized.
        this.lock = this.OooO0o = SingletonHolder.INSTANCE;
    }

    @Override
    public T getValue() {
        Object result = this.OooO0o;
        if (result != SingletonHolder.INSTANCE) {
            return (T) result;
        }
        // A null initializer means another thread already stored the value and cleared it, so the
        // stored value is read below.
        Producer<? extends T> newValue = this.initializer;
        if (newValue != null) {
            T invoke = newValue.invoke();
            // If the swap fails, another thread stored first; this thread's result is discarded
            // and the stored one is returned.
            if (VALUE_UPDATER.compareAndSet(this, SingletonHolder.INSTANCE, invoke)) {
                this.initializer = null;
                return invoke;
            }
        }

        return (T) this.OooO0o;
    }

    @Override
    public boolean isInitialized() {
        return this.OooO0o != SingletonHolder.INSTANCE;
    }

    @Override
    public String toString() {
        // The value is read only when it is already set, so toString never runs the initializer.
        String text = this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
        return text;
    }

    /**
     * Serialization hook that writes an InitializedLazyImpl holding the value in place of this
     * object. It computes the value first if needed, so the initializer itself is never
     * serialized.
     */
    private final Object writeReplace() {
        return new InitializedLazyImpl<>(this.getValue());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }
    }
}
