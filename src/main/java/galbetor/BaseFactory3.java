package galbetor;

/**
 * Empty abstract base with no members; subclasses supply all behavior.
 */
public abstract class BaseFactory3 {
}
