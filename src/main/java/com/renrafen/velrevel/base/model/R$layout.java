/*
 * Holds three non-final static int layout identifiers; the two layout_native_ad entries take the
 * adjacent values 2131624513 and 2131624514.
 */
package com.renrafen.velrevel.base.model;

public final class R$layout {
  public static int activity_base_super = 2131624008;

  public static int layout_native_ad = 2131624513;

  public static int layout_native_ad_default = 2131624514;

  private R$layout() {}
}
