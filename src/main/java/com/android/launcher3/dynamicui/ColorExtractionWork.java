/*
 * Runs as a background work item that samples the current wallpaper into two palettes, one for the
 * whole image and one for its bottom quarter. It encodes both palettes into a string and hands
 * that string, together with the wallpaper id, to the launcher settings provider through
 * ContentResolver.call. A live wallpaper, or missing storage permission on Oreo MR1 and later,
 * sends null palettes instead of sampling. A wallpaper that cannot be read as a bitmap sends
 * nothing.
 */
package com.android.launcher3.dynamicui;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixrazo.launcher.LauncherUtils;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.Utilities;

public class ColorExtractionWork extends Worker {

    public ColorExtractionWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The worker reports success even when extraction exits early or the provider call fails,
        // so WorkManager never retries it.
        handleIntent(getApplicationContext());
        return Result.success();
    }

    /**
     * Extracts colors from the current wallpaper and sends them
     * to the launcher settings provider via a bundle.
     */
    static void handleIntent(Context context) {
        Log.e("lmorrow", "start color Extraction ");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            // Grab wallpaperId before getting wallpaper info.
            int wallpaperId = ExtractionUtils.getWallpaperId(wallpaperManager);
            ExtractedColors extractedColors = new ExtractedColors();

            // A live wallpaper reports non-null WallpaperInfo and has no static bitmap to sample,
            // so both palettes are updated with null.
            if (wallpaperManager.getWallpaperInfo() != null) {
                extractedColors.updatePalette(null);
                extractedColors.updateHotseatPalette(null);
            } else if (Utilities.ATLEAST_OREO_MR1
                    && !LauncherUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // On these versions, without READ_EXTERNAL_STORAGE the bitmap is not read and the
                // same null palettes are used.
                extractedColors.updatePalette(null);
                extractedColors.updateHotseatPalette(null);
            } else {
                Bitmap wallpaperBitmap;
                try {
                    // The cast assumes the wallpaper drawable is a BitmapDrawable. Any Throwable,
                    // including a failed cast, ends the method without writing anything to the
                    // provider.
                    wallpaperBitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
                } catch (Throwable exception) {
                    return;
                }
                if (wallpaperBitmap == null) {
                    return;
                }
                // The bitmap is not recycled here, because it belongs to the drawable returned by
                // WallpaperManager.
                Palette palette = Palette.from(wallpaperBitmap).generate();
                extractedColors.updatePalette(palette);

                // The hotseat region starts at three quarters of the height. For a 2000-pixel-tall
                // bitmap, hotseatHeight is 1500 and the region covers rows 1500 to 2000 across the
                // full width.
                int hotseatHeight = (int) (wallpaperBitmap.getHeight() * 0.75f);
                // clearFilters drops Palette's default filter, so near-black and near-white colors
                // can also be chosen for this region.
                Palette hotseatPalette = Palette.from(wallpaperBitmap)
                        .setRegion(0, hotseatHeight,
                                wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight())
                        .clearFilters()
                        .generate();
                extractedColors.updateHotseatPalette(hotseatPalette);
            }

            String value = extractedColors.encodeAsString();
            Bundle b = new Bundle();
            Log.e("lmorrow", "handleIntent setColor string " + value);
            // These bundle keys and the method name passed to call must match what the settings
            // provider's call handler reads.
            b.putInt("extra_wallpaperId", wallpaperId);
            b.putString("extra_extractedColors", value);
            try {
                context.getContentResolver().call(LauncherSettings.Settings.getContentUri(),
                        "set_extracted_colors_and_wallpaper_id_setting", null, b);
            } catch (Exception exception) {
                if (LauncherApplication.isDebugBuild()) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
