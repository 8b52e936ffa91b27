/*
 * Builds auction notification URLs from the stored UnityBidResponse by filling the ${AUCTION_ID},
 * ${AUCTION_LOSS} and ${AUCTION_PRICE} placeholders. Each non-empty URL is then sent as an HTTP
 * GET with a 2000 ms timeout on AdTaskExecutor.GENERAL_EXECUTOR, and the response status is
 * logged. setAuctionData must be called first; until then every builder returns an empty string
 * and no request is sent.
 */
package galbetor;

import android.text.TextUtils;

import com.facebook.biddingkit.bidders.LossCode;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.RequestSender;

class UnityAuctionNotifier
{
    private final int timeoutMillis = 2000;
    private UnityBidResponse auctionData;

    private int getTimeoutMillis() {
        return 2000;
    }

    /**
     * A null entry means nobody outbid, giving the NO_BID code and leaving any ${AUCTION_PRICE}
     * untouched; otherwise the URL gets the OUTBID code and the winner's price.
     */
    protected String buildLossUrl(CpmEntry dl) {
        if (auctionData == null || auctionData.getLossUrl() == null) {
            return "";
        }
        String nurl = auctionData.getLossUrl().replace("${AUCTION_ID}", auctionData.getAuctionId());
        if (dl == null) {
            nurl = nurl.replace("${AUCTION_LOSS}", LossCode.NO_BID.getStringValue());
        }
        else {
            nurl = nurl.replace("${AUCTION_LOSS}", LossCode.OUTBID.getStringValue());
            // Cents become currency units as a double, e.g. 250 cents gives "2.5".
            nurl = nurl.replace("${AUCTION_PRICE}", Double.toString(dl.getCPMCents() / 100.0));
        }
        return nurl;
    }

    public void notifyDisplayWinner(String zoneId, CpmEntry dl) {
        final String url = this.buildDisplayWinUrl(dl);
        // An empty URL means one of the builder's conditions failed, so nothing is queued.
        if (!TextUtils.isEmpty(url)) {
            AdTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                int timeoutMillis = this.getTimeoutMillis();
                // Runs on the executor, not the caller's thread; a null response is logged as
                // "null" instead of being dereferenced.
                final HttpResponse auctionResponse = RequestSender.get(url, timeoutMillis);
                BidLog.logLong("UnityNotifier","Unity notifyDisplayWinner "+ url +" with http status " + ((auctionResponse == null) ? "null" : String.valueOf(auctionResponse.getStatus())));
            });
        }
    }

    public void notifyBidderWinner(String zoneId, CpmEntry dl) {
        final String url = this.buildBidderWinUrl(dl);
        if (!TextUtils.isEmpty(url)) {
            AdTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                int timeoutMillis = this.getTimeoutMillis();
                final HttpResponse auctionResponse = RequestSender.get(url, timeoutMillis);
                BidLog.logLong("UnityNotifier", "Unity notifyBidderWinner " + url + " with http status " + ((auctionResponse == null) ? "null" : String.valueOf(auctionResponse.getStatus())));
            });
        }
    }

    public void notifyLoss(String zoneId, CpmEntry dl) {
        final String url = this.buildLossUrl(dl);
        if (!TextUtils.isEmpty(url)) {
            AdTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                int timeoutMillis = this.getTimeoutMillis();
                final HttpResponse auctionResponse = RequestSender.get(url, timeoutMillis);
                BidLog.logLong("UnityNotifier", "Unity notifyLoss " + url + " with http status " + ((auctionResponse == null) ? "null" : String.valueOf(auctionResponse.getStatus())));
            });
        }
    }

    protected String buildDisplayWinUrl(CpmEntry dl) {
        if (auctionData == null || auctionData.getBillingUrl() == null)
            return "";
        if (dl == null)
            return "";
        // Only an entry whose name equals UnityBidder.bidderTag produces a billing URL; any other
        // winner gets an empty string.
        if(!UnityBidder.bidderTag.equals(dl.getEntryName()))
            return "";
        String nurl = auctionData.getBillingUrl().replace("${AUCTION_ID}", auctionData.getAuctionId());
        nurl = nurl.replace("${AUCTION_PRICE}", Double.toString(dl.getCPMCents()/100.0));
        return nurl;
    }

    /**
     * Follows the same rules as buildDisplayWinUrl but starts from the notify URL instead of the
     * billing URL.
     */
    protected String buildBidderWinUrl(CpmEntry dl) {
        if (auctionData == null || auctionData.getNotifyUrl() == null)
            return "";
        if (dl == null)
            return "";
        if(!UnityBidder.bidderTag.equals(dl.getEntryName()))
            return "";
        String nurl = auctionData.getNotifyUrl().replace("${AUCTION_ID}", auctionData.getAuctionId());
        nurl = nurl.replace("${AUCTION_PRICE}", Double.toString(dl.getCPMCents()/100.0));
        return nurl;
    }

    protected void setAuctionData(UnityBidResponse auctionData) {
        this.auctionData = auctionData;
    }
}
