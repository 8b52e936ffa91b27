/*
 * Abstract check for whether a load-method code counts as bidding; getInstance obtains the
 * implementation through ImplUtil.
 */
package com.lanbelor.ads.bidding;

import androidx.annotation.Keep;

import com.renrafen.lib.protocol.impl.ImplUtil;

@Keep
public abstract class BiddingSupport {
    protected BiddingSupport() {}

    public abstract boolean isBiddingLoadMethod(int method);

    public static BiddingSupport getInstance() {
        return ImplUtil.getInstance(BiddingSupport.class);
    }
}
