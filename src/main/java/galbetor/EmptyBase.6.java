package galbetor;

/**
 * Abstract with no members; extending it adds no behavior.
 */
public abstract class EmptyBase {
}
