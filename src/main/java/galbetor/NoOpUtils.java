package galbetor;

/**
 * Single static method with an empty body; calling it has no effect.
 */
public abstract class NoOpUtils {
    public static void doNothing() {
    }
}
