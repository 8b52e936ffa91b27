package galbetor;

/**
 * Empty final class with no fields, methods or declared constructors.
 */
public final class ReservedHolderA2 {}
