/*
 * Connects the Audience Network SDK to the ad platform framework. It initializes the SDK and
 * BiddingKit, reports the init result to the base class, and builds a bidding or non-bidding
 * controller for each request. In test-ad mode, requests of types 1 to 4 are rebuilt with test ids
 * first. A static holder caches one bidder token: doInitialize starts the first fetch, and later
 * callers are queued while a fetch runs, then served after a background request.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.lanbelor.ads.AbstractAdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.excetion.AdException;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdPlatformCreator extends AbstractAdPlatformCreator {

    /**
     * Static, so the cached token and the pending callbacks are shared by every creator instance.
     */
    private static final BidderTokenHolder bidderTokenHolder = new BidderTokenHolder();

    /**
     * A null result also counts as failure, reported with an empty message because there is none
     * to read.
     */
    private void onInitResult(AudienceNetworkAds.InitResult result) {
        if (result == null || !result.isSuccess()) {
            notifyInitFailure(InitError.ofMessage(result == null ? "" : result.getMessage()));
        } else {
            notifyInitSuccess();
        }
    }

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public int getMinVersion() {
        return AppMetaUtils.getMetaDataInt("LIB_AD_FACEBOOK_VERSION_CODE");
    }

    @Override
    public int getSdkVersion() {
        return 50001;
    }

    @Override
    public AdController createPlatformLoader(@NonNull AdManager adManager,
                                             @NonNull AdInfo2 adInfo) {
        // The request's adStatus decides bidding, which selects both the test ids below and the
        // controller class returned.
        boolean isBidding = ResultCodes.isSpecialStatus(adInfo.adStatus);
        AdInfo2 requestInfo = adInfo;

        // Only ad types 1 to 4 are rebuilt, and other types keep the original adInfo. Bidding
        // requests get fixed literal ids; others keep their app id and get a tag before the
        // placement id. For example, placement 123 of type 3 becomes IMG_16_9_APP_INSTALL#123, and
        // type 4 uses the video tag.
        if (AmberAdSdk.getInstance().isTestAd()) {
            switch (adInfo.adType) {
                case 1:
                    requestInfo = BannerAdConfig.builderFrom(adInfo)
                            .setAppId(isBidding ? "YOUR_APP_ID" : adInfo.appId)
                            .setPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adInfo.placementId)
                            .build();
                    break;
                case 2:
                    requestInfo = AdConfig.builderFrom(adInfo)
                            .setAppId(isBidding ? "YOUR_APP_ID" : adInfo.appId)
                            .setPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adInfo.placementId)
                            .build();
                    break;
                case 3:
                    requestInfo = ImageAdRequest.builder(adInfo)
                            .setAppId(isBidding ? "YOUR_APP_ID" : adInfo.appId)
                            .setPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + adInfo.placementId)
                            .build();
                    break;
                case 4:
                    requestInfo = VideoAdRequest.builder(adInfo)
                            .setAppId(isBidding ? "YOUR_APP_ID" : adInfo.appId)
                            .setPlacementId(isBidding ? "YOUR_PLACEMENT_ID" : "VID_HD_9_16_39S_APP_INSTALL#" + adInfo.placementId)
                            .build();
                    break;
            }
        }

        // An AdException from either controller constructor yields null instead of propagating, so
        // callers receive null for a failed build.
        try {
            return isBidding ? new FacebookBiddingAdapter(adManager, requestInfo) : new AdTypeDispatcher(adManager, requestInfo);
        } catch (AdException ignored) {
            return null;
        }
    }

    @Override
    protected void doInitialize(@Nullable Context context, String appId) {
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(result -> onInitResult(result))
                .initialize();

        AdSettings.setTestMode(AmberAdSdk.getInstance().isTestAd());
        AdSettings.setDebugBuild(AmberAdSdk.getInstance().isTestAd());
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSettings.turnOnSDKDebugger(context);
        }

        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(AmberAdSdk.getInstance().isTestAd());

        // fetch token
        bidderTokenHolder.fetch();
    }

    /**
     * Locks this instance, but the static holder also locks itself, so calls from different
     * instances are serialized too.
     */
    public synchronized void fetchBidderToken(@Nullable BidderTokenCallback callback) {
        bidderTokenHolder.fetchWithCallback(callback);
    }

    private static class BidderTokenHolder {

        /**
         * requestToken writes this on a worker thread, and volatile makes the new value visible to
         * the thread that delivers it.
         */
        private volatile String token;
        /**
         * Stays true from the start of a fetch until deliverToken finishes. While it is true, new
         * callers are queued instead of starting another request.
         */
        private volatile boolean fetching;
        private final List<BidderTokenCallback> pendingCallbacks = new ArrayList<>();

        private void fetch() {
            fetchWithCallback(null);
        }

        /**
         * A null callback arriving during a fetch is dropped because there is nothing to queue.
         * When idle, an empty or null token triggers a background request, while a cached token is
         * delivered at once on the calling thread. If the provider returned an empty token, the
         * next call requests it again.
         */
        private synchronized void fetchWithCallback(@Nullable BidderTokenCallback callback) {
            if (fetching) {
                logDebug("BidderToken is fetching, please wait.");
                if (callback != null) {
                    pendingCallbacks.add(callback);
                }
            } else {
                fetching = true;
                if (TextUtils.isEmpty(token)) {
                    ThreadDispatcher.postWork(() -> requestToken(callback));
                } else {
                    deliverToken(callback);
                }
            }
        }

        @MainThread
        private synchronized void deliverToken(@Nullable BidderTokenCallback callback) {
            if (callback != null) {
                callback.onToken(token);
            }

            // Iterating over a copy lets the loop remove entries, and lets a callback re-enter
            // under the held lock to queue another without a concurrent-modification error.
            // Callbacks added during delivery are not in the copy and are delivered in a later pass.
            while (!pendingCallbacks.isEmpty()) {
                List<BidderTokenCallback> copy = new ArrayList<>(pendingCallbacks);
                for (BidderTokenCallback pending : copy) {
                    pending.onToken(token);
                    pendingCallbacks.remove(pending);
                }
            }
            fetching = false;
        }

        /**
         * Runs without the holder's lock, so callers arriving meanwhile find fetching true and
         * queue up. The provider call blocks, and delivery is then posted to the main thread.
         */
        private void requestToken(@Nullable BidderTokenCallback callback) {
            long now = System.currentTimeMillis();
            token = BidderTokenProvider.getBidderToken(GlobalConfig.getInstance().getGlobalContext());
            logDebug(String.format("BidderToken %d ms", System.currentTimeMillis() - now));
            ThreadDispatcher.postMain(() -> deliverToken(callback));
        }
    }

    private static void logDebug(String message) {
        // Logging is a no-op.
    }

    public interface BidderTokenCallback {
        void onToken(@Nullable String token);
    }
}
