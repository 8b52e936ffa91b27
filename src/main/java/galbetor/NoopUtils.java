/*
 * One static method with an empty body, so calling it has no effect.
 */
package galbetor;

public abstract class NoopUtils {
    public static void noop() {
    }
}
