package com.android.launcher3;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import galbetor.LaunchConfig;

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
        InvariantDeviceProfile inv = new InvariantDeviceProfile();
        inv.numRows = cache.workspaceRows;
        inv.numColumns = cache.workspaceColumns;
        inv.numFolderColumns = cache.folderColumns;
        inv.numFolderRows = cache.folderColumns;
        inv.numHotseatIcons = cache.dockIconCount;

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
