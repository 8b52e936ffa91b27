package com.android.launcher3;

/**
 * The grid and icon sizes that hold in both orientations, and the two orientation profiles built
 * from them. DeviceProfileCreator fills it from the display and the launcher settings.
 */
public class InvariantDeviceProfile {
    /** Workspace grid. */
    public int numRows;
    public int numColumns;

    /** Folder grid. */
    public int numFolderRows;
    public int numFolderColumns;

    public int numHotseatIcons;

    /** Drawer grid (portrait). */
    public int numDrawerRows;
    public int numDrawerColumns;

    /** The default grid for this screen, which the settings' reset buttons go back to. */
    public InvariantDeviceProfile closestProfile;

    /** Icon sizes in dp, and the label size in sp. */
    public float iconSize;
    public float landscapeIconSize;
    public float drawerIconSize;
    public float landscapeDrawerIconSize;
    public float iconTextSize;

    /** Label gaps in px; 0 or less means the dimension resource's value. */
    public int iconDrawablePaddingPx;
    public int folderIconDrawablePaddingPx;

    /** Size of the cached icon bitmaps in px, and the density their drawables are loaded at. */
    public int iconBitmapSize;
    public int fillResIconDpi;

    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;
}
