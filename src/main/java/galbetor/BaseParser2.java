package galbetor;

/**
 * Empty abstract base with no members; subclasses supply all behavior.
 */
public abstract class BaseParser2 {
}
