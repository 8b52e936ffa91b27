/*
 * Holds one static int resource identifier for an XML resource.
 */
package com.android.billingclient;

public final class R$xml {
  private R$xml() {}

  public static int com_android_billingclient_phenotype = 2132148234;
}
