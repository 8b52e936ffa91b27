/*
 * Runs one AppLovin interstitial bid. When the platform creator's init callback supplies a bid
 * token, a bidder is built for this app's package, and the returned bid is checked for a positive
 * price and a non-empty payload. Each time the init callback runs, exactly one BidCallback method
 * is called; on success it receives the bidder and a random request id.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;
import com.applovin.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.utils.RandomString;

public abstract class AppLovinBidHelper {

    /**
     * Waits for the AppLovin creator's init, then reports the bid request and requests an
     * interstitial bid on a background executor. Results after the request arrive on that executor's thread.
     */
    public static void requestAppLovinBid(AppLovinBiddingAd biddingAd, BidCallback callback){
        AppLovinAdPlatformCreator.getInstance().addInitCallback(bidToken -> {
            // An empty token fails at once, on the thread that runs the init callback, without
            // using the executor.
            if (TextUtils.isEmpty((String) bidToken)) {
                callback.onBidFailed("bidToken is null");
                return;
            }
            AdTaskExecutor.GENERAL_EXECUTOR.execute(()->{
                biddingAd.getConfigData().requestBidding();
                Context context = GlobalConfig.getInstance().getGlobalContext();
                final AppLovinBidder bidder = (AppLovinBidder) new AppLovinBidder.Builder(
                        context.getPackageName(),// app bundle name
                        "Android",            // platform
                        AppLovinAdFormat.INTERSTITIAL,       // format
                        (String) bidToken)  // bid token
                        .build();
                // The random id is passed to onBidReady so the caller can match the bid to this
                // request.
                String bidRequestId = RandomString.get();
                Bid applovinBid = bidder.requestBid(bidRequestId);

                if (applovinBid != null && applovinBid.getPrice() > 0L && !TextUtils.isEmpty(applovinBid.getPayload())) {
                    callback.onBidReady(bidder, bidRequestId, applovinBid);
                } else {
                    // The checks run in this order so the null check comes before any call on the
                    // bid, and the first failing check names the reason.
                    if (applovinBid == null) {
                        callback.onBidFailed("applovin bid is null");
                        return;
                    }

                    if (applovinBid.getPrice() <= 0.0D) {
                        callback.onBidFailed("applovin bid price is not greater than 0");
                        return;
                    }

                    if (TextUtils.isEmpty(applovinBid.getPayload())) {
                        callback.onBidFailed("applovin bid payload is null");
                        return;
                    }

                    callback.onBidFailed("applovin bid is invalid");
                }
            });
        });
    }

    /**
     * Implemented by callers of requestAppLovinBid; onBidFailed receives a short text reason.
     */
    public interface BidCallback{
        void onBidReady(AppLovinBidder bidder, String requestId, Bid bid);
        void onBidFailed(String errorMsg);
    }
}
