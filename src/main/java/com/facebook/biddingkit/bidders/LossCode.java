package com.facebook.biddingkit.bidders;

/**
 * Why a bid lost, as the value put in place of a loss URL's ${AUCTION_LOSS} macro (OpenRTB loss
 * reason codes).
 */
public enum LossCode {
    NO_BID("1"),
    OUTBID("102");

    private final String stringValue;

    LossCode(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
