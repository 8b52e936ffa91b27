/*
 * Kotlin property delegate that keeps an int in SharedPreferences under a fixed key: reads return
 * the stored value or the default, and writes go through putIntValue using apply, which does not
 * wait for disk.
 */
package galbetor;

import android.content.SharedPreferences;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class SharedPrefIntDelegate implements ReadWriteProperty {

    private final SharedPreferences preferences;
    private final int defaultValue;
    private final String key;

    public SharedPrefIntDelegate(String key, int defaultValue, SharedPreferences preferences) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Any Number is narrowed with intValue, so a Long or Double is truncated, and a non-Number
        // throws ClassCastException.
        putIntValue(thisRef, property, ((Number) value).intValue());
    }

    public Integer getValue(Object thisRef, KProperty<?> property) {
        return preferences.getInt(key, defaultValue);
    }

    public void putIntValue(Object thisRef, KProperty<?> property, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
