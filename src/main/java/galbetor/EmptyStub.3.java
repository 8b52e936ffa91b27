package galbetor;

/**
 * Abstract with no members, so it cannot be instantiated and holds no state.
 */
public abstract class EmptyStub {}
