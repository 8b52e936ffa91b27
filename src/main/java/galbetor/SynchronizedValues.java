package galbetor;

import java.util.Collections;

import java.util.Collection;
import java.util.Hashtable;

public abstract class SynchronizedValues {
    /**
     * Returns the table's values as a collection synchronized on the table.
     */
    public static Collection synchronizedValues(Hashtable map) {
        // Iterating the result must still be done while holding the table's monitor.
        return map.values();
    }
}
