/*
 * Builds a SharedPrefStringDelegate for one string preference from its name, default value and
 * SharedPreferences, after checking that none of the three is null.
 */
package galbetor;


import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PreferenceDelegatesKt2 {
  public static final Channel<Object, String> stringPref(SharedPreferences preferences,
                                                           String name,
                                                           String defaultValue) {
    Intrinsics.checkNotNullParameter(preferences, "<this>");

    Intrinsics.checkNotNullParameter(name, "name");

    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");

    // The argument order differs from the parameters: the name and default come before the
    // preferences.
    return new SharedPrefStringDelegate(name, defaultValue, preferences);
  }
}
