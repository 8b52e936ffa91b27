/*
 * Checks a Unity bid result on the thread it is posted to and reports it through the callback.
 * Success requires the bid to exist, have a price above zero and carry a non-empty payload.
 * Otherwise it reports a failure message that names the first check that failed.
 */
package galbetor;

import android.text.TextUtils;

class BidResultRunnable implements Runnable {
    final UnityBidder bidder;
    final BidInfo bidInfo;
    final UnityBidHelper.BidCallback callback;
    final String requestToken;

    BidResultRunnable(BidInfo bidInfo, UnityBidHelper.BidCallback callback, UnityBidder bidder, String requestToken) {
        this.bidInfo = bidInfo;
        this.callback = callback;
        this.bidder = bidder;
        this.requestToken = requestToken;
    }

    @Override
    public void run() {
        // The checks run in order. For example, price 0.5 with a payload gives onBidSuccess, while
        // price 0 fails on the price check before the payload is examined.
        if (this.bidInfo != null && this.bidInfo.getPrice() > 0.0D && !TextUtils.isEmpty(this.bidInfo.getPayload())) {
            this.callback.onBidSuccess(this.bidder, this.requestToken, this.bidInfo);
        } else if (this.bidInfo == null) {
            this.callback.onBidFailed("unity bid is null");
        } else if (this.bidInfo.getPrice() <= 0.0D) {
            this.callback.onBidFailed("unity bid price is not greater than 0");
        } else if (TextUtils.isEmpty(this.bidInfo.getPayload())) {
            this.callback.onBidFailed("unity bid payload is null");
        } else {
            this.callback.onBidFailed("unity bid is invalid");
        }
    }
}
