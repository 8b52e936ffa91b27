package galbetor;

/**
 * Holds one static method whose body is empty, so calling it has no effect.
 */
public abstract class NoOpActions2 {
    public static void performNoOp() {}
}
