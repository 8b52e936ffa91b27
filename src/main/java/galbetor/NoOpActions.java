package galbetor;

/**
 * Holds one static method whose body is empty, so calling it does nothing.
 */
public abstract class NoOpActions {
    public static void doNothing() {
    }
}
