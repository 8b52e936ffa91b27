package galbetor;

/**
 * Declares nothing beyond the type itself; it holds no state.
 */
public final class Placeholder4 {}
