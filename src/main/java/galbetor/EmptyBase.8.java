package galbetor;

/**
 * Abstract with no members; it cannot be instantiated and holds nothing.
 */
public abstract class EmptyBase {

}
