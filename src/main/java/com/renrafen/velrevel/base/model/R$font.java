/*
 * Holds three non-final static int identifiers for the bold, medium and regular roboto font
 * entries.
 */
package com.renrafen.velrevel.base.model;

public final class R$font {
  public static int roboto_bold = 2131296258;

  public static int roboto_medium = 2131296259;

  public static int roboto_regular = 2131296261;

  private R$font() {}
}
