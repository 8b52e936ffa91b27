/*
 * Builds an int-backed SharedPreferences delegate for a given key and default value.
 */
package galbetor;

import android.content.SharedPreferences;

public final class PreferencesKt2 {
    public static final ex2<Object, Integer> intPreference(SharedPreferences preferences, String name, int defaultValue) {
        return new SharedPrefIntDelegate(name, defaultValue, preferences);
    }
}
