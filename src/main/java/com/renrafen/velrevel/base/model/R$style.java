/*
 * Holds two non-final static int identifiers, for the ActivityDialogTheme and
 * AlphaAnimationActivity style entries.
 */
package com.renrafen.velrevel.base.model;

public final class R$style {
  public static int ActivityDialogTheme = 2132017155;

  public static int AlphaAnimationActivity = 2132017164;

  private R$style() {}
}
