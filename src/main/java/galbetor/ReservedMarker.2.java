package galbetor;

/**
 * Declares no members; only the type itself is usable.
 */
public final class ReservedMarker {
}
