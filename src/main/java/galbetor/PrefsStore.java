/*
 * Stores every value as a string in one SharedPreferences file and converts it back by the type of
 * the default. getPrefs must run first, because it alone opens the file and caches it in the
 * static field. Until then, getValue and putValue throw IllegalStateException.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class PrefsStore {

    public static SharedPreferences prefs = null;

    public static Set<String> keySet = new HashSet<>();

    public static int refCount = 0;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("clean_feature", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static <E> E getValue(@NonNull String key, @NonNull E defaultValue) {
        if (prefs == null)
            throw new IllegalStateException("must call init before get");
        // A missing key falls back to the default's string form, which is then parsed back. A
        // stored string that does not parse as a numeric default's type throws
        // NumberFormatException, while Boolean.valueOf never throws and reads anything but "true"
        // as false.
        String rawValue = prefs.getString(key, String.valueOf(defaultValue));

        if (defaultValue instanceof String) {
            return (E) rawValue;
        } else if (defaultValue instanceof Integer) {
            return (E) Integer.valueOf(rawValue);
        } else if (defaultValue instanceof Boolean) {
            return (E) Boolean.valueOf(rawValue);
        } else if (defaultValue instanceof Float) {
            return (E) Float.valueOf(rawValue);
        } else if (defaultValue instanceof Long) {
            return (E) Long.valueOf(rawValue);
        } else if (defaultValue instanceof Double) {
            return (E) Double.valueOf(rawValue);
        } else {
            // For any other default type, the default is returned unchanged, whatever is stored.
            return defaultValue;
        }
    }


    public static <E> void putValue(@NonNull String key, @NonNull E value) {
        if (prefs == null)
            throw new IllegalStateException("must call init before put");
        SharedPreferences.Editor editor = prefs.edit();
        // Values of any other type are dropped without notice, and apply writes them
        // asynchronously.
        if (value instanceof String || value instanceof Integer || value instanceof Boolean
                || value instanceof Float || value instanceof Long || value instanceof Double) {
            editor.putString(key, String.valueOf(value));
            editor.apply();
        }
    }

}
