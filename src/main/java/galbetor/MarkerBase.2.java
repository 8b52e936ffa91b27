package galbetor;

/**
 * Empty abstract type; it carries no state or behavior.
 */
public abstract class MarkerBase {
}
