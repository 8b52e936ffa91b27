/*
 * Holds IDs of interpolator resources; AnimationUtils.loadInterpolator or animation XML turns an
 * ID into a timing curve, and the class itself only stores constants.
 */
package com.renrafen.velrevel.browser;

public final class R$interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558401;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558402;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558403;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558404;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558405;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558406;
    /**
     * Values jump here from 2131558406 to 2131558413, so IDs are not contiguous and none should be
     * computed from a neighbour.
     */
    public static final int fast_out_slow_in = 2131558413;
    public static final int mtrl_fast_out_linear_in = 2131558414;
    public static final int mtrl_fast_out_slow_in = 2131558415;
    public static final int mtrl_linear = 2131558416;
    public static final int mtrl_linear_out_slow_in = 2131558417;

    private R$interpolator() {
    }
}
