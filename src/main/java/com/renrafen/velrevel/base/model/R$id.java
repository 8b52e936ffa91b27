/*
 * Holds eight non-final static int identifiers, five with an ad prefix and two with a tv prefix,
 * in a final class whose private constructor prevents instantiation.
 */
package com.renrafen.velrevel.base.model;

public final class R$id {
  public static int adFlag = 2131427449;

  public static int adLearnMoreBtn = 2131427451;

  public static int adLogoImg = 2131427452;

  public static int adMainImg = 2131427453;

  public static int adPrivacyTag = 2131427454;

  public static int container = 2131427852;

  public static int tvDescription = 2131429816;

  public static int tvHeadLine = 2131429855;

  private R$id() {}
}
