/*
 * Attribute arrays for three custom views, passed to obtainStyledAttributes. Each paired int is
 * the index into the matching array that is used to read one typed value.
 */
package com.file.explorer.clean;

public final class R$styleable {
    public static int CheckBox_android_button = 1;
    public static int CheckBox_android_checked = 0;
    public static int CheckBox_android_drawablePadding = 2;
    public static int CheckBox_tint = 3;
    public static int CheckBox_tintMode = 4;
    /**
     * Index 3 and index 4 equal R$attr.tint and R$attr.tintMode, so CheckBox_tint = 3 picks out
     * the tint attribute.
     */
    public static int[] CheckBox = new int[]{16843014, 16843015, 16843121, 2130970128, 2130970129};
    public static int CleanLoadingView_bgColor = 0;
    public static int CleanLoadingView_indicatorIcon = 1;
    /**
     * Index 0 equals R$attr.bgColor and index 1 equals R$attr.indicatorIcon.
     */
    public static int[] CleanLoadingView = new int[]{2130968727, 2130969237};
    public static int CupertinoLoadingView_android_color = 0;
    public static int CupertinoLoadingView_cupertino_loading_view_size = 1;
    public static int[] CupertinoLoadingView = new int[]{16843173, 2130968990};

    private R$styleable() {}
}
