package com.zenbevio.biddingkit.gen;

/** Facebook ad auction type constants. */
public enum FBAdBidAuctionType {

  /** First price auction — this is where you win if you're the highest bidder. */
  FIRST_PRICE(1),

  /** Second price auction — this is where you win if you're the highest bidder and pay according to the second highest bid. */
  SECOND_PRICE(2);

  /**
   * The value is explicit rather than the ordinal: 1 for first price, 2 for second price.
   */
  private final int mValue;

  FBAdBidAuctionType(int value) {
    mValue = value;
  }

  /**
   * Returns the internal Facebook value representing this auction type.
   *
   * @return internal Facebook value.
   */
  public int getValue() {
    return mValue;
  }
}
