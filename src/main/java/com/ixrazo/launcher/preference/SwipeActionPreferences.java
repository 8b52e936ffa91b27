/*
 * Stores swipe gesture actions in the shared SwipeActions file. Each key is a direction prefix
 * plus a numeric id, and a missing action reads as "NONE". clearSwipeActions removes both
 * directions' action keys along with their related app, intent and shortcut keys.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class SwipeActionPreferences extends BasePreferences {
    public SwipeActionPreferences(Context context) {
        super(context);
        if (context != null) {
            // This reuses the SharedPreferences object cached by LauncherPreferences.
            sharedPreferences = LauncherPreferences.getInstance(context).getSwipePrefs();
        }
    }

    public void saveString(String key, String value) {
        setString(key, value);
    }

    public String getString(String key) {
        // A missing key returns null, unlike the action getters below, which return "NONE".
        return getString(key, null);
    }

    public void clearSwipeActions(long gestureId) {
        remove("swipe_up_" + gestureId);
        remove("swipe_down_" + gestureId);

        remove("swipe_up_app_" + gestureId);
        remove("swipe_up_intent_" + gestureId);
        remove("swipe_up_shortcut_name_" + gestureId);
        remove("swipe_up_shortcut_intent_" + gestureId);

        remove("swipe_down_app_" + gestureId);
        remove("swipe_down_intent_" + gestureId);
        remove("swipe_down_shortcut_name_" + gestureId);
        remove("swipe_down_shortcut_intent_" + gestureId);
    }

    public String getSwipeDownAction(long pos) {
        // For example, pos 3 reads the key "swipe_down_3".
        return getString("swipe_down_" + pos, "NONE");
    }

    public String getSwipeUpAction(long pos) {
        return getString("swipe_up_" + pos, "NONE");
    }

    public void setSwipeUpAction(long pos, String swipeUpAction) {
        setString("swipe_up_" + pos, swipeUpAction);
    }

    public void setSwipeDownAction(long pos, String swipeDownAction) {
        setString("swipe_down_" + pos, swipeDownAction);
    }
}
