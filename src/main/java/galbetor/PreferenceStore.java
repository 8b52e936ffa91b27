/*
 * Wraps a SharedPreferences instance with typed getters and setters, plus variants that look up
 * the key, and for reads the default, from Android resources through the stored Context. The
 * preferences field starts null, and while it stays null every read returns its default and every
 * write or remove does nothing. The boolean, int, long and string reads catch any Throwable, such
 * as a value stored under the key with another type. They then delete that key asynchronously and
 * return the default. Writes use apply(), except remove2 and setStringSync, which use commit().
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

/**
 * 封装底层SharedPreferences。
 */
public abstract class PreferenceStore {

    protected SharedPreferences preferences = null; // 底层所用配置文件。

    protected Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * commit() writes synchronously on the calling thread, and its success flag is discarded;
     * removeAsync is the apply() counterpart.
     */
    public void remove2(String key) {
        if (preferences != null)
            preferences.edit().remove(key).commit();
    }

    /**
     * Both arguments are resource IDs: the key comes from a string resource and the default from a
     * boolean resource.
     */
    public boolean getBooleanRes(int resId, int defValueId) {
        return getBoolean2(context.getString(resId), context.getResources().getBoolean(defValueId));
    }

    public boolean getBoolean2(String key, boolean defValue) {
        if (preferences != null) {
            try {
                return preferences.getBoolean(key, defValue);
            } catch (Throwable ignored) {
                preferences.edit().remove(key).apply();
            }
        }
        return defValue;
    }

    public int getIntRes(int resId, int defValueId) {
        return getInt(context.getString(resId), context.getResources().getInteger(defValueId));
    }

    public int getInt(String key, int defValue) {
        if (preferences != null) {
            try {
                return preferences.getInt(key, defValue);
            } catch (Throwable ignored) {
                preferences.edit().remove(key).apply();
            }
        }
        return defValue;
    }

    public String getStringRes(int resId, int defValueId) {
        return getString2(context.getString(resId), context.getString(defValueId));
    }

    public long getLong(String key, long defValue) {
        if (preferences != null) {
            try {
                return preferences.getLong(key, defValue);
            } catch (Throwable ignored) {
                preferences.edit().remove(key).apply();
            }
        }
        return defValue;
    }

    public String getString2(String key, String defValue) {
        if (preferences != null) {
            try {
                return preferences.getString(key, defValue);
            } catch (Throwable ignored) {
                preferences.edit().remove(key).apply();
            }
        }
        return defValue;
    }

    public Set getStringSet(String key) {
        // Unlike the other reads, this one catches nothing, so a type mismatch propagates to the
        // caller; the default is an immutable empty set.
        Set defValue = Collections.EMPTY_SET;
        if (preferences != null) {
            return preferences.getStringSet(key, defValue);
        }
        return defValue;
    }

    public void removeAsync(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }

    public void setBooleanRes(int keyResId, boolean value) {
        setBoolean(context.getString(keyResId), value);
    }

    public void setBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public void setInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public void setIntRes(int keyResId, int value) {
        setInt(context.getString(keyResId), value);
    }

    public void setLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public void setStringRes(int keyResId, String value) {
        setString(context.getString(keyResId), value);
    }

    /**
     * Returns commit's success flag, and false when no preferences are set, so callers can tell
     * whether the write reached storage.
     */
    public boolean setStringSync(String key, String value) {
        if (preferences != null) {
            return preferences.edit().putString(key, value).commit();
        }
        return false;
    }

    public void setString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void setStringSet(String key, Set value) {
        if (preferences != null) {
            preferences.edit().putStringSet(key, value).apply();
        }
    }
}
