/*
 * Exposes a static run that does nothing when called.
 */
package galbetor;

public abstract class NoOpTrigger {
    public static void run() {
    }
}
