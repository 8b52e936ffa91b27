/*
 * Holds one static boolean that clear() sets to false and isSet() reads, both under the class
 * lock.
 */
package galbetor;

public class StaticFlag {
    private static volatile boolean FLAG = false;

    public static synchronized void clear() {
        synchronized (StaticFlag.class) {
            FLAG = false;
        }
    }

    public static synchronized boolean isSet() {
        boolean z;
        synchronized (StaticFlag.class) {
            z = FLAG;
        }
        return z;
    }
}
