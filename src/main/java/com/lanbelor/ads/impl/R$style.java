/*
 * Holds the integer identifiers of three style resources as non-final static fields.
 */
package com.lanbelor.ads.impl;

public final class R$style {
  public static int AdInterstitialTheme = 2132017157;

  public static int FlowInterstitialActivityTheme = 2132017499;

  public static int noAnimation = 2132018198;

  private R$style() {}
}
