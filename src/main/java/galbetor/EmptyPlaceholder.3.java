package galbetor;

/**
 * Abstract and empty, so it cannot be instantiated and adds nothing.
 */
public abstract class EmptyPlaceholder {

}
