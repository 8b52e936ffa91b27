package galbetor;

import androidx.arch.ui.recycler.mark.SelectionLongEntry;

/**
 * Static accessors for a SelectionLongEntry's key, once as Long and once via getEntryKey_2 as
 * Object.
 */
public abstract class SelectionEntryUtils {
    public static Long getEntryKey(SelectionLongEntry entry) {
        return entry.getKey();
    }

    public static Object getEntryKeyObject(SelectionLongEntry entry) {
        return entry.getEntryKey_2();
    }
}
