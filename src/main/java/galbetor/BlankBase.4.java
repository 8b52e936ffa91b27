package galbetor;

/**
 * Empty abstract class with no members; subclasses gain nothing beyond Object.
 */
public abstract class BlankBase {
}
