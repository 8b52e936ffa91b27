/*
 * Abstract holder of a static init method whose body is empty.
 */
package galbetor;

public abstract class StubRegistry {
    public static void init() {
    }
}
