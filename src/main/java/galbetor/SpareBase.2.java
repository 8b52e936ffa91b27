package galbetor;

/**
 * Empty abstract base with no members at all.
 */
public abstract class SpareBase {

}
