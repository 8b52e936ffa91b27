package galbetor;

/**
 * Declares no members, so it keeps no state and has no behaviour.
 */
public final class Placeholder42 {
}
