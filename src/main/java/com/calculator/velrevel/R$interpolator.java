/*
 * Lists the resource IDs of animation interpolator definitions, each resolved at runtime into an
 * object that maps elapsed animation time to progress.
 */
package com.calculator.velrevel;

public final class R$interpolator {
    /**
     * IDs use type byte 0x0d and count up from entry 0 in name order; the last, 0x7f0d0011, is
     * index 17, giving 18 entries.
     */
    public static final int accelerate_quint = 0x7f0d0000;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0001;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0002;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0003;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0004;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0005;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0006;
    public static final int decelerate_cubic = 0x7f0d0007;
    public static final int decelerate_quart = 0x7f0d0008;
    public static final int decelerate_quint = 0x7f0d0009;
    /**
     * The three disco_bounce_section IDs, 0x0a to 0x0c, are distinct entries; nothing here orders
     * or combines them.
     */
    public static final int disco_bounce_section1 = 0x7f0d000a;
    public static final int disco_bounce_section2 = 0x7f0d000b;
    public static final int disco_bounce_section3 = 0x7f0d000c;
    public static final int fast_out_slow_in = 0x7f0d000d;
    public static final int mtrl_fast_out_linear_in = 0x7f0d000e;
    public static final int mtrl_fast_out_slow_in = 0x7f0d000f;
    public static final int mtrl_linear = 0x7f0d0010;
    public static final int mtrl_linear_out_slow_in = 0x7f0d0011;

    /**
     * Private so no instance is ever made.
     */
    private R$interpolator() {}
}
