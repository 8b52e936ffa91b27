/*
 * Holds one process-wide boolean: reset clears it and isSet reads it, both synchronized on the
 * class.
 */
package galbetor;

public abstract class StateFlag {

    private static volatile boolean flag;

    public static synchronized void reset() {
        flag = false;
    }

    public static synchronized boolean isSet() {
        return flag;
    }
}
