package com.android.launcher3;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import galbetor.LaunchConfig;
import galbetor.LauncherPreferences;

/**
 * Builds the invariant profile of this device from the display and the launcher's settings
 * snapshot, with its landscape and portrait profiles.
 */
public final class DeviceProfileCreator {
    /** Icon size, in dp, at an icon scale of 100%. */
    private static final float BASE_ICON_SIZE_DP = 54f;
    private static final float BASE_ICON_TEXT_SIZE_SP = 13f;

    private DeviceProfileCreator() {
    }

    public static InvariantDeviceProfile create(Context context, LaunchConfig cache) {
        storeDefaultGrid(context, cache);
        InvariantDeviceProfile inv = new InvariantDeviceProfile();
        inv.numRows = cache.workspaceRows;
        inv.numColumns = cache.workspaceColumns;
        inv.numFolderColumns = cache.folderColumns;
        inv.numFolderRows = cache.folderColumns;
        inv.numHotseatIcons = cache.dockIconCount;
        inv.numDrawerRows = cache.drawerPortraitRows;
        inv.numDrawerColumns = cache.drawerColumns;
        inv.closestProfile = createClosestProfile(context);

        float iconScale = cache.iconScale > 0 ? cache.iconScale : 1f;
        float drawerIconScale = cache.drawerIconScale > 0 ? cache.drawerIconScale / 100f : 1f;
        inv.iconSize = BASE_ICON_SIZE_DP * iconScale;
        inv.landscapeIconSize = inv.iconSize;
        inv.drawerIconSize = BASE_ICON_SIZE_DP * drawerIconScale;
        inv.landscapeDrawerIconSize = inv.drawerIconSize;
        inv.iconTextSize = BASE_ICON_TEXT_SIZE_SP;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        inv.iconBitmapSize = Utilities.pxFromDp(Math.max(inv.iconSize, inv.drawerIconSize), dm);
        inv.fillResIconDpi = getLauncherIconDensity(inv.iconBitmapSize);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point smallestSize = new Point();
        Point largestSize = new Point();
        display.getCurrentSizeRange(smallestSize, largestSize);
        Point realSize = new Point();
        display.getRealSize(realSize);
        int smallSide = Math.min(realSize.x, realSize.y);
        int largeSide = Math.max(realSize.x, realSize.y);

        inv.landscapeProfile = new DeviceProfile(context, inv, smallestSize, largestSize,
                largeSide, smallSide, true, cache);
        inv.portraitProfile = new DeviceProfile(context, inv, smallestSize, largestSize,
                smallSide, largeSide, false, cache);
        return inv;
    }

    /**
     * A grid setting of 0 has never been chosen. It gets the default for this screen (4 columns
     * below 400dp of width, 5 from there; 5 rows; a dock as wide as the desktop; a drawer of the
     * desktop's columns by 5 rows, 6 by 3 in landscape), which is stored so the settings screens
     * show it.
     */
    private static void storeDefaultGrid(Context context, LaunchConfig cache) {
        LauncherPreferences settings = cache.prefs;
        InvariantDeviceProfile closest = createClosestProfile(context);
        if (cache.workspaceColumns <= 0) {
            cache.workspaceColumns = closest.numColumns;
            settings.setHomeScreenGridColumns(cache.workspaceColumns);
        }
        if (cache.workspaceRows <= 0) {
            cache.workspaceRows = closest.numRows;
            settings.setHomeScreenGridRows(cache.workspaceRows);
        }
        if (cache.dockIconCount <= 0) {
            cache.dockIconCount = cache.workspaceColumns;
            cache.hotseatColumns = cache.workspaceColumns;
            settings.setNumberOfDockIcons(cache.dockIconCount);
        }
        if (cache.drawerColumns <= 0) {
            cache.drawerColumns = cache.workspaceColumns;
            settings.setDrawerPortraitGridColumns(cache.drawerColumns);
        }
        if (cache.drawerPortraitRows <= 0) {
            cache.drawerPortraitRows = closest.numDrawerRows;
            settings.setDrawerPortraitGridRows(cache.drawerPortraitRows);
        }
        if (cache.drawerLandscapeColumns <= 0) {
            cache.drawerLandscapeColumns = 6;
            settings.setDrawerLandscapeGridColumns(cache.drawerLandscapeColumns);
        }
        if (cache.drawerLandscapeRows <= 0) {
            cache.drawerLandscapeRows = 3;
            settings.setDrawerLandscapeGridRows(cache.drawerLandscapeRows);
        }
        if (cache.folderColumns <= 0) {
            cache.folderColumns = 4;
        }
    }

    /** The default grid for this screen (see storeDefaultGrid). */
    private static InvariantDeviceProfile createClosestProfile(Context context) {
        InvariantDeviceProfile closest = new InvariantDeviceProfile();
        closest.numColumns = context.getResources().getConfiguration().smallestScreenWidthDp < 400 ? 4 : 5;
        closest.numRows = 5;
        closest.numHotseatIcons = closest.numColumns;
        closest.numDrawerColumns = closest.numColumns;
        closest.numDrawerRows = 5;
        closest.numFolderColumns = 4;
        closest.numFolderRows = 4;
        return closest;
    }

    /**
     * The lowest screen density whose 48dp launcher icon is at least requiredSize px, so icons are
     * loaded sharp without loading more pixels than drawn.
     */
    private static int getLauncherIconDensity(int requiredSize) {
        int[] densityBuckets = {
                DisplayMetrics.DENSITY_LOW,
                DisplayMetrics.DENSITY_MEDIUM,
                DisplayMetrics.DENSITY_TV,
                DisplayMetrics.DENSITY_HIGH,
                DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH,
                DisplayMetrics.DENSITY_XXXHIGH
        };
        int density = DisplayMetrics.DENSITY_XXXHIGH;
        for (int i = densityBuckets.length - 1; i >= 0; i--) {
            float expectedSize = 48f * densityBuckets[i] / DisplayMetrics.DENSITY_DEFAULT;
            if (expectedSize >= requiredSize) {
                density = densityBuckets[i];
            }
        }
        return density;
    }
}
