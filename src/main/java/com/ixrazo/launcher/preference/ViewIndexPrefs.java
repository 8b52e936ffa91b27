/*
 * Maps a long id to a stored long index in the shared ViewIndex preferences under the key
 * index_<id>; an id that was never set reads as 0.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class ViewIndexPrefs extends BasePrefs{

    public ViewIndexPrefs(Context context) {
        super(context);
        if (context != null) {
            prefs = LauncherPrefs.getInstance(context).getViewIndexPrefs();
        }
    }

    public long getIndex(long id){
        return getLong("index_" + id, 0);
    }

    public void removeIndex(long id){
        remove("index_" + id);
    }

    public void setIndex(long id, long index){
        putLong("index_" + id, index);
    }
}
