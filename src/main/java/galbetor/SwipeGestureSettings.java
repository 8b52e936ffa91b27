/*
 * Stores per-widget swipe-up and swipe-down settings. Each key ends with the widget id, so widget
 * 42 uses "swipe_up_42" and "swipe_down_42". Reads return "NONE" when nothing is stored.
 * clearSwipeSettings removes all ten keys for one widget, including the app, intent and shortcut
 * entries for each direction.
 */
package galbetor;

import android.content.Context;

public class SwipeGestureSettings extends BasePrefs {
    public SwipeGestureSettings(Context context) {
        super(context);
        // With a null context, the preferences set by the base class are left in place instead of
        // the swipe-actions store.
        if (context != null) {
            this.preferences = AppPreferenceStore.getInstance(context).getSwipeActionsPrefs();
        }
    }

    public void putString4(String key, String value) {
        putString2(key, value);
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public void clearSwipeSettings(long wId) {
        removeKey("swipe_up_" + wId);
        removeKey("swipe_down_" + wId);
        removeKey("swipe_up_app_" + wId);
        removeKey("swipe_up_intent_" + wId);
        removeKey("swipe_up_shortcut_name_" + wId);
        removeKey("swipe_up_shortcut_intent_" + wId);
        removeKey("swipe_down_app_" + wId);
        removeKey("swipe_down_intent_" + wId);
        removeKey("swipe_down_shortcut_name_" + wId);
        removeKey("swipe_down_shortcut_intent_" + wId);
    }

    public String getSwipeDown(long wId) {
        return getString("swipe_down_" + wId, "NONE");
    }

    public String getSwipeUp(long wId) {
        return getString("swipe_up_" + wId, "NONE");
    }

    public void setSwipeUp(long wId, String value) {
        putString2("swipe_up_" + wId, value);
    }

    public void setSwipeDown(long wId, String value) {
        putString2("swipe_down_" + wId, value);
    }
}
