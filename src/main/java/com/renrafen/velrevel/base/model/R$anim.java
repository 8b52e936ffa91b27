/*
 * Holds two non-final static int identifiers, fade_in and fade_out, whose values differ by one.
 */
package com.renrafen.velrevel.base.model;

public final class R$anim {
  public static int fade_in = 2130772014;

  public static int fade_out = 2130772015;

  private R$anim() {}
}
