package com.android.launcher3.dynamicui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.launcher3.Utilities;
import com.ixrazo.launcher.preference.LauncherPrefs;

import galbetor.TaskExecutors;

/**
 * Starts the wallpaper colour extraction when the wallpaper changed since the colours were last
 * extracted.
 */
public class ExtractionUtils {
    /** The id of the wallpaper whose colours are stored; written when the colours are stored. */
    public static final String WALLPAPER_ID_PREFERENCE_KEY = "pref_extractedColorsWallpaperId";

    /** Checks on a background thread, and enqueues ColorExtractionWork when it is needed. */
    public static void startColorExtractionServiceIfNecessary(final Context context) {
        TaskExecutors.backgroundExecutor.execute(() -> {
            if (hasWallpaperIdChanged(context)) {
                startColorExtractionService(context);
            }
        });
    }

    public static void startColorExtractionService(Context context) {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(ColorExtractionWork.class).build());
    }

    private static boolean hasWallpaperIdChanged(Context context) {
        if (!Utilities.ATLEAST_NOUGAT) {
            // There is no wallpaper id before Nougat.
            return false;
        }
        SharedPreferences prefs = LauncherPrefs.getInstance(context).getLauncherPrefs();
        int wallpaperId = getWallpaperId(WallpaperManager.getInstance(context));
        return wallpaperId != prefs.getInt(WALLPAPER_ID_PREFERENCE_KEY, -1);
    }

    /** The id of the system wallpaper, or -1 where the platform has none. */
    public static int getWallpaperId(WallpaperManager wallpaperManager) {
        if (!Utilities.ATLEAST_NOUGAT || wallpaperManager == null) {
            return -1;
        }
        return wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
    }
}
