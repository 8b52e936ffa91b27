/*
 * Holds a single static method that takes no arguments and does nothing.
 */
package galbetor;

public abstract class NoOpHolder {

    public static void noOp() {
    }
}
