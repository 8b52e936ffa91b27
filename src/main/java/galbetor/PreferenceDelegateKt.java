/*
 * Wraps SharedPreferences in an int property delegate keyed by name.
 */
package galbetor;


import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PreferenceDelegateKt {

    public static final ReadWriteProperty<Object, Integer> preferenceInt(SharedPreferences preferences, String name, int defaultValue) {
        // Null preferences or name throw here, before the delegate is built.
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");

        return new SharedPrefIntDelegate(name, defaultValue, preferences);
    }
}
