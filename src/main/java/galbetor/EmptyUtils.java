/*
 * Holds one static method whose body does nothing when called.
 */
package galbetor;

public abstract class EmptyUtils {

    public static void doNothing() {
    }
}
