/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package galbetor;

public abstract class NoOps {
    public static void noOp() {}
}
