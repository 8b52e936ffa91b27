/*
 * Coroutine context key that identifies a ThreadLocalContext by the ThreadLocal it wraps. Two keys
 * are equal when their ThreadLocal objects are equal under Intrinsics.areEqual, and the hash comes
 * from that same ThreadLocal. As a result, keys built separately for one ThreadLocal match each
 * other in lookups.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements CoroutineContext.Key<ThreadLocalContext<?>> {
    private final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object p) {
        if (this == p) {
            return true;
        }
        if (!(p instanceof ThreadLocalKey)) {
            return false;
        }
        ThreadLocalKey threadLocalKey = (ThreadLocalKey) p;
        return Intrinsics.areEqual(this.threadLocal, threadLocalKey.threadLocal);
    }

    @Override
    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ')';
    }
}
