/*
 * Reading an id that was never set returns 0, and removal is asynchronous. When the context is
 * non-null, the constructor swaps in the preferences from the app component.
 */
package galbetor;

import android.content.Context;

/*
    Stores a long index per id under the key "index_<id>".
 */
public class IndexPreferenceStore extends PreferenceStore{
    public IndexPreferenceStore(Context context) {
        super(context);
        if (context != null) {
            this.preferences = AppComponent.from(context).getPreferences();
        }
    }

    public long getIndex(long _id) {
        return getLong("index_" + _id, 0L);
    }

    public void removeIndex(long _id) {
        removeAsync("index_" + _id);
    }

    public void setIndex(long _id, long index) {
        setLong("index_" + _id, index);
    }
}
