/*
 * A singleton that points BasePrefs at the private s_pref_pref file; getInstance takes the lock on
 * every call and keeps the context from the first call.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class SettingPrefs extends BasePrefs{
    private static SettingPrefs sInstance = null;

    private SettingPrefs(Context context) {
        super(context);
        prefs = context.getSharedPreferences("s_pref_pref", Context.MODE_PRIVATE);
    }

    public static SettingPrefs getInstance(Context context){
        synchronized (SettingPrefs.class) {
            if (sInstance == null) {
                sInstance = new SettingPrefs(context);
            }
        }
        return sInstance;
    }
}
