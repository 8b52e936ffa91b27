/*
 * Holds a single static method whose body is empty and does nothing.
 */
package galbetor;

public abstract class NoOpUtils2 {
    public static void noop() {
    }
}
