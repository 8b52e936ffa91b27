/*
 * Marker interface: an AdProvider is a SuspendStore and declares nothing more.
 */
package galbetor;

public interface AdProvider extends SuspendStore {
}
