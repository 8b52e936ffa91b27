package galbetor;

/**
 * This final class declares no members at all.
 */
public final class SpareMarker {
}
