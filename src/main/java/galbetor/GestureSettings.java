/*
 * Keeps per-item swipe gesture settings in a PreferenceStore, with each key built from a fixed
 * prefix plus the long id, so the swipe-up action of item 42 is stored under swipe_up_42. The
 * action getters return "NONE" when nothing is stored, and the constructor swaps in AppContainer's
 * preferences when it is given a context.
 */
package galbetor;

import android.content.Context;

public class GestureSettings extends PreferenceStore {
    public GestureSettings(Context context) {
        super(context);
        if (context != null) {
            this.preferences = AppContainer.getInstance(context).getPreferences();
        }
    }

    public void setString2(String str, String str2) {
        setString(str, str2);
    }

    /**
     * A missing key yields null here, unlike the swipe getters, which default to "NONE".
     */
    public String getString(String str) {
        return getString2(str, null);
    }

    /**
     * Removes all ten keys for the id, including the app, intent and shortcut keys that the
     * setters here never write.
     */
    public void resetSwipeActions(long j) {
        removeAsync("swipe_up_" + j);
        removeAsync("swipe_down_" + j);
        removeAsync("swipe_up_app_" + j);
        removeAsync("swipe_up_intent_" + j);
        removeAsync("swipe_up_shortcut_name_" + j);
        removeAsync("swipe_up_shortcut_intent_" + j);
        removeAsync("swipe_down_app_" + j);
        removeAsync("swipe_down_intent_" + j);
        removeAsync("swipe_down_shortcut_name_" + j);
        removeAsync("swipe_down_shortcut_intent_" + j);
    }

    public String getSwipeDownAction(long j) {
        return getString2("swipe_down_" + j, "NONE");
    }

    public String getSwipeUpAction(long j) {
        return getString2("swipe_up_" + j, "NONE");
    }

    public void setSwipeUpAction(long j, String str) {
        setString("swipe_up_" + j, str);
    }

    public void setSwipeDownAction(long j, String str) {
        setString("swipe_down_" + j, str);
    }
}
