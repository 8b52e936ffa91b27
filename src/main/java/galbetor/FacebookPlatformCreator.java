/*
 * Sets up the Audience Network platform: it applies privacy options, initializes the SDK and
 * BiddingKit, and creates the loader for each ad request, choosing a bidding controller when the
 * request's columns mark it as bidding. In test mode, request settings are rewritten to test
 * placements before the loader is built. A shared static fetcher prefetches the bidder token at
 * startup and hands it out through callbacks, so at most one fetch runs at a time and later
 * callers reuse the cached token.
 */
package galbetor;

import android.content.Context;
import android.text.TextUtils;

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

public class FacebookPlatformCreator extends AbstractAdPlatformCreator {

    private static final BidderTokenFetcher bidderTokenFetcher = new BidderTokenFetcher();

    public FacebookPlatformCreator() {}

    @Override
    public void applyLayout(Context context, boolean gdpr, boolean ccpa) {
        if (ccpa) {
            //数据处理选项传递空数组，并将地理区域设置为美国加利福尼亚。
            AdSettings.setDataProcessingOptions(new String[]{}, 1, 1_000);
        } else {
            //数据处理选项传递空数组，不指定地理区域。
            AdSettings.setDataProcessingOptions(new String[]{});
        }
    }

    @Override
    public int getRequestCode() {
        return 50001;
    }

    @Override
    public String getTitle() {
        return "facebook";
    }

    @Override
    public int getFlags() {
        int version = AppUtils.getMetaDataInt("LIB_AD_FACEBOOK_VERSION_CODE");
        return version;
    }

    @Override
    public LoadableAd createPlatformAd(
            AdRequestManager sdkContext, Settings2 settings) {

        // isBidding decides both the test placement ids below and which loader is returned.
        boolean isBidding = StatusCodes.isRetryable(settings.columns);
        if(AmberAdSdk.getInstance().isTestAd()) {
            // Each of the four rows values rebuilds settings with its matching builder; bidding
            // requests get placeholder app and placement ids, the rest keep summary as app id and
            // prefix detail with a fixed string. Any other rows value leaves settings unchanged.
            // Example: rows 4, not bidding, detail "x" gives placement
            // "VID_HD_9_16_39S_APP_INSTALL#x".
            switch (settings.rows) {
                case 1:
                    settings = ((AdConfig2.Builder) ((AdConfig2.Builder) AdConfig2.fromBaseConfig(settings)
                            .setAppId(!isBidding ? settings.summary : "YOUR_APP_ID"))//testApp, 用于bidding-kit接入
                            .setPlacementId(!isBidding ? "IMG_16_9_APP_INSTALL#" + settings.detail : "YOUR_PLACEMENT_ID"))
                            .build();

                    break;
                case 2:
                    settings = ((IntAdConfig.IntAdConfigBuilder) ((IntAdConfig.IntAdConfigBuilder) IntAdConfig.builderFrom(settings)
                            .setAppId(!isBidding ? settings.summary : "YOUR_APP_ID"))//testApp, 用于bidding-kit接入
                            .setPlacementId(!isBidding ? "IMG_16_9_APP_INSTALL#" + settings.detail : "YOUR_PLACEMENT_ID"))
                            .build();

                    break;
                case 3:
                    settings = ((GuidePopup.GuidePopupBuilder) ((GuidePopup.GuidePopupBuilder) GuidePopup.newBuilder(settings)
                            .setAppId(!isBidding ? settings.summary : "YOUR_APP_ID"))//testApp, 用于bidding-kit接入
                            .setPlacementId(!isBidding ? "IMG_16_9_APP_INSTALL#" + settings.detail : "YOUR_PLACEMENT_ID"))
                            .build();

                    break;
                case 4:
                    settings = ((PlacementConfig.PlacementConfigBuilder) ((PlacementConfig.PlacementConfigBuilder) PlacementConfig.newBuilder(settings)
                            .setAppId(!isBidding ? settings.summary : "YOUR_APP_ID"))//testApp, 用于bidding-kit接入
                            .setPlacementId(!isBidding ? "VID_HD_9_16_39S_APP_INSTALL#" + settings.detail : "YOUR_PLACEMENT_ID"))
                            .build();

                    break;
            }
        }

        // An AdException from either constructor is swallowed and null is returned, so callers
        // must handle a missing ad.
        try {
            if (isBidding) {
                return new FbBiddingController(sdkContext, settings);
            }
            return new AdTypeLoader(sdkContext, settings);
        } catch (AdException e) {
        }
        return null;
    }

    @Override
    protected void startInitialization(Context context, String appKey) {
        // A null init result counts as failure, with an empty message.
        AudienceNetworkAds.buildInitSettings(context).withInitListener(result -> {
            if (result != null && result.isSuccess()) {
                notifyInitSuccess();
            } else {
                String msg = result == null ? "" : result.getMessage();
                notifyInitFailure(InitError.fromMessage(msg));
            }
        }).initialize();
        // Test mode, debug build and the SDK debugger all follow the same isTestAd flag.
        AdSettings.setTestMode(AmberAdSdk.getInstance().isTestAd());
        AdSettings.setDebugBuild(AmberAdSdk.getInstance().isTestAd());
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSettings.turnOnSDKDebugger(context);
        }

        //bidding-kit
        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(AmberAdSdk.getInstance().isTestAd());

        //预加载bidder_token以供bidding使用
        bidderTokenFetcher.prefetchToken();
    }

    /**
     * Every creator instance shares the one static fetcher, and with it the cached token and
     * pending queue.
     */
    public synchronized void requestBidderToken(BidderTokenCallback callback) {
        bidderTokenFetcher.requestToken(callback);
    }

    private static void log(String message) {}

    public interface BidderTokenCallback {
        void onTokenReady(String bidderToken);
    }

    private static class BidderTokenFetcher {

        /**
         * Set from the start of a request until notifyCallbacks finishes; while set, new requests
         * only queue their callback.
         */
        private volatile boolean fetching;
        /**
         * Once non-empty, later requests skip fetching; an empty result makes the next request
         * fetch again.
         */
        private volatile String token;
        private final List<BidderTokenCallback> pendingCallbacks = new ArrayList<>();

        private synchronized void requestToken(BidderTokenCallback callback) {
            // Without a cached token, the fetch runs on a worker thread and the answer is posted
            // to the main thread. With one, callbacks are answered at once on the calling thread
            // while the lock is held. A null callback is never queued.
            if (fetching) {
                log("BidderToken is fetching, please wait.");
                if (callback != null) {
                    pendingCallbacks.add(callback);
                }
            } else {
                fetching = true;
                if (TextUtils.isEmpty(token)) {
                    ThreadDispatcher.postWork(() -> {
                        long startTime = System.currentTimeMillis();
                        token = BidderTokenProvider
                                .getBidderToken(GlobalConfig.getInstance().getGlobalContext());
                        log(String.format("BidderToken %d ms",
                                (System.currentTimeMillis() - startTime)));
                        ThreadDispatcher.postMain(() -> notifyCallbacks(callback));
                    });
                } else {
                    notifyCallbacks(callback);
                }
            }
        }

        private synchronized void notifyCallbacks(BidderTokenCallback callback) {
            if (callback != null) {
                callback.onTokenReady(token);
            }
            // Iterates over a copy so that removing entries cannot break the loop. Callbacks added
            // by a callback during the loop are answered in a later pass.
            while (!pendingCallbacks.isEmpty()) {
                for (BidderTokenCallback pendingCallback : new ArrayList<>(pendingCallbacks)) {
                    pendingCallback.onTokenReady(token);
                    pendingCallbacks.remove(pendingCallback);
                }
            }
            // Cleared only after the queue is empty, so requests made by callbacks during delivery
            // are queued instead of starting a new fetch.
            fetching = false;
        }

        private void prefetchToken() {
            // Starts a fetch with no direct callback; requests that arrive while it runs are
            // queued and answered when it ends.
            requestToken(null);
        }
    }
}
