/*
 * Marker interface that adds no members to BookmarkMarker.
 */
package galbetor;

public interface ConsumerExtension extends BookmarkMarker {

}
