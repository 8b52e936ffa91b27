package galbetor;

/**
 * Final class without fields or methods; it stores nothing.
 */
public final class ReservedMarker {
}
