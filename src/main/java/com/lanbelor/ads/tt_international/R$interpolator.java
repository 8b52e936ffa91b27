/*
 * Holds int handles for interpolator resources, passed to AnimationUtils.loadInterpolator to get
 * an Interpolator object. The values skip from 0x7f0d0006 to 0x7f0d000d, so they cannot be reached
 * by counting up.
 */
package com.lanbelor.ads.tt_international;

public final class R$interpolator {
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0001;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0002;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0003;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0004;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0005;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0006;

  public static final int fast_out_slow_in = 0x7f0d000d;

  private R$interpolator() {
  }
}
