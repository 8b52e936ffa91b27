package galbetor;

/**
 * Abstract with no members; it cannot be instantiated and carries nothing.
 */
public abstract class EmptyHolder {

}
