package galbetor;

import kotlin.coroutines.Continuation;

/**
 * A mutual exclusion primitive with two states: locked and unlocked.
 */
public interface Mutex {

    /**
     * Returns true if this mutex is locked.
     */
    public boolean isLocked();

    /**
     * Tries to lock this mutex.
     *
     * @param owner Optional owner token.
     */
    public boolean tryLock(Object owner);

    /**
     * Locks this mutex, suspending the caller while the mutex is locked.
     *
     * @param owner Optional owner token.
     */
    public Object lock(Object owner, Continuation loader);

    /**
     * Unlocks this mutex.
     *
     * @param owner Optional owner token.
     */
    public void unlock(Object owner);

    /**
     * Bit 0 of mask marks the owner as omitted, so null is passed in its place; other bits are
     * ignored.
     */
    abstract class DefaultImpls {

        /**
         * Calls {@link Mutex#tryLock} with a null owner when bit 0 of {@code mask} is set.
         */
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object obj) {
            // A non-null last argument is always rejected with UnsupportedOperationException
            // before the mutex is touched.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            // Example: mask 1 passes null whatever owner was given; mask 0 passes owner unchanged.
            return mutex.tryLock(((mask & 1) != 0) ? null : owner);
        }

        /**
         * Calls {@link Mutex#unlock} with a null owner when bit 0 of {@code mask} is set.
         */
        public static void unlock(Mutex mutex, Object owner, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            mutex.unlock(((mask & 1) != 0) ? null : owner);
        }

        /**
         * Calls {@link Mutex#lock} with a null owner when bit 0 of {@code mask} is set.
         */
        public static Object lock(Mutex mutex, Object owner, Continuation cont, int mask, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            // The continuation is passed through in every case; only the owner depends on the
            // mask.
            return mutex.lock(((mask & 1) != 0) ? null : owner, cont);
        }
    }
}
