/*
 * Holds one static method whose body is empty.
 */
package galbetor;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
