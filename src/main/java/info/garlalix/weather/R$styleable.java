/*
 * Maps six attribute ids to array positions: UnitCheckView lists R$attr's six values in order, and
 * each index field gives a position, so UnitCheckView[5] is 2130970182, which is
 * R$attr.u_text_size.
 */
package info.garlalix.weather;

public final class R$styleable {
    public static int[] UnitCheckView = {2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182};
    public static int UnitCheckView_u_checked_bg_color = 0;
    public static int UnitCheckView_u_corner_radius = 1;
    public static int UnitCheckView_u_line_color = 2;
    public static int UnitCheckView_u_text_color = 3;
    public static int UnitCheckView_u_text_color_checked = 4;
    public static int UnitCheckView_u_text_size = 5;

    private R$styleable() {
    }
}
