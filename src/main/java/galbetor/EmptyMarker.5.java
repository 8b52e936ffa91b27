package galbetor;

/**
 * Abstract and without members, so it holds nothing and cannot be instantiated.
 */
public abstract class EmptyMarker {

}
