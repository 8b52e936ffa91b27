package galbetor;

/**
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
public abstract class Placeholder09 {}
