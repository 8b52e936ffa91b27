/*
 * String key-value store backed by a private SharedPreferences file obtained through the
 * application context. If opening the file throws, the store has no preferences: reads then return
 * an empty string and writes are dropped.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

public class TikTokKeyStore {
    private SharedPreferences preferences = null;

    public TikTokKeyStore(Context context) {
        try {
            this.preferences = context.getApplicationContext().getSharedPreferences("com.tiktok.sdk.keystore", Context.MODE_PRIVATE);
        } catch (Throwable th) {
        }
    }

    public String getValue(String str) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getString(str, null);
        }
        // A missing store returns an empty string, whereas a missing key in an open store returns
        // null.
        return "";
    }

    public void putValue(String str, Object obj) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // Stores obj.toString(), so obj must be non-null; apply writes to disk asynchronously.
            sharedPreferences.edit().putString(str, obj.toString()).apply();
        }
    }
}
