/*
 * Wraps a SharedPreferences editor. removeKey returns this for chaining, and nothing is written
 * until apply runs.
 */
package galbetor;

import android.content.SharedPreferences;

public class PrefsEditor {
    private final SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public void apply() {
        this.editor.apply();
    }

    public PrefsEditor removeKey(String key) {
        this.editor.remove(key);
        return this;
    }
}
