package galbetor;

/**
 * Empty abstract class that gives subclasses no members.
 */
public abstract class EmptyBase {

}
