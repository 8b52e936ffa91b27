/*
 * Declares an empty marker interface with no methods or constants.
 */
package galbetor;

public interface BookmarkMarker {
}
