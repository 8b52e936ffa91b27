package galbetor;

/**
 * This is a final class without any fields, constructors or methods.
 */
public final class InertMarker {
}
