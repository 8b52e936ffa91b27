/*
 * Integer IDs for color resources. Each value is a handle to pass to a Resources or Context
 * lookup, not a color itself. The numbers are assigned when resources are compiled, so code should
 * refer to these fields rather than copy the values.
 */
package com.file.explorer.clean;

public final class R$color {
    public static int app_main_background_color = 2131099744;
    public static int app_ripple_color_dark = 2131099745;
    public static int app_ripple_color_light = 2131099746;
    public static int black = 2131099784;
    public static int btn_not_pressed = 2131099876;
    public static int btn_pressed = 2131099877;
    public static int button_background_selector = 2131099883;
    public static int button_text_selector = 2131099886;
    public static int color_2760ef = 2131099989;
    public static int color_333333 = 2131099992;
    public static int color_3973fc = 2131099993;
    public static int color_555555 = 2131099994;
    public static int color_666666 = 2131099996;
    public static int color_777777 = 2131099997;
    public static int color_999999 = 2131099998;
    public static int color_a0bcff = 2131099999;
    public static int color_b1b9cb = 2131100002;
    public static int color_black_10 = 2131100005;
    public static int color_black_50 = 2131100006;
    public static int color_f0f0f0 = 2131100012;
    public static int color_f5f5f5 = 2131100014;
    public static int color_white_10 = 2131100024;
    public static int color_white_50 = 2131100025;
    public static int divider_line_color = 2131100103;
    /**
     * CleanBaseActivity's constructor passes this ID to its status-bar helper as the bar color.
     */
    public static int white = 2131100459;

    /**
     * The private constructor stops instantiation, so the class serves only as a holder of static
     * fields.
     */
    private R$color() {}
}
