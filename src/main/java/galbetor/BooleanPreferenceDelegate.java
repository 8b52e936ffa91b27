/*
 * Exposes one boolean kept in SharedPreferences under a fixed key as a delegated property. Reads
 * return the stored value, or the default given at construction when the key is absent. Writes go
 * through an editor that is applied in the background. Both accessors reject a null thisRef or
 * property before they touch the preferences.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

/**
 * Boolean shared preference delegate.
 */
final class BooleanPreferenceDelegate implements Channel {

    private final String key;

    private final boolean defaultValue;

    private final SharedPreferences preferences;

    @Override
    public void setProperty(Object thisRef, PropertyDescriptor property, Object value) {
        // The untyped setter casts to Boolean and unboxes it into the boolean overload, so a null
        // value throws NullPointerException and any other type throws ClassCastException.
        setValue(thisRef, property, (Boolean) value);
    }

    public Boolean getValue(Object thisRef, PropertyDescriptor<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(Object thisRef, PropertyDescriptor<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getValue already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }


    public BooleanPreferenceDelegate(String name, boolean boolean_, SharedPreferences preference) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(preference, "preferences");
        key = name;
        defaultValue = boolean_;
        preferences = preference;
    }
}
