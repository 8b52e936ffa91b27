/*
 * Static accessors for a Guava RowSortedTable's row keys and row map. Both are live views sorted
 * by row key, not copies.
 */
package galbetor;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public abstract class RowSortedTableViews {
    public static Set rowKeys(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowKeySet();
    }

    public static Map rowMap(RowSortedTable rowSortedTable) {
        return rowSortedTable.rowMap();
    }
}
