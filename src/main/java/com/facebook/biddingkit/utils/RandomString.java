package com.facebook.biddingkit.utils;

import java.util.UUID;

/** A fresh random id for an auction or a bid request. */
public final class RandomString {
    private RandomString() {
    }

    public static String get() {
        return UUID.randomUUID().toString();
    }
}
