/*
 * Pairs a ThreadLocal with a value by building a ThreadLocalContext, which is returned as a
 * ReducerBridge.
 */
package galbetor;

public final class ThreadLocalWrapper {
    public static final <T> ReducerBridge<T> wrapValue(ThreadLocal<T> threadLocal, T t) {
        return new ThreadLocalContext<>(t, threadLocal);
    }
}
