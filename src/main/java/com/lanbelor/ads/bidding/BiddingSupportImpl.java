/*
 * Answers the bidding-load check by delegating to StatusCodes.isRetryable; the private constructor
 * blocks direct construction elsewhere.
 */
package com.lanbelor.ads.bidding;

import galbetor.StatusCodes;

import androidx.annotation.Keep;

@Keep
public class BiddingSupportImpl extends BiddingSupport {
    private BiddingSupportImpl() {}

    @Override
    public boolean isBiddingLoadMethod(int method) {
        return StatusCodes.isRetryable(method);
    }
}
