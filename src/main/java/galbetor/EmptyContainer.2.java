package galbetor;

/**
 * Abstract and has no members; it cannot be instantiated directly.
 */
public abstract class EmptyContainer {
}
