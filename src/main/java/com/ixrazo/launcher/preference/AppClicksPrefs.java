/*
 * Keeps a per-package launch count in the private "AppClicks" preferences file, keyed by package
 * name; a package never stored reads back as 0.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class AppClicksPrefs extends BasePrefs{

    public AppClicksPrefs(Context context) {
        super(context);
        if (context != null) {
            prefs = context.getSharedPreferences("AppClicks", Context.MODE_PRIVATE);
        }
    }

    public void setClickCount(String packageName, int clickCount){
        putInt(packageName, clickCount);
    }

    public int getClickCount(String packageName){
        return getInt(packageName, 0);
    }
}
