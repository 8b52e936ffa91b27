/*
 * Property delegate that reads and writes one string under a fixed key in SharedPreferences. It
 * returns the default value when the key is absent. Each read goes to the preferences, so no copy
 * is cached here.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

final class StringPreference implements PropertyDelegate<Object, String> {
    private final String key;
    private final String defaultValue;
    private final SharedPreferences preferences;

    public StringPreference(String name, String defaultValue, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.key = name;
        this.defaultValue = defaultValue;
        this.preferences = preferences;
    }

    @Override
    public String getValue(Object thisRef, PropertyDescriptor<?> property) {
        // A null thisRef or property throws, even though neither one is used in the lookup.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String string = this.preferences.getString(this.key, this.defaultValue);
        Intrinsics.checkNotNull(string);
        return string;
    }

    @Override
    public void setValue(Object thisRef, PropertyDescriptor<?> property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getValue sees the new value.
        this.preferences.edit().putString(this.key, value).apply();
    }
}
