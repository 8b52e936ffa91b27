/*
 * Groups attribute identifiers from R$attr into named int arrays, one per group. Each array is
 * paired with int fields giving the position of every attribute inside it. The table keeps one
 * rule: Name[Name_attr] equals the R$attr value of attr. For example, App_icon is 2 and App[2] is
 * 2130969207, the value of R$attr.icon. Each array is sorted in ascending order and its index
 * fields count up from 0 in that same order, so inserting an attribute shifts every later index.
 */
package com.renrafen.theme.extractor;

public final class R$styleable {
    /**
     * Holds five entries in ascending order (classes, components, icon, packages, type), matching
     * App_classes through App_type as 0 to 4.
     */
    public static int[] App = {2130968822, 2130968887, 2130969207, 2130969588, 2130970175};
    public static int App_classes = 0;
    public static int App_components = 1;
    public static int App_icon = 2;
    public static int App_packages = 3;
    public static int App_type = 4;
    /**
     * BadgeStyle_offsetX is 2 because 2130969572, the value of R$attr.offsetX, comes after the two
     * badgeStyleText entries in sorted order.
     */
    public static int[] BadgeStyle = {2130968703, 2130968704, 2130969572, 2130969573, 2130969689, 2130969956, 2130969991, 2130969992};
    public static int BadgeStyle_badgeStyleTextColor = 0;
    public static int BadgeStyle_badgeStyleTextSize = 1;
    public static int BadgeStyle_offsetX = 2;
    public static int BadgeStyle_offsetY = 3;
    public static int BadgeStyle_radius = 4;
    public static int BadgeStyle_solidColor = 5;
    public static int BadgeStyle_strokeColor = 6;
    public static int BadgeStyle_strokeSize = 7;
    /**
     * Docker holds 17 attributes at indices 0 to 16. showAppName, at index 15, appears in no other
     * array here.
     */
    public static int[] Docker = {2130968662, 2130968895, 2130968924, 2130969036, 2130969037, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130969904, 2130970176};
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
    /**
     * Drawer shares most entries with Docker but adds the three centerIndex attributes after
     * apply, and icon before iconBackground. As a result the same attribute sits at a different
     * index in each array: for example, iconMask is 6 in Docker and 10 in Drawer.
     */
    public static int[] Drawer = {2130968662, 2130968777, 2130968778, 2130968779, 2130968895, 2130968924, 2130969059, 2130969060, 2130969207, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130970176};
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
     * Folder has 22 entries, the most of any array, at indices 0 to 21. Its folder* attributes
     * fill positions 3 to 10.
     */
    public static int[] Folder = {2130968662, 2130968690, 2130968924, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969597, 2130969598, 2130970176};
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
     * Matcher has a single entry, so Matcher_rule is 0 and the array's length is 1.
     */
    public static int[] Matcher = {2130969718};
    public static int Matcher_rule = 0;
    /**
     * Overview has ten entries. Overview_website, the last, is 9 and matches 2130970224, the value
     * of R$attr.website.
     */
    public static int[] Overview = {2130968671, 2130969020, 2130969450, 2130969550, 2130969736, 2130970116, 2130970130, 2130970216, 2130970223, 2130970224};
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
    /**
     * Rule lists category, icon and samples. The icon at index 1 here is the same identifier found
     * at App_icon 2.
     */
    public static int[] Rule = {2130968773, 2130969207, 2130969719};
    public static int Rule_category = 0;
    public static int Rule_icon = 1;
    public static int Rule_samples = 2;
    /**
     * Target_targetType is 2 and Target_type is 3 because targetType's value, 2130970069, is less
     * than type's, 2130970175.
     */
    public static int[] Target = {2130969207, 2130969551, 2130970069, 2130970175};
    public static int Target_icon = 0;
    public static int Target_name = 1;
    public static int Target_targetType = 2;
    public static int Target_type = 3;
    /**
     * Workspace leaves out apply and copyOverride but adds outlineColor, squareViewParams and the
     * workspaceText pair, so its indices start with iconBackground at 0.
     */
    public static int[] Workspace = {2130969208, 2130969212, 2130969214, 2130969215, 2130969217, 2130969225, 2130969232, 2130969301, 2130969584, 2130969597, 2130969598, 2130969971, 2130970176, 2130970237, 2130970238};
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
}
