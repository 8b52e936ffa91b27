/*
 * Holds seven non-final static int fields named after colors, in a final class whose private
 * constructor prevents instantiation.
 */
package com.renrafen.velrevel.base.model;

public final class R$color {
  public static int black_10 = 2131099785;

  public static int color_1d53a6 = 2131099988;

  public static int color_2e80ff = 2131099990;

  public static int color_b0b0b0 = 2131100001;

  public static int color_f1f1f1 = 2131100013;

  public static int transparent = 2131100412;

  public static int white = 2131100459;

  private R$color() {}
}
