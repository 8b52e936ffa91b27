package galbetor;

/**
 * Abstract class with no members, so only subclasses can be instantiated.
 */
public abstract class EmptySkeleton {

}
