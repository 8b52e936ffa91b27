/*
 * Base class for typed key-value access to a SharedPreferences file whose name each subclass
 * supplies. Every read and write looks the file up again through the application context in
 * private mode. Writes use apply, so a change is visible in memory at once and saved to disk in
 * the background. Null keys are rejected before any lookup.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefsStore {
    public final boolean getBoolean3(String keyName, boolean defaultValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        return getPrefs().getBoolean(keyName, defaultValue);
    }

    public abstract String getPrefsName();

    public final long getLong2(String keyName, long defaultValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        return getPrefs().getLong(keyName, defaultValue);
    }

    protected final SharedPreferences getPrefs() {
        // The file is looked up on every call rather than cached, so each call uses whatever
        // getPrefsName returns at that moment.
        SharedPreferences sharedPreferences = PackageInfoProvider.getInstance().getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getInstance().context.ge\u2026(), Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public final void putBoolean3(String keyName, boolean value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        getPrefs().edit().putBoolean(keyName, value).apply();
    }

    public final String getString(String keyName, String defaultValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultValue, "default");
        String string = getPrefs().getString(keyName, defaultValue);
        // A key that holds a null string still returns the non-null default.
        return string != null ? string : defaultValue;
    }

    public final void putLong3(String keyName, long value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyName, "keyName");
        getPrefs().edit().putLong(keyName, value).apply();
    }
}
