package galbetor;

/**
 * Empty final class; it adds no fields, constructors or methods.
 */
public final class EmptyMarkerF3 {
}
