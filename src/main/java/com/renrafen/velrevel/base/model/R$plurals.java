/*
 * Holds the int identifier of one plurals resource, a string chosen by quantity.
 */
package com.renrafen.velrevel.base.model;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f110005;

  private R$plurals() {}
}
