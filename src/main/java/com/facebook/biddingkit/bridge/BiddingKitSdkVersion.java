package com.facebook.biddingkit.bridge;

public class BiddingKitSdkVersion {
  public static final String BUILD = "3.1.1";
}
