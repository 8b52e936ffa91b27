package com.ixrazo.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host part: the system wallpaper as an image. Robolectric 4.18.1's own ShadowWallpaperManager names
 * android.app.wallpaper.WallpaperDescription, which the SDK 35 android-all lacks, so WallpaperManager
 * cannot even load with it (NoClassDefFoundError); this one keeps the set image and its id, and gives
 * the image back as a device does (no live wallpaper).
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperImage {
    private static Bitmap image;
    private static int wallpaperId;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        image = fullImage;
        return ++wallpaperId;
    }

    @Implementation
    protected int getWallpaperId(int which) {
        return wallpaperId;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Implementation
    protected Drawable getDrawable() {
        return image == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), image);
    }

    @Resetter
    public static void reset() {
        image = null;
        wallpaperId = 0;
    }
}
