/*
 * Keeps a per-key integer click count in the private "AppClicks" file. Keys never set read as 0.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class AppClicksPreferences extends BasePreferences {
    public AppClicksPreferences(Context context) {
        super(context);
        // With a null context, sharedPreferences keeps whatever BasePreferences assigned.
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("AppClicks", Context.MODE_PRIVATE);
        }
    }

    public void setClickCount(String key, int score) {
        setInt(key, score);
    }

    public int getClickCount(String key) {
        return getInt(key, 0);
    }
}
