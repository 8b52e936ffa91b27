package galbetor;

/**
 * Abstract base with no members of its own. Subclasses define all behaviour.
 */
public abstract class ParallelBase {
}
