/*
 * Property delegate that reads and writes one string key in SharedPreferences and ignores the
 * owner and property arguments.
 */
package galbetor;


import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import android.content.SharedPreferences;

import java.util.Objects;

final class PreferenceStringDelegate implements ReadWriteProperty<Object, String> {
    private final String key;
    private final String defaultValue;
    private final SharedPreferences preferences;

    public PreferenceStringDelegate(String name, String defaultValue, SharedPreferences preferences) {
        this.key = name;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    @Override
    public String getValue(Object thisRef, KProperty<?> property) {
        String string = this.preferences.getString(this.key, this.defaultValue);
        // getString falls back to the default when the key is absent. With a null default, this
        // line therefore throws NullPointerException until the key holds a string.
        Objects.requireNonNull(string);
        return string;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a read
        // right after sees the new value.
        this.preferences.edit().putString(this.key, value).apply();
    }
}
