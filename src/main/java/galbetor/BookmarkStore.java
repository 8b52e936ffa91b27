/*
 * Marker interface that adds nothing beyond what BookmarkMarker declares.
 */
package galbetor;

public interface BookmarkStore extends BookmarkMarker {
}
