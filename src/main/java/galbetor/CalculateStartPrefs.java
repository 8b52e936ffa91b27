/*
 * Singleton that stores two values per caller-given tag: an int index and a sent flag. Both live
 * in the preferences reached through AdValuePrefs. Each key is a fixed prefix joined with the tag,
 * so the tags "a" and "b" never share an entry.
 */
package galbetor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class CalculateStartPrefs {
    private static final CalculateStartPrefs INSTANCE = new CalculateStartPrefs();

    private CalculateStartPrefs() {
    }

    public static CalculateStartPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences.Editor getEditor() {
        return AdValuePrefs.getInstance().getEditor();
    }

    private SharedPreferences getPrefs() {
        return AdValuePrefs.getInstance().getPrefs();
    }

    public int getCalculateValueIndex(@NonNull String tag) {
        // Returns 0 for a tag whose index was never stored.
        return getPrefs().getInt("start_calculate_value_index_common_" + tag, 0);
    }

    public void markSent(@NonNull String tag) {
        AdValuePrefs.getInstance().setFlag("start_has_sent_common_" + tag);
    }

    //是否已标记为已发送
    public boolean hasSent(@NonNull String tag) {
        return AdValuePrefs.getInstance().isFlagSet("start_has_sent_common_" + tag);
    }

    public void setCalculateValueIndex(@NonNull String tag, int index) {
        // Writes through the editor that AdValuePrefs hands out and finishes with apply(), which
        // does not block the caller.
        getEditor()
                .putInt("start_calculate_value_index_common_" + tag, index)
                .apply();
    }
}
