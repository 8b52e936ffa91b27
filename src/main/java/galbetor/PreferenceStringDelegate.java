package galbetor;


import kotlinx.coroutines.channels.Channel;
import android.content.SharedPreferences;

import java.util.Objects;

final class PreferenceStringDelegate implements Channel<Object, String> {
    private final String key;
    private final String defaultValue;
    private final SharedPreferences preferences;

    public PreferenceStringDelegate(String name, String defaultValue, SharedPreferences preferences) {
        this.key = name;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    @Override
    public String getValue(Object thisRef, PropertyDescriptor<?> property) {
        // Falls back to defaultValue when the key is absent. A null result throws
        // NullPointerException instead of being returned.
        String string = this.preferences.getString(this.key, this.defaultValue);
        Objects.requireNonNull(string);
        return string;
    }

    @Override
    public void setValue(Object thisRef, PropertyDescriptor<?> property, String value) {
        // apply() updates memory at once and writes to disk asynchronously, with no result
        // reported.
        this.preferences.edit().putString(this.key, value).apply();
    }
}
