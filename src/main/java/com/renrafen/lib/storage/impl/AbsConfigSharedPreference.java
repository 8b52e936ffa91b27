package com.renrafen.lib.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A typed store over one SharedPreferences file, whose name and mode the subclass gives.
 */
public abstract class AbsConfigSharedPreference {
    protected final Context mApplicationContext;

    public AbsConfigSharedPreference(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        mApplicationContext = app != null ? app : context;
    }

    protected abstract String getTabName(Context context);

    protected int getTabMode(Context context) {
        return Context.MODE_PRIVATE;
    }

    protected SharedPreferences getSharedPreferences(Context context) {
        Context ctx = context != null ? context : mApplicationContext;
        return ctx.getSharedPreferences(getTabName(ctx), getTabMode(ctx));
    }

    public boolean contains(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    public void removeConfig(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    public String getConfig(Context context, String key, String def) {
        return getSharedPreferences(context).getString(key, def);
    }

    public int getConfig(Context context, String key, int def) {
        return getSharedPreferences(context).getInt(key, def);
    }

    public long getConfig(Context context, String key, long def) {
        return getSharedPreferences(context).getLong(key, def);
    }

    public float getConfig(Context context, String key, float def) {
        return getSharedPreferences(context).getFloat(key, def);
    }

    public boolean getConfig(Context context, String key, boolean def) {
        return getSharedPreferences(context).getBoolean(key, def);
    }

    public void setConfig(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public void setConfig(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void setConfig(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public void setConfig(Context context, String key, float value) {
        getSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    public void setConfig(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
