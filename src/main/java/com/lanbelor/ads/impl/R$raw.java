/*
 * Holds the integer identifier of a single raw resource, named keep.
 */
package com.lanbelor.ads.impl;

public final class R$raw {
  public static int keep = 2131886088;

  private R$raw() {}
}
