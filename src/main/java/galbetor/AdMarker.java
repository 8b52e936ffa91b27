package galbetor;

/**
 * AdMarker — marker interface.
 */
public interface AdMarker {
}
