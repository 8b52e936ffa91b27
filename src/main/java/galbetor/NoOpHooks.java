/*
 * Static holder for a method whose body does nothing.
 */
package galbetor;

public abstract class NoOpHooks {
    public static void noOp() {
    }
}
