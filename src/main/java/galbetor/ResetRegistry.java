/*
 * Abstract holder of a static reset method whose body is empty.
 */
package galbetor;

public abstract class ResetRegistry {
    public static void reset() {
    }
}
