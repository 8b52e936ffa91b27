/*
 * Runs a Unity bid in three hops. requestBid asks UnityTokenProvider for a token. onBidToken fails
 * at once on an empty token, or else hands the work to BiddingExecutor.generalExecutor. loadBid
 * requests the bid synchronously there and posts the outcome to the main looper. Bid outcomes
 * therefore reach the callback on the main thread, but an empty-token failure is reported on
 * whichever thread delivered the token.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;

public class UnityBidKit {

    public static void requestBid(@NonNull BidSession bidSession, @NonNull UnityBidKit.BidCallback bidCallback) {
        UnityTokenProvider.getInstance().fetchToken(bidToken ->
                onBidToken(bidCallback, bidSession, bidToken));
    }

    private static void loadBid(BidSession bidSession, String bidToken, UnityBidKit.BidCallback bidCallback) {
        bidSession.getBidTracker().onBidStart();

        final Context context = GlobalConfig.getInstance().getGlobalContext();
        // The bidder is built from the app package name, the platform "Android", a video profile
        // for the session's ad type and the token. Test mode follows the SDK's test-ad setting.
        final UnityBidder unityBidder = (UnityBidder) new UnityBidder.Builder(context.getPackageName(), "Android",
                VideoProfile.createVideo(bidSession.getAdType()), bidToken).withTestMode(AmberAdSdk.getInstance().isTestAd()).createBidder();
        // A fresh id for each request; the same id is passed to onBidSuccess with the bid.
        String requestId = RequestIdGenerator.generate();
        Bid2 bid = unityBidder.requestBid(requestId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Success needs a non-null bid, a price above zero and a non-empty payload. For
                // example, price 0.5 with an empty payload fails with the payload message.
                if (bid != null && bid.getPrice() > 0 && !android.text.TextUtils.isEmpty(bid.getPayload())) {
                    bidCallback.onBidSuccess(unityBidder, requestId, bid);
                } else {
                    if (bid == null) {
                        bidCallback.onBidFailure("unity bid is null");
                    } else if (bid.getPrice() <= 0) {
                        bidCallback.onBidFailure("unity bid price is not greater than 0");
                    } else if (android.text.TextUtils.isEmpty(bid.getPayload())) {
                        bidCallback.onBidFailure("unity bid payload is null");
                    } else {
                        bidCallback.onBidFailure("unity bid is invalid");
                    }
                }
            }
        });
    }

    private static void onBidToken(BidCallback bidCallback, BidSession bidSession, String bidToken) {
        AdLogger.config("UnityBidKit -> bid: bidToken = " + bidToken);
        // Both null and "" count as empty here, so neither reaches the executor.
        if (TextUtils.isEmpty(bidToken)) {
            bidCallback.onBidFailure("bidToken is null");
        } else {
            BiddingExecutor.generalExecutor.execute(() ->
                    loadBid(bidSession, bidToken, bidCallback));
        }
    }

    public interface BidCallback {
        void onBidSuccess(@NonNull UnityBidder unityBidder, @NonNull String requestId, @NonNull Bid2 bid);

        void onBidFailure(@NonNull String error);
    }
}
