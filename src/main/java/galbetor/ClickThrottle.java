/*
 * Reports clicks that come within 500 ms of the last accepted click, using one static timestamp
 * shared by all callers.
 */
package galbetor;

public abstract class ClickThrottle {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long timeGap = now - lastClickTime;
        // Rapid clicks leave lastClickTime unchanged, so the window counts from the last accepted
        // click; e.g. clicks at t, t+300 and t+600 ms return false, true, false. A gap of zero or
        // less counts as accepted.
        if (0 < timeGap && timeGap < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
