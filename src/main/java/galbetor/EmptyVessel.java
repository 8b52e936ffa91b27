package galbetor;

/**
 * Abstract class with no members; it cannot be instantiated directly.
 */
public abstract class EmptyVessel {

}
