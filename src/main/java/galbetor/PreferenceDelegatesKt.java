/*
 * Wraps a preferences store, key name and default into a PreferenceBooleanDelegate, typed as
 * Channel.
 */
package galbetor;

import android.content.SharedPreferences;

public final class PreferenceDelegatesKt {
    public static final Channel<Object, Boolean> booleanPreference(SharedPreferences sharedPreferences, String name, boolean defaultValue) {
        return new PreferenceBooleanDelegate(name, defaultValue, sharedPreferences);
    }
}
