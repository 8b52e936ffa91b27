/*
 * Looks up a per-thread ResultCallback3 and falls back to DefaultResultCallback.INSTANCE when the
 * current thread holds none; hasCustomContext reports whether the lookup returned anything other
 * than that default.
 */
package galbetor;

public abstract class ThreadContextHolder {
    private static final ThreadLocal localContext = new ThreadLocal();

    public static final ResultCallback3 getCoroutineContext() {
        ResultCallback3 context = (ResultCallback3) localContext.get();
        return context == null ? DefaultResultCallback.INSTANCE : context;
    }

    public static final boolean hasCustomContext() {
        // Compares by identity against DefaultResultCallback.INSTANCE, the default
        // returned above.
        return getCoroutineContext() != DefaultResultCallback.INSTANCE;
    }
}
