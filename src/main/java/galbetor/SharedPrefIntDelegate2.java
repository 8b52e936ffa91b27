/*
 * Backs one int property with a SharedPreferences entry under a fixed key, returning the default
 * when the key is missing. The thisRef and property arguments are only null-checked and never pick
 * the key.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

final class SharedPrefIntDelegate2 implements Channel {
    private final String key;
    private final int defaultValue;
    private final SharedPreferences preferences;

    public SharedPrefIntDelegate2(String name, int defaultValue, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.key = name;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    @Override
    public void setValue(Object o, PropertyDescriptor property, Object value) {
        // Any Number is accepted and truncated by intValue, so 3.9 is stored as 3; a non-Number
        // value throws ClassCastException.
        int v = ((Number) value).intValue();
        putValue(o, property, v);
    }

    public Integer getValue(Object thisRef, PropertyDescriptor<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.preferences.getInt(this.key, this.defaultValue);
    }

    public void putValue(Object thisRef, PropertyDescriptor<?> property, int value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // getValue sees the change right away.
        this.preferences.edit().putInt(this.key, value).apply();
    }
}
