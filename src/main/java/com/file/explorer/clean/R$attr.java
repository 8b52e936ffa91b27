/*
 * Integer IDs for custom attributes. tint, tintMode, bgColor, indicatorIcon and
 * cupertino_loading_view_size reappear as entries in the R$styleable arrays.
 */
package com.file.explorer.clean;

public final class R$attr {
    public static int bgColor = 2130968727;
    public static int check_state_indeterminate = 2130968786;
    public static int cupertino_loading_view_size = 2130968990;
    public static int indicatorIcon = 2130969237;
    public static int tint = 2130970128;
    public static int tintMode = 2130970129;

    private R$attr() {}
}
