package galbetor;

/**
 * Final class with no members; it holds no state at all.
 */
public final class EmptyHolder10 {
}
