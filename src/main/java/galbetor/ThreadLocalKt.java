/*
 * Ignores the provider and returns a new ThreadLocal on each call, whose initial value is null.
 */
package galbetor;

public abstract class ThreadLocalKt {
    public static final ThreadLocal newThreadLocal(ThreadLocalProvider provider) {
        return new ThreadLocal<>();
    }
}
