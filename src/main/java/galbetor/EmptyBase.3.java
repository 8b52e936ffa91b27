package galbetor;

/**
 * Abstract, with no fields or methods; it cannot be instantiated directly.
 */
public abstract class EmptyBase {}
