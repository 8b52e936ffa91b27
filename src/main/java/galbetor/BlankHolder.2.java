package galbetor;

/**
 * Empty abstract class with no state and no behaviour of its own.
 */
public abstract class BlankHolder {
}
