package galbetor;

/**
 * Abstract with no members; it can be subclassed but never instantiated.
 */
public abstract class Placeholder06 {
}
