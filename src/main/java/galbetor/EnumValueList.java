/*
 * A List of enum constants that also has the BookmarkMarker type.
 */
package galbetor;

import java.util.List;

public interface EnumValueList<E extends Enum<E>> extends List<E>, BookmarkMarker {

}
