package galbetor;

/**
 * Final class with no declared members; it keeps no state.
 */
public final class IdleMarker {
}
