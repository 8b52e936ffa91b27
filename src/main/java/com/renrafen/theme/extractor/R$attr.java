/*
 * Maps attribute names to integer identifiers in public static int fields. The same numbers appear
 * as elements of the int arrays in R$styleable, where each array lists the attributes that one
 * group accepts. Values ascend in the alphabetical order of the names, from 2130968662 for apply
 * to 2130970238 for workspaceTextSize. There are gaps, so no value can be worked out from its
 * neighbour.
 */
package com.renrafen.theme.extractor;

public final class R$attr {
    /**
     * apply is also element 0 of the Docker, Drawer and Folder arrays in R$styleable, which store
     * it as a literal number. Changing this value alone would make those arrays disagree with it.
     */
    public static int apply = 2130968662;
    public static int author = 2130968671;
    public static int background = 2130968690;
    public static int badgeStyleTextColor = 2130968703;
    public static int badgeStyleTextSize = 2130968704;
    public static int category = 2130968773;
    public static int centerIndexBackground = 2130968777;
    public static int centerIndexTextColor = 2130968778;
    public static int centerIndexTextSize = 2130968779;
    public static int classes = 2130968822;
    public static int components = 2130968887;
    public static int containerBackground = 2130968895;
    public static int copyOverride = 2130968924;
    public static int description = 2130969020;
    public static int dockerTextColor = 2130969036;
    public static int dockerTextSize = 2130969037;
    public static int drawerTextColor = 2130969059;
    public static int drawerTextSize = 2130969060;
    public static int folderDisplayCount = 2130969147;
    public static int folderDisplayOffsets = 2130969148;
    public static int folderDisplayScales = 2130969149;
    public static int folderTextColor = 2130969151;
    public static int folderTextSize = 2130969152;
    public static int folderTitleColor = 2130969153;
    public static int folderTitleLabelAppearance = 2130969154;
    public static int folderTitleTextSize = 2130969155;
    /**
     * icon appears in four R$styleable arrays at different positions: App index 2, Drawer index 8,
     * Rule index 1 and Target index 0.
     */
    public static int icon = 2130969207;
    public static int iconBackground = 2130969208;
    public static int iconMask = 2130969212;
    public static int iconOffsetX = 2130969214;
    public static int iconOffsetY = 2130969215;
    public static int iconScale = 2130969217;
    public static int iconUpon = 2130969225;
    public static int indicator = 2130969232;
    public static int labelTextAppearance = 2130969301;
    public static int livePaper = 2130969450;
    public static int multiPartThumbnails = 2130969550;
    /**
     * name is used only by Target in R$styleable, at index 1, which is where Target_name points.
     */
    public static int name = 2130969551;
    public static int offsetX = 2130969572;
    public static int offsetY = 2130969573;
    public static int outlineColor = 2130969584;
    public static int packages = 2130969588;
    public static int paintDrawClass = 2130969597;
    public static int paintMode = 2130969598;
    public static int radius = 2130969689;
    public static int rule = 2130969718;
    public static int samples = 2130969719;
    public static int searchBarLayout = 2130969736;
    public static int showAppName = 2130969904;
    public static int solidColor = 2130969956;
    public static int squareViewParams = 2130969971;
    public static int strokeColor = 2130969991;
    public static int strokeSize = 2130969992;
    public static int targetType = 2130970069;
    public static int thumbnail = 2130970116;
    public static int title = 2130970130;
    /**
     * type is shared by App (index 4) and Target (index 3), so an attribute's position depends on
     * which array is read.
     */
    public static int type = 2130970175;
    public static int typefaceName = 2130970176;
    public static int wallpaper = 2130970216;
    public static int weatherWidgetLayout = 2130970223;
    public static int website = 2130970224;
    public static int workspaceTextColor = 2130970237;
    public static int workspaceTextSize = 2130970238;

    private R$attr() {
    }
}
