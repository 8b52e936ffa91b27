/*
 * Mirrors the extractor package's R$attr, with the same attribute names and integer values, but
 * each field is declared bare and filled in by the static block below. This package's R$styleable
 * arrays hold these values as literal numbers, not references to the fields. The two classes
 * therefore agree only as long as both are edited together.
 */
package com.renrafen.theme.protocol;

public final class R$attr {
    /**
     * This field has no initialiser, so it holds 0 until the static block runs. Java initialises
     * the class before the first outside read, so other classes never see that 0.
     */
    public static int apply;
    public static int author;
    public static int background;
    public static int badgeStyleTextColor;
    public static int badgeStyleTextSize;
    public static int category;
    public static int centerIndexBackground;
    public static int centerIndexTextColor;
    public static int centerIndexTextSize;
    public static int classes;
    public static int components;
    public static int containerBackground;
    public static int copyOverride;
    public static int description;
    public static int dockerTextColor;
    public static int dockerTextSize;
    public static int drawerTextColor;
    public static int drawerTextSize;
    public static int folderDisplayCount;
    public static int folderDisplayOffsets;
    public static int folderDisplayScales;
    public static int folderTextColor;
    public static int folderTextSize;
    public static int folderTitleColor;
    public static int folderTitleLabelAppearance;
    public static int folderTitleTextSize;
    public static int icon;
    public static int iconBackground;
    public static int iconMask;
    public static int iconOffsetX;
    public static int iconOffsetY;
    public static int iconScale;
    public static int iconUpon;
    public static int indicator;
    public static int labelTextAppearance;
    public static int livePaper;
    public static int multiPartThumbnails;
    public static int name;
    public static int offsetX;
    public static int offsetY;
    public static int outlineColor;
    public static int packages;
    public static int paintDrawClass;
    public static int paintMode;
    public static int radius;
    public static int rule;
    public static int samples;
    public static int searchBarLayout;
    public static int showAppName;
    public static int solidColor;
    public static int squareViewParams;
    public static int strokeColor;
    public static int strokeSize;
    public static int targetType;
    public static int thumbnail;
    public static int title;
    public static int type;
    public static int typefaceName;
    public static int wallpaper;
    public static int weatherWidgetLayout;
    public static int website;
    public static int workspaceTextColor;
    public static int workspaceTextSize;

    private R$attr() {
    }

    static {
        // Values are assigned in the same ascending order as the declarations, and every field
        // above gets exactly one assignment here.
        apply = 2130968662;
        author = 2130968671;
        background = 2130968690;
        badgeStyleTextColor = 2130968703;
        badgeStyleTextSize = 2130968704;
        category = 2130968773;
        centerIndexBackground = 2130968777;
        centerIndexTextColor = 2130968778;
        centerIndexTextSize = 2130968779;
        classes = 2130968822;
        components = 2130968887;
        containerBackground = 2130968895;
        copyOverride = 2130968924;
        description = 2130969020;
        dockerTextColor = 2130969036;
        dockerTextSize = 2130969037;
        drawerTextColor = 2130969059;
        drawerTextSize = 2130969060;
        folderDisplayCount = 2130969147;
        folderDisplayOffsets = 2130969148;
        folderDisplayScales = 2130969149;
        folderTextColor = 2130969151;
        folderTextSize = 2130969152;
        folderTitleColor = 2130969153;
        folderTitleLabelAppearance = 2130969154;
        folderTitleTextSize = 2130969155;
        // icon's value, 2130969207, is the number stored at App[2], Drawer[8], Rule[1] and
        // Target[0] in this package's R$styleable.
        icon = 2130969207;
        iconBackground = 2130969208;
        iconMask = 2130969212;
        iconOffsetX = 2130969214;
        iconOffsetY = 2130969215;
        iconScale = 2130969217;
        iconUpon = 2130969225;
        indicator = 2130969232;
        labelTextAppearance = 2130969301;
        livePaper = 2130969450;
        multiPartThumbnails = 2130969550;
        // name, 2130969551, is the attribute that Target_name (index 1) points to in R$styleable's
        // Target array.
        name = 2130969551;
        offsetX = 2130969572;
        offsetY = 2130969573;
        outlineColor = 2130969584;
        packages = 2130969588;
        paintDrawClass = 2130969597;
        paintMode = 2130969598;
        radius = 2130969689;
        rule = 2130969718;
        samples = 2130969719;
        searchBarLayout = 2130969736;
        // showAppName's value, 2130969904, appears in only one styleable array: Docker, at index
        // 15.
        showAppName = 2130969904;
        solidColor = 2130969956;
        squareViewParams = 2130969971;
        strokeColor = 2130969991;
        strokeSize = 2130969992;
        targetType = 2130970069;
        thumbnail = 2130970116;
        title = 2130970130;
        // type, 2130970175, is App[4] and Target[3]. Its neighbour typefaceName, one higher,
        // appears in Docker, Drawer, Folder and Workspace.
        type = 2130970175;
        typefaceName = 2130970176;
        wallpaper = 2130970216;
        weatherWidgetLayout = 2130970223;
        website = 2130970224;
        workspaceTextColor = 2130970237;
        // workspaceTextSize has the highest value in the table and is the last element of
        // Workspace, at Workspace_workspaceTextSize 14.
        workspaceTextSize = 2130970238;
    }
}
