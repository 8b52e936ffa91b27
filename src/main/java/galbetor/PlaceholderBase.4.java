package galbetor;

/**
 * Abstract class with no fields or methods to inherit.
 */
public abstract class PlaceholderBase {
}
