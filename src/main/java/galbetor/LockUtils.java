/*
 * Creates Mutex instances backed by ReentrantLockImpl and holds a shared NO_OWNER token.
 */
package galbetor;

public abstract class LockUtils {
    private static final BracketedString noOwnerToken = new BracketedString("NO_OWNER");
    private static final BracketedString alreadyLockedToken = new BracketedString("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex newLock(boolean locked) {
        return new ReentrantLockImpl(locked);
    }

    /**
     * Bridge for the default argument: when bit 0 of mask is set, locked becomes false. For
     * example, mask 1 gives an unlocked mutex, while mask 0 keeps the value passed in.
     */
    public static Mutex newLock$default(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return newLock(locked);
    }

    public static final BracketedString getNoOwnerToken() {
        return noOwnerToken;
    }
}
