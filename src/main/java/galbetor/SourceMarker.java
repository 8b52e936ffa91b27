package galbetor;

/**
 * Adds no members beyond those it inherits from SuspendStore.
 */
public interface SourceMarker extends SuspendStore {
}
