package galbetor;

/**
 * Final class with no members and no state.
 */
public final class Placeholder {
}
