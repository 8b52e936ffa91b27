/*
 * Reads and writes swipe-up and swipe-down gesture settings for each screen in the shared
 * SwipeActions preferences, using keys built from a prefix plus the screen number. It also offers
 * raw key/value access.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class SwipeActionPrefs extends BasePrefs{

    public SwipeActionPrefs(Context context) {
        super(context);
        if (context != null) {
            prefs = LauncherPrefs.getInstance(context).getSwipeActionsPrefs();
        }
    }

    public void setValue(String key, String id){
        putString(key, id);
    }

    public String getValue(String key){
        // null is the fallback passed for an absent key, unlike the per-screen getters, which fall
        // back to "NONE".
        return getString(key, null);
    }

    /**
     * Clears every key derived for one screen, including the app, intent and shortcut keys that
     * this class writes only through setValue; for screen 3 it removes swipe_up_3 through
     * swipe_down_shortcut_intent_3.
     */
    public void clearSwipeActions(long screen){
        remove("swipe_up_" + screen);
        remove("swipe_down_" + screen);
        remove("swipe_up_app_" + screen);
        remove("swipe_up_intent_" + screen);
        remove("swipe_up_shortcut_name_" + screen);
        remove("swipe_up_shortcut_intent_" + screen);
        remove("swipe_down_app_" + screen);
        remove("swipe_down_intent_" + screen);
        remove("swipe_down_shortcut_name_" + screen);
        remove("swipe_down_shortcut_intent_" + screen);
    }

    public String getSwipeDownAction(long screen){
        return getString("swipe_down_" + screen, "NONE");
    }

    public String getSwipeUpAction(long screen){
        return getString("swipe_up_" + screen, "NONE");
    }

    public void setSwipeUpAction(long screen, String value){
        putString("swipe_up_" + screen, value);
    }

    public void setSwipeDownAction(long screen, String value){
        putString("swipe_down_" + screen, value);
    }
}
