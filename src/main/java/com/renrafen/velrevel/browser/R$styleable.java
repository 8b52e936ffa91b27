/*
 * Groups custom attribute IDs into int arrays for obtainStyledAttributes, with index constants
 * that locate each attribute in the returned TypedArray. The arrays list attribute IDs in
 * ascending order, and the entries shared with R$attr let each index be checked by hand. The
 * arrays are mutable public statics, so writing into one changes the attribute set seen by every
 * later caller.
 */
package com.renrafen.velrevel.browser;

public final class R$styleable {
    private R$styleable() {
    }

    /**
     * Element 0 equals R$attr.level_one_page and element 1 equals R$attr.title, so after
     * obtainStyledAttributes(set, BackBarLayout) the title is read at BackBarLayout_title, that is
     * index 1.
     */
    public static int[] BackBarLayout = new int[]{2130969428, 2130970130};

    /**
     * If the order of the array changes, these indexes must change with it, or reads return
     * another attribute's value.
     */
    public static int BackBarLayout_title = 1;
    public static int BackBarLayout_level_one_page = 0;

    /**
     * The four entries equal R$attr defaultColor, ringColor, textColor and textSize in that order;
     * for example getColor(DownloadProgressBar_ringColor, fallback) reads position 1 and returns
     * the fallback when the XML does not set ringColor.
     */
    public static int[] DownloadProgressBar = new int[]{2130969008, 2130969707, 2130970096, 2130970103};

    public static int DownloadProgressBar_defaultColor = 0;
    public static int DownloadProgressBar_ringColor = 1;
    public static int DownloadProgressBar_textColor = 2;
    public static int DownloadProgressBar_textSize = 3;

    /**
     * Six entries: positions 0, 1, 3, 4 and 5 equal R$attr left_bottom_radius, left_top_radius,
     * radius, right_bottom_radius and right_top_radius, and position 2 holds need_mask_progress,
     * which falls between left_top_radius and radius in value.
     */
    public static int[] RoundCornerImageView = new int[]{2130969410, 2130969411, 2130969557, 2130969689, 2130969705, 2130969706};

    public static int RoundCornerImageView_left_bottom_radius = 0;
    public static int RoundCornerImageView_left_top_radius = 1;
    public static int RoundCornerImageView_need_mask_progress = 2;
    /**
     * The shared radius and the four corner radii are independent entries, so a view reading them
     * decides precedence itself; TypedArray.hasValue(index) tells whether the XML set a given one.
     */
    public static int RoundCornerImageView_radius = 3;
    public static int RoundCornerImageView_right_bottom_radius = 4;
    public static int RoundCornerImageView_right_top_radius = 5;
}
