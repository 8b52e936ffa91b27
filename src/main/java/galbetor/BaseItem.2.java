package galbetor;

/**
 * Empty abstract base with no members; subclasses define all content.
 */
public abstract class BaseItem {

}
