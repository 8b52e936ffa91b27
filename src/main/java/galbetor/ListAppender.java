/*
 * Keeps either one element or an ArrayList. append returns the item for a null holder, adds to an
 * existing ArrayList in place, or puts the old single value and the item into a new list.
 */
package galbetor;

import java.util.ArrayList;

public final class ListAppender<E> {
    public static <E> Object wrap(Object o) {
        return o;
    }

    /**
     * Bit 0 of the mask replaces the argument with null before wrapping.
     */
    public static Object wrapDefault(Object o, int mask, DefaultArgsMarker marker) {
        return wrap((mask & 1) != 0 ? null : o);
    }

    public static final Object append(Object list, Object added) {
        if (list == null) {
            return wrap(added);
        } else if (list instanceof ArrayList) {
            ((ArrayList) list).add(added);
            return wrap(list);
        } else {
            ArrayList newList = new ArrayList(4);
            newList.add(list);
            newList.add(added);
            return wrap(newList);
        }
    }

}
