/*
 * Gives the string key under which ABAuction stores each segment's auction.
 */
package com.facebook.biddingkit.abtesting;

public interface ABTestSegment {
  String getSegment();
}
