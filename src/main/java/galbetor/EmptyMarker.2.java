package galbetor;

/**
 * Abstract with no members; it serves purely as a type.
 */
public abstract class EmptyMarker {}
