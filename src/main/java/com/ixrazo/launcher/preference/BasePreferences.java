package com.ixrazo.launcher.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the launcher's preference files (the *Preferences family). A subclass opens its file
 * into sharedPreferences; while it is null every read gives its default and writes do nothing.
 */
public abstract class BasePreferences {
    protected Context context;
    protected SharedPreferences sharedPreferences;

    public BasePreferences(Context context) {
        this.context = context;
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedPreferences == null ? def : sharedPreferences.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public int getInt(String key, int def) {
        return sharedPreferences == null ? def : sharedPreferences.getInt(key, def);
    }

    public void setInt(String key, int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public long getLong(String key, long def) {
        return sharedPreferences == null ? def : sharedPreferences.getLong(key, def);
    }

    public void setLong(String key, long value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public String getString(String key, String def) {
        return sharedPreferences == null ? def : sharedPreferences.getString(key, def);
    }

    public void setString(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    /** Writes at once on this thread, for values read again right after. */
    public void setStringCommit(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).commit();
        }
    }

    public void remove(String key) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(key).apply();
        }
    }
}
