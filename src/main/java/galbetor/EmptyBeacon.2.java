package galbetor;

/**
 * Empty class with no fields or methods; it carries no behavior.
 */
public final class EmptyBeacon {}
