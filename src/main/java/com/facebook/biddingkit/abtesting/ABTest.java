/*
 * Supplies the segment that ABAuction uses to pick its auction.
 */
package com.facebook.biddingkit.abtesting;

public interface ABTest {
  ABTestSegment getCurrent();
}
