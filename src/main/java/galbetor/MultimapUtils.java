package galbetor;

import com.google.common.collect.ListMultimap;

import java.util.Collection;

/**
 * Static helpers that pass each call unchanged to the matching ListMultimap method and return its
 * result.
 */
public abstract class MultimapUtils {
    public static Collection getValues(ListMultimap listMultimap, Object obj) {
        return listMultimap.get_2(obj);
    }

    public static Collection removeValues(ListMultimap listMultimap, Object obj) {
        return listMultimap.removeAll_2(obj);
    }

    public static Collection replaceValues(ListMultimap listMultimap, Object paramKey, Iterable param) {
        return listMultimap.replaceValues_2(paramKey, param);
    }

}
