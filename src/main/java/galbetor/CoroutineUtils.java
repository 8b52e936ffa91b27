/*
 * Rejects parallelism below 1 (0 or -2 throw IllegalArgumentException) and wraps a dispatcher with
 * a name only when the name is non-null.
 */
package galbetor;

public abstract class CoroutineUtils {
    public static final void checkParallelism(int i) {
        if (i < 1) {
            throw new IllegalArgumentException(("Expected positive parallelism level, but got " + i).toString());
        }
    }

    public static final CoroutineDispatcher withCoroutineName(CoroutineDispatcher coroutineDispatcher, String str) {
        return str != null ? new DelegatingCoroutineDispatcher(coroutineDispatcher, str) : coroutineDispatcher;
    }
}
