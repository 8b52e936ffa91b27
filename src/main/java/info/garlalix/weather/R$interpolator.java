/*
 * Holds eleven named int constants for interpolators, each with a distinct value, in a class that
 * cannot be instantiated.
 */
package info.garlalix.weather;

/**
 * Values rise in declaration order but skip some numbers, so code should use the names rather than
 * work out a value from a neighbour's.
 */
public final class R$interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558401;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558402;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558403;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558404;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558405;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558406;
    public static final int fast_out_slow_in = 2131558413;
    public static final int mtrl_fast_out_linear_in = 2131558414;
    public static final int mtrl_fast_out_slow_in = 2131558415;
    public static final int mtrl_linear = 2131558416;
    public static final int mtrl_linear_out_slow_in = 2131558417;

    private R$interpolator() {
    }
}
