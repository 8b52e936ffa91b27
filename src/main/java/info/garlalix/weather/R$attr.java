/*
 * Six consecutive static int identifiers whose values R$styleable's UnitCheckView array reuses in
 * this same order.
 */
package info.garlalix.weather;

public final class R$attr {
    public static int u_checked_bg_color = 2130970177;
    public static int u_corner_radius = 2130970178;
    public static int u_line_color = 2130970179;
    public static int u_text_color = 2130970180;
    public static int u_text_color_checked = 2130970181;
    public static int u_text_size = 2130970182;

    private R$attr() {
    }
}
