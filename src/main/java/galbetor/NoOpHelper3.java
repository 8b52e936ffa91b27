/*
 * Holds a single static method that takes no arguments and does nothing.
 */
package galbetor;

public abstract class NoOpHelper3 {
    public static void noOp() {
    }
}
