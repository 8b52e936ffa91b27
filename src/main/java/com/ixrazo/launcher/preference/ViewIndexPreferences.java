/*
 * Keeps a long position per id in the shared ViewIndex file under "index_" plus the id. An id that
 * was never set, or was removed, reads as 0.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class ViewIndexPreferences extends BasePreferences {
    public ViewIndexPreferences(Context context) {
        super(context);
        if (context != null) {
            sharedPreferences = LauncherPreferences.getInstance(context).getViewIndexPrefs();
        }
    }

    public long getIndex(long id) {
        return getLong("index_" + id, 0);
    }

    public void removeIndex(long id) {
        remove("index_" + id);
    }

    public void setIndex(long id, long pos) {
        setLong("index_" + id, pos);
    }
}
