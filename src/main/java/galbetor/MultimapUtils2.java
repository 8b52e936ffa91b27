/*
 * Static pass-throughs to SetMultimap. Each method returns exactly what the multimap call returns:
 * the entries, the values for a key, the values removed, or the values that were replaced.
 */
package galbetor;

import com.google.common.collect.SetMultimap;

import java.util.Collection;

public abstract class MultimapUtils2 {
    public static Collection entries(SetMultimap multimap) {
        return multimap.entries();
    }

    public static Collection get(SetMultimap multimap, Object obj) {
        return multimap.get(obj);
    }

    public static Collection removeAll(SetMultimap multimap, Object obj) {
        return multimap.removeAll(obj);
    }

    public static Collection replaceValues(SetMultimap multimap, Object obj, Iterable iterable) {
        return multimap.replaceValues(obj, iterable);
    }
}
