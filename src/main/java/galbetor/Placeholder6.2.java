package galbetor;

/**
 * Declares no members and carries no state or behaviour.
 */
public final class Placeholder6 {}
