/*
 * Holds seven non-final static int identifiers for string entries, declared in name order with
 * rising values, in a class that cannot be instantiated.
 */
package com.renrafen.velrevel.base.model;

public final class R$string {
  public static int app_warning_not_enough_space = 2131951972;

  public static int by_velrevel = 2131952094;

  public static int delete_permanently = 2131952351;

  public static int native_ad_mark = 2131953499;

  public static int percent_format = 2131953649;

  public static int privacy_policy = 2131954056;

  public static int terms_of_service = 2131954441;

  private R$string() {}
}
