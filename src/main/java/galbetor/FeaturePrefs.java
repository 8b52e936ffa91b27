/*
 * Stores feature settings in the private clean_feature SharedPreferences file. Every supported
 * value is saved as a string, and get turns it back into the type of the default value it is
 * given. init must run first; otherwise get and put throw IllegalStateException.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public abstract class FeaturePrefs {
    public static SharedPreferences prefs;
    public static Set cachedKeys = new HashSet();
    public static int refCount = 0;

    public static Object get(String key, Object defaultValue) {
        if (prefs == null) {
            throw new IllegalStateException("must call init before get");
        }
        
        // The default is turned into a string as well, so a missing key parses back to the
        // default; for example, get(key, -1L) reads "-1" and returns Long -1.
        String strValue = prefs.getString(key, String.valueOf(defaultValue));
        
        if (defaultValue instanceof String) {
            return strValue;
        } else if (defaultValue instanceof Integer) {
            // Integer, Float, Long and Double parsing throw NumberFormatException when the stored
            // text does not fit the type of the default.
            return Integer.valueOf(strValue);
        } else if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(strValue);
        } else if (defaultValue instanceof Float) {
            return Float.valueOf(strValue);
        } else if (defaultValue instanceof Long) {
            return Long.valueOf(strValue);
        } else if (defaultValue instanceof Double) {
            return Double.valueOf(strValue);
        }
        // Any other default type, null included, gets the default back whatever is stored.
        return defaultValue;
    }

    public static SharedPreferences init(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences("clean_feature", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void put(String key, Object value) {
        if (prefs == null) {
            throw new IllegalStateException("must call init before put");
        }
        
        SharedPreferences.Editor editor = prefs.edit();
        // Values of any other type are not written and give no error.
        if (value instanceof String || value instanceof Integer || 
            value instanceof Boolean || value instanceof Float || 
            value instanceof Long || value instanceof Double) {
            editor.putString(key, String.valueOf(value));
            editor.apply();
        }
    }
}
