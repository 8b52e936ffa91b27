/*
 * Stores one long for each view id under the key "index_" + viewId in the view-index preference
 * store, and reads back 0 when the key is unset.
 */
package galbetor;

import android.content.Context;

public class IndexPreferences extends PreferencesHelper {

    public IndexPreferences(Context context) {
        super(context);

        // With a null context, the preferences field keeps whatever the superclass constructor
        // assigned.
        if (context != null) {
            preferences = AppPreferenceStore.getInstance(context).getViewIndexPrefs();
        }
    }

    public long getIndex(long viewId) {
        return getLong("index_" + viewId, 0L);
    }

    public void removeIndex(long viewId) {
        removeKey("index_" + viewId);
    }

    public void setIndex(long viewId, long pageIndex) {
        putLong2("index_" + viewId, pageIndex);
    }
}
