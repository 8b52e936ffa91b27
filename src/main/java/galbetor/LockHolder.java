/*
 * Hands out one shared static Object, the same on every call.
 */
package galbetor;

public abstract class LockHolder {

    private static final Object LOCK = new Object();

    public static final Object getLock() {
        return LOCK;
    }
}
