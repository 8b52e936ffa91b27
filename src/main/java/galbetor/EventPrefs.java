/*
 * Singleton over AdValuePrefs' shared preferences that stores per-event progress: a sent flag and
 * a resume index, each keyed by a fixed prefix plus the event key. It also holds a one-time
 * first-open flag.
 */
package galbetor;

import android.content.SharedPreferences;

public class EventPrefs  {

    private static final EventPrefs instance = new EventPrefs();
    public static EventPrefs getInstance() {
        return instance;
    }

    private EventPrefs() {

    }


    private SharedPreferences.Editor getEditor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences getPrefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    //-------------------------一次性的-----------------
    public boolean consumeFirstOpenUmp() {
        String UMP_FIRST_KEY = "key_app_first_open_ump_";
        // The value defaults to true, so the first call returns true and stores false. Later calls
        // return false for as long as that stored value remains.
        boolean result = getPrefs().getBoolean(UMP_FIRST_KEY, true);
        if (result) {
            getEditor().putBoolean(UMP_FIRST_KEY, false).apply();
        }
        return result;
    }

    /**
     * 是否发送过common event
     */
    public boolean hasSentCommonEvent(String eventName) {
        return AdValuePrefs.getInstance().isFlagSet("start_has_sent_common_"+eventName);
    }

    /**
     * 获取计算到第几个广告了，避免重复计算
     */
    public int getCalculateValueIndex(String eventName) {
        // Returns 0 when nothing is stored, so a new event starts from the first impression.
        return getPrefs().getInt("start_calculate_value_index_common_"+eventName, 0);
    }

    public void markCommonEventSent(String eventName) {
        AdValuePrefs.getInstance().setFlag("start_has_sent_common_"+eventName);
    }

    public void saveCalculateValueIndex(String eventName,int index) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getEditor().putInt("start_calculate_value_index_common_"+eventName, index).apply();
    }

}
