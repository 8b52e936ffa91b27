package galbetor;

/**
 * Abstract with no members; it can only serve as a supertype.
 */
public abstract class EmptyShell {

}
