/*
 * Wraps a SharedPreferences instance and a key name into a BooleanPreferenceDelegate that uses
 * defaultValue as its default.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PreferenceFlowFactory {

    public static final ex2<Object, Boolean> booleanPreference(
            SharedPreferences receiver$0,
            String name,
            boolean defaultValue
    ) {
        Intrinsics.checkNotNullParameter(receiver$0, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        return new BooleanPreferenceDelegate(name, defaultValue, receiver$0);
    }
}
