/*
 * Holds integer IDs for custom view attributes; the arrays in R$styleable repeat these same
 * values, and its index constants locate each attribute inside the TypedArray that a view reads.
 */
package com.renrafen.velrevel.browser;

public final class R$attr {
    private R$attr() {
    }

    public static int title = 2130970130;
    public static int level_one_page = 2130969428;

    public static int defaultColor = 2130969008;
    public static int ringColor = 2130969707;
    public static int textColor = 2130970096;
    public static int textSize = 2130970103;

    public static int left_bottom_radius = 2130969410;
    public static int left_top_radius = 2130969411;
    public static int right_bottom_radius = 2130969705;
    public static int right_top_radius = 2130969706;
    public static int radius = 2130969689;
}
