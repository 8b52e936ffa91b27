package com.ixrazo.launcher.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the launcher's small preference files. A subclass opens its file into prefs; while prefs
 * is null (no context) every read gives its default and every write does nothing.
 */
public abstract class BasePrefs {
    protected Context context;
    protected SharedPreferences prefs;

    public BasePrefs(Context context) {
        this.context = context;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public int getInt(String key, int def) {
        return prefs == null ? def : prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key, long def) {
        return prefs == null ? def : prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** Writes at once on this thread, for values read again right after. */
    public void putStringCommit(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
        }
    }

    public void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
