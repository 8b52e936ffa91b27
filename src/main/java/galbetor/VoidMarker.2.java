package galbetor;

/**
 * This is a final class with no fields, methods or subclasses.
 */
public final class VoidMarker {
}
