/*
 * Holds eight non-final static int identifiers for drawable entries, declared in name order with
 * rising values, in a final class that cannot be instantiated.
 */
package com.renrafen.velrevel.base.model;

public final class R$drawable {
  public static int ad_header_shape = 2131230943;

  public static int bg_native_ad_mark = 2131231066;

  public static int ripple_33a4a4a4_r12 = 2131232365;

  public static int ripple_base_gray_big_radius = 2131232378;

  public static int ripple_base_white_big_radius = 2131232383;

  public static int ripple_white_r12 = 2131232436;

  public static int shape_dialog_bg = 2131232535;

  public static int shape_dialog_bg_white = 2131232537;

  private R$drawable() {}
}
