/*
 * Declares a Collection of Bookmark values that also implements KMappedMarker, adding no members
 * of its own.
 */
package galbetor;

import java.util.Collection;

public interface BookmarkCollection extends Collection<Bookmark>, KMappedMarker {}
