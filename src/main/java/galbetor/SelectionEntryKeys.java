/*
 * Static pass-throughs that return a SelectionLongEntry's key and its entry key from the entry's
 * own getters.
 */
package galbetor;

import androidx.arch.ui.recycler.mark.SelectionLongEntry;

public final class SelectionEntryKeys {
    public static Long getKey(SelectionLongEntry entry) {
        return entry.getKey();
    }

    public static Object getEntryKey(SelectionLongEntry entry) {
        return entry.getEntryKey_2();
    }

}
