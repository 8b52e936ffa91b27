/*
 * Lays out the same attribute groups as the extractor package's R$styleable. Each named int array
 * lists attribute identifiers in ascending order, and the fields named Array_attr give each
 * attribute's index in that array. Here the index fields are set where they are declared, while
 * the arrays stay null until the static block assigns them. Java runs field initialisers and
 * static blocks in textual order during class initialisation, and that finishes before any outside
 * read, so other code sees the arrays filled.
 */
package com.renrafen.theme.protocol;

public final class R$styleable {
    /**
     * This array is null until the static block runs. After that, App[App_icon] (that is, App[2])
     * equals 2130969207, the value of R$attr.icon.
     */
    public static int[] App;
    public static int App_classes = 0;
    public static int App_components = 1;
    public static int App_icon = 2;
    public static int App_packages = 3;
    public static int App_type = 4;
    public static int[] BadgeStyle;
    public static int BadgeStyle_badgeStyleTextColor = 0;
    public static int BadgeStyle_badgeStyleTextSize = 1;
    public static int BadgeStyle_offsetX = 2;
    public static int BadgeStyle_offsetY = 3;
    public static int BadgeStyle_radius = 4;
    public static int BadgeStyle_solidColor = 5;
    public static int BadgeStyle_strokeColor = 6;
    public static int BadgeStyle_strokeSize = 7;
    /**
     * Docker's indices 0 to 16 must line up with the 17 elements assigned to it below. Adding an
     * attribute to the array without renumbering would shift every later index.
     */
    public static int[] Docker;
    public static int Docker_apply = 0;
    public static int Docker_containerBackground = 1;
    public static int Docker_copyOverride = 2;
    public static int Docker_dockerTextColor = 3;
    public static int Docker_dockerTextSize = 4;
    public static int Docker_iconBackground = 5;
    public static int Docker_iconMask = 6;
    public static int Docker_iconOffsetX = 7;
    public static int Docker_iconOffsetY = 8;
    public static int Docker_iconScale = 9;
    public static int Docker_iconUpon = 10;
    public static int Docker_indicator = 11;
    public static int Docker_labelTextAppearance = 12;
    public static int Docker_paintDrawClass = 13;
    public static int Docker_paintMode = 14;
    public static int Docker_showAppName = 15;
    public static int Docker_typefaceName = 16;
    public static int[] Drawer;
    public static int Drawer_apply = 0;
    public static int Drawer_centerIndexBackground = 1;
    public static int Drawer_centerIndexTextColor = 2;
    public static int Drawer_centerIndexTextSize = 3;
    public static int Drawer_containerBackground = 4;
    public static int Drawer_copyOverride = 5;
    public static int Drawer_drawerTextColor = 6;
    public static int Drawer_drawerTextSize = 7;
    public static int Drawer_icon = 8;
    public static int Drawer_iconBackground = 9;
    public static int Drawer_iconMask = 10;
    public static int Drawer_iconOffsetX = 11;
    public static int Drawer_iconOffsetY = 12;
    public static int Drawer_iconScale = 13;
    public static int Drawer_iconUpon = 14;
    public static int Drawer_indicator = 15;
    public static int Drawer_labelTextAppearance = 16;
    public static int Drawer_paintDrawClass = 17;
    public static int Drawer_paintMode = 18;
    public static int Drawer_typefaceName = 19;
    /**
     * Folder_typefaceName is 21 because typefaceName, 2130970176, is the largest of Folder's 22
     * identifiers and sorts last.
     */
    public static int[] Folder;
    public static int Folder_apply = 0;
    public static int Folder_background = 1;
    public static int Folder_copyOverride = 2;
    public static int Folder_folderDisplayCount = 3;
    public static int Folder_folderDisplayOffsets = 4;
    public static int Folder_folderDisplayScales = 5;
    public static int Folder_folderTextColor = 6;
    public static int Folder_folderTextSize = 7;
    public static int Folder_folderTitleColor = 8;
    public static int Folder_folderTitleLabelAppearance = 9;
    public static int Folder_folderTitleTextSize = 10;
    public static int Folder_iconBackground = 11;
    public static int Folder_iconMask = 12;
    public static int Folder_iconOffsetX = 13;
    public static int Folder_iconOffsetY = 14;
    public static int Folder_iconScale = 15;
    public static int Folder_iconUpon = 16;
    public static int Folder_indicator = 17;
    public static int Folder_labelTextAppearance = 18;
    public static int Folder_paintDrawClass = 19;
    public static int Folder_paintMode = 20;
    public static int Folder_typefaceName = 21;
    /**
     * Matcher holds one identifier, R$attr.rule's 2130969718, at Matcher_rule 0.
     */
    public static int[] Matcher;
    public static int Matcher_rule = 0;
    public static int[] Overview;
    public static int Overview_author = 0;
    public static int Overview_description = 1;
    public static int Overview_livePaper = 2;
    public static int Overview_multiPartThumbnails = 3;
    public static int Overview_searchBarLayout = 4;
    public static int Overview_thumbnail = 5;
    public static int Overview_title = 6;
    public static int Overview_wallpaper = 7;
    public static int Overview_weatherWidgetLayout = 8;
    public static int Overview_website = 9;
    public static int[] Rule;
    public static int Rule_category = 0;
    public static int Rule_icon = 1;
    public static int Rule_samples = 2;
    public static int[] Target;
    public static int Target_icon = 0;
    public static int Target_name = 1;
    public static int Target_targetType = 2;
    public static int Target_type = 3;
    /**
     * Workspace_iconBackground is 0 because Workspace, unlike Docker, Drawer and Folder, has no
     * apply entry before it.
     */
    public static int[] Workspace;
    public static int Workspace_iconBackground = 0;
    public static int Workspace_iconMask = 1;
    public static int Workspace_iconOffsetX = 2;
    public static int Workspace_iconOffsetY = 3;
    public static int Workspace_iconScale = 4;
    public static int Workspace_iconUpon = 5;
    public static int Workspace_indicator = 6;
    public static int Workspace_labelTextAppearance = 7;
    public static int Workspace_outlineColor = 8;
    public static int Workspace_paintDrawClass = 9;
    public static int Workspace_paintMode = 10;
    public static int Workspace_squareViewParams = 11;
    public static int Workspace_typefaceName = 12;
    public static int Workspace_workspaceTextColor = 13;
    public static int Workspace_workspaceTextSize = 14;

    private R$styleable() {
    }

    static {
        // App is filled element by element through a local array and only then stored in the
        // field, so the field goes straight from null to the complete five-entry array. The result
        // equals the literal form used for the other arrays.
        int[] iArr = new int[5];
        iArr[0] = 2130968822;
        iArr[1] = 2130968887;
        iArr[2] = 2130969207;
        iArr[3] = 2130969588;
        iArr[4] = 2130970175;
        App = iArr;
        // BadgeStyle's eight values are R$attr's badgeStyleTextColor, badgeStyleTextSize, offsetX,
        // offsetY, radius, solidColor, strokeColor and strokeSize, in the order of the
        // BadgeStyle_* indices 0 to 7.
        BadgeStyle = new int[]{2130968703, 2130968704, 2130969572, 2130969573, 2130969689, 2130969956, 2130969991, 2130969992};
        Docker = new int[]{2130968662, 2130968895, 2130968924, 2130969036, 2130969037, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130969904, 2130970176};
        // Drawer's element 8, 2130969207, is icon, which is why Drawer_icon is 8. Docker, assigned
        // above, has no icon entry.
        Drawer = new int[]{2130968662, 2130968777, 2130968778, 2130968779, 2130968895, 2130968924, 2130969059, 2130969060, 2130969207, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130970176};
        Folder = new int[]{2130968662, 2130968690, 2130968924, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130970176};
        Matcher = new int[]{2130969718};
        // Overview's ten values, from author's 2130968671 to website's 2130970224, line up with
        // Overview_author 0 through Overview_website 9.
        Overview = new int[]{2130968671, 2130969020, 2130969450, 2130969550, 2130969736, 2130970116, 2130970130, 2130970216, 2130970223, 2130970224};
        Rule = new int[]{2130968773, 2130969207, 2130969719};
        // Target holds icon, name, targetType and type, matching Target_icon 0 through Target_type
        // 3.
        Target = new int[]{2130969207, 2130969551, 2130970069, 2130970175};
        // Workspace's last three values are typefaceName, workspaceTextColor and
        // workspaceTextSize, at indices 12, 13 and 14.
        Workspace = new int[]{2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969584, 2130969597, 2130969598, 2130969971, 2130970176, 2130970237, 2130970238};
    }
}
