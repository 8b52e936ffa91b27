package galbetor;

/**
 * Abstract class with no members, serving only as a common type.
 */
public abstract class EmptyBase {
}
