/*
 * Marker interface that adds no members of its own beyond those inherited from BookmarkStore.
 */
package galbetor;

public interface AdCallbacks extends BookmarkStore {
}
