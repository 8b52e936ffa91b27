/*
 * Creates a read-write string property delegate backed by the given SharedPreferences. It uses
 * name as the key and defaultValue as the default, and it throws on a null receiver, name or
 * default.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

import android.content.SharedPreferences;

public final class PreferenceExtensions {
    public static final ReadWriteProperty<Object, String> stringPreference(SharedPreferences sharedPreferences, String name, String defaultValue) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        return new PreferenceStringDelegate(name, defaultValue, sharedPreferences);
    }
}
