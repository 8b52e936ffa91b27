/*
 * Static pass-throughs to Guava ListMultimap: get returns a live view of a key's values, while
 * removeAll and replaceValues return the values that were held before.
 */
package galbetor;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

public abstract class MultimapUtils {
    public static Collection getValues(ListMultimap listMultimap, Object obj) {
        return listMultimap.get(obj);
    }

    public static Collection removeValues(ListMultimap listMultimap, Object obj) {
        return listMultimap.removeAll(obj);
    }

    public static Collection replaceValues(ListMultimap listMultimap, Object paramKey, Iterable param) {
        return listMultimap.replaceValues(paramKey, param);
    }

}
