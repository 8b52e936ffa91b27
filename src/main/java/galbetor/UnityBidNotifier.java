/*
 * Reports auction outcomes by filling URL templates from the stored bid config and sending HTTP
 * GETs away from the calling thread. setConfig must be called first: with no config or no
 * template, each builder returns an empty string and the matching on-method sends nothing. The two
 * win builders also require a non-null bid whose entry name equals UnityBidder.bidderName. Each
 * request runs on BiddingExecutor.generalExecutor, and its result is only logged, as the status
 * code or "null" when no response came back.
 */
package galbetor;

import android.text.TextUtils;

import com.facebook.biddingkit.bidders.LossCode;

class UnityBidNotifier {
    private UnityBid config;
    /**
     * Passed as the timeout to every HttpRequests.get call made by the three notify methods.
     */
    private final int timeoutMs = 2000;

    UnityBidNotifier() {
    }

    private int getTimeoutMs() {
        return this.timeoutMs;
    }

    private void notifyDisplayWinner(String url) {
        HttpResponse response = HttpRequests.get(url, getTimeoutMs());
        AmberLog.logLongMessage("UnityNotifier", "Unity notifyDisplayWinner " + url + " with http status " + (response == null ? "null" : String.valueOf(response.getResponseCode())));
    }

    private void notifyBidderWinner(String url) {
        HttpResponse response = HttpRequests.get(url, getTimeoutMs());
        AmberLog.logLongMessage("UnityNotifier", "Unity notifyBidderWinner " + url + " with http status " + (response == null ? "null" : String.valueOf(response.getResponseCode())));
    }

    private void notifyLoss(String url) {
        HttpResponse response = HttpRequests.get(url, getTimeoutMs());
        AmberLog.logLongMessage("UnityNotifier", "Unity notifyLoss " + url + " with http status " + (response == null ? "null" : String.valueOf(response.getResponseCode())));
    }

    public void onDisplayWin(String proxyTarget, PricedEntry sortedRTBBid) {
        final String notifyUrl = buildDisplayWinnerUrl(sortedRTBBid);
        // An empty URL means the config, template or bidder check failed, so no task is queued.
        if (!TextUtils.isEmpty(notifyUrl)) {
            BiddingExecutor.generalExecutor.execute(new Runnable() {
                public final void run() {
                    UnityBidNotifier.this.notifyDisplayWinner(notifyUrl);
                }
            });
        }
    }

    public void onBidderWin(String proxyTarget, PricedEntry sortedRTBBid) {
        final String notifyUrl = buildBidderWinnerUrl(sortedRTBBid);
        if (!TextUtils.isEmpty(notifyUrl)) {
            BiddingExecutor.generalExecutor.execute(new Runnable() {
                public final void run() {
                    UnityBidNotifier.this.notifyBidderWinner(notifyUrl);
                }
            });
        }
    }

    public void onLoss(String proxyTarget, PricedEntry winningBid) {
        // The URL is built on the calling thread, so a later setConfig does not affect a task that
        // is already queued.
        final String notifyUrl = buildLossUrl(winningBid);
        if (!TextUtils.isEmpty(notifyUrl)) {
            BiddingExecutor.generalExecutor.execute(new Runnable() {
                public final void run() {
                    UnityBidNotifier.this.notifyLoss(notifyUrl);
                }
            });
        }
    }

    protected String buildDisplayWinnerUrl(PricedEntry sortedRTBBid) {
        UnityBid unityBid = this.config;
        if (unityBid == null || unityBid.getBillingUrl() == null || sortedRTBBid == null || !UnityBidder.bidderName.equals(sortedRTBBid.getEntryName())) {
            return "";
        }
        // Fills in the auction id from the config and the price as cents divided by 100; for
        // example, 250 cents becomes "2.5" and 1234 becomes "12.34".
        return this.config.getBillingUrl().replace("${AUCTION_ID}", this.config.getBidId()).replace("${AUCTION_PRICE}", Double.toString(sortedRTBBid.getCPMCents() / 100.0d));
    }

    /**
     * Unlike the win builders, this one needs no bidder-name match and accepts a null winning bid.
     */
    protected String buildLossUrl(PricedEntry winningBid) {
        UnityBid unityBid = this.config;
        if (unityBid == null || unityBid.getLossUrl() == null) {
            return "";
        }
        String errorUrl = this.config.getLossUrl().replace("${AUCTION_ID}", this.config.getBidId());
        // With no winning bid the loss code is NO_BID and the price placeholder is left in place;
        // otherwise the code is OUTBID and the price is the winner's cents over 100.
        if (winningBid == null) {
            return errorUrl.replace("${AUCTION_LOSS}", LossCode.NO_BID.getStringValue());
        }
        return errorUrl.replace("${AUCTION_LOSS}", LossCode.OUTBID.getStringValue()).replace("${AUCTION_PRICE}", Double.toString(winningBid.getCPMCents() / 100.0d));
    }

    protected void setConfig(UnityBid config2) {
        this.config = config2;
    }

    protected String buildBidderWinnerUrl(PricedEntry sortedRTBBid) {
        UnityBid unityBid = this.config;
        if (unityBid == null || unityBid.getWinUrl() == null || sortedRTBBid == null || !UnityBidder.bidderName.equals(sortedRTBBid.getEntryName())) {
            return "";
        }
        return this.config.getWinUrl().replace("${AUCTION_ID}", this.config.getBidId()).replace("${AUCTION_PRICE}", Double.toString(sortedRTBBid.getCPMCents() / 100.0d));
    }
}
