package com.android.launcher3;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.launcher3.dynamicui.ExtractionUtils;
import com.ixrazo.launcher.preference.LauncherPrefs;

/**
 * The launcher's settings provider. It stores the colours extracted from the wallpaper (with the id
 * of that wallpaper) and tells the running launcher when they change.
 */
public class LauncherProvider extends ContentProvider {
    public static final String METHOD_SET_EXTRACTED_COLORS_AND_WALLPAPER_ID =
            "set_extracted_colors_and_wallpaper_id_setting";
    public static final String EXTRA_WALLPAPER_ID = "extra_wallpaperId";
    public static final String EXTRA_EXTRACTED_COLORS = "extra_extractedColors";
    public static final String EXTRACTED_COLORS_PREFERENCE_KEY = "pref_extractedColors";

    private LauncherProviderChangeListener mListener;

    @Override
    public boolean onCreate() {
        return true;
    }

    public synchronized void setLauncherProviderChangeListener(LauncherProviderChangeListener listener) {
        mListener = listener;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_SET_EXTRACTED_COLORS_AND_WALLPAPER_ID.equals(method) && extras != null) {
            SharedPreferences prefs = LauncherPrefs.getInstance(getContext()).getLauncherPrefs();
            prefs.edit()
                    .putInt(ExtractionUtils.WALLPAPER_ID_PREFERENCE_KEY, extras.getInt(EXTRA_WALLPAPER_ID, -1))
                    .putString(EXTRACTED_COLORS_PREFERENCE_KEY, extras.getString(EXTRA_EXTRACTED_COLORS))
                    .apply();
            new Handler(Looper.getMainLooper()).post(() -> {
                LauncherProviderChangeListener listener;
                synchronized (LauncherProvider.this) {
                    listener = mListener;
                }
                if (listener != null) {
                    listener.onExtractedColorsChanged();
                }
            });
            return new Bundle();
        }
        return null;
    }

    /** The launcher keeps no tables in this provider. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
