/*
 * Creates four ThreadLocal instances once, when the class is initialized, and exposes a debug flag
 * fixed at false.
 */
package galbetor;

public abstract class ThreadLocalHolder {
    private static final boolean DEBUG_ENABLED;
    private static final ThreadLocal[] threadLocals;

    static {
        DEBUG_ENABLED = false;
        ThreadLocal[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArr[i] = new ThreadLocal();
        }
        threadLocals = threadLocalArr;
    }

    /**
     * Always returns false, because the flag is assigned only in the static block.
     */
    public static final boolean isDebugEnabled() {
        return DEBUG_ENABLED;
    }
}
