/*
 * Static run method with an empty body, so calling it has no effect.
 */
package galbetor;

public abstract class NoOpHook {
    public static void run() {
    }
}
