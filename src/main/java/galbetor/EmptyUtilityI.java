package galbetor;

/**
 * Final class with no members; it holds no state or methods.
 */
public final class EmptyUtilityI {}
