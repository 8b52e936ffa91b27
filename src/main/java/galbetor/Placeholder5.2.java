package galbetor;

/**
 * Empty final class with no fields, methods or state.
 */
public final class Placeholder5 {}
