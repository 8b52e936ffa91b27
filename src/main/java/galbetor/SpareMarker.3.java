package galbetor;

/**
 * Final class with no members; instances carry no state at all.
 */
public final class SpareMarker {
}
