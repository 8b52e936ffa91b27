/*
 * Declares an empty interface; implementers take on no methods from it.
 */
package com.zenbevio.biddingkit.bidders;

public interface Bidder {
}
