/*
 * Integer IDs for the dimension resources named by the fields. They are passed to resource lookups
 * and are not sizes in pixels or dp.
 */
package com.file.explorer.clean;

public final class R$dimen {
    public static int dp_10 = 2131165465;
    public static int item_elevation = 2131165604;
    public static int item_padding = 2131165605;
    public static int item_radius = 2131165606;
    public static int sp_14 = 2131166171;

    private R$dimen() {}
}
