package galbetor;

/**
 * Abstract and empty, so it holds no state and cannot be instantiated.
 */
public abstract class EmptyContainer {

}
