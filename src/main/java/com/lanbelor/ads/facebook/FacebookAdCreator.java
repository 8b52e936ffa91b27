/*
 * Registers the Audience Network platform with the ad SDK. For each ad unit it builds either a
 * bidding adapter or a standard loader, and in test mode it first rewrites the unit's ids.
 * Initialization starts the Audience Network and BiddingKit SDKs, reports the outcome through the
 * base class's notify methods, and starts fetching a bidder token at once. The token lives in one
 * static fetcher shared by every instance. The fetcher caches the token, queues callers while a
 * fetch runs, and after a background load delivers the token on the main thread.
 */
package com.lanbelor.ads.facebook;

import galbetor.AdConfig;
import galbetor.AdConfig2;
import galbetor.AdConfig3;
import galbetor.AdRequest2;
import galbetor.AdRequest3;
import galbetor.AdManager;
import galbetor.FacebookBiddingAdapter;
import galbetor.InitError;
import galbetor.ParallelAd;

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
import com.lanbelor.ads.bidding.BiddingTypes;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.utils.AdHelper2;

import java.util.ArrayList;
import java.util.List;

public class FacebookAdCreator extends AbstractAdPlatformCreator {

    /**
     * Static, so the cached token and the queue of waiting callbacks are shared by all creator
     * instances; doInit primes it through fetch().
     */
    private static final BidderTokenFetcher tokenFetcher = new BidderTokenFetcher();

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public ParallelAd createAdapter(@NonNull AdManager adRequestChain,
                                    @NonNull AdConfig unitConfig) {
        boolean sdkTest = AmberAdSdk.getInstance().isTestAd();
        // Decided once from the unit's original adType, before the test rewrite; it selects both
        // the ids used in test mode and the adapter type built below.
        boolean isBidding = BiddingTypes.isAdType(unitConfig.adType);
        if (sdkTest) {
            String appId = "YOUR_APP_ID";
            String placementId = "YOUR_PLACEMENT_ID";
            // Test mode: bidding units get placeholder ids, others a test-ad placement prefix
            switch (unitConfig.formatType) {
                // Each format type copies the unit through its own builder type; a format type
                // other than 1 to 4 matches no case and leaves unitConfig unchanged.
                case 1: {
                    AdConfig2.AdConfigBuilder builder = AdConfig2.builderFrom(unitConfig);
                    if (isBidding) {
                        builder.setAppId(appId);
                        builder.setPlacementId(placementId);
                    } else {
                        builder.setAppId(unitConfig.appId);
                        // The app id is kept and only the placement gains the prefix, e.g.
                        // placement 123 becomes IMG_16_9_APP_INSTALL#123.
                        builder.setPlacementId("IMG_16_9_APP_INSTALL#" + unitConfig.placementId);
                    }
                    unitConfig = builder.buildConfig();
                }
                break;
                case 2: {
                    AdRequest3.Builder builder = AdRequest3.builderFrom(unitConfig);
                    if (isBidding) {
                        builder.setAppId(appId);
                        builder.setPlacementId(placementId);
                    } else {
                        builder.setAppId(unitConfig.appId);
                        builder.setPlacementId("IMG_16_9_APP_INSTALL#" + unitConfig.placementId);
                    }
                    unitConfig = builder.buildRequest();
                }
                break;
                case 3: {
                    AdRequest2.Builder builder = AdRequest2.builder(unitConfig);
                    if (isBidding) {
                        builder.setAppId(appId);
                        builder.setPlacementId(placementId);
                    } else {
                        builder.setAppId(unitConfig.appId);
                        builder.setPlacementId("IMG_16_9_APP_INSTALL#" + unitConfig.placementId);
                    }
                    unitConfig = builder.build();
                }
                break;
                case 4: {
                    AdConfig3.Builder builder = AdConfig3.builder(unitConfig);
                    if (isBidding) {
                        builder.setAppId(appId);
                        builder.setPlacementId(placementId);
                    } else {
                        builder.setAppId(unitConfig.appId);
                        // Format 4 uses a video template prefix instead of the image prefix used
                        // by formats 1 to 3.
                        builder.setPlacementId("VID_HD_9_16_39S_APP_INSTALL#" + unitConfig.placementId);
                    }
                    unitConfig = builder.build();
                }
                break;
            }
        }
        // If either constructor throws AdException, the method returns null, so callers must
        // handle no adapter for that unit.
        try {
            if (isBidding) {
                return new FacebookBiddingAdapter(adRequestChain, unitConfig);
            } else {
                return new FacebookAdLoader(adRequestChain, unitConfig);
            }
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    protected void doInit(@Nullable Context context, String appId) {
        // The outcome arrives later through handleInitResult, so doInit returns before success or
        // failure is known, and the settings below are applied after initialize() has been called.
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(this::handleInitResult)
                .initialize();

        AdSettings.setTestMode(AmberAdSdk.getInstance().isTestAd());
        AdSettings.setDebugBuild(AmberAdSdk.getInstance().isTestAd());
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSettings.turnOnSDKDebugger(context);
        }

        // BiddingKit setup and the token fetch do not wait for the Audience Network init result.
        BiddingKit.init(context.getApplicationContext());
        BiddingKit.setDebugBuild(AmberAdSdk.getInstance().isTestAd());

        tokenFetcher.fetch();
    }

    private static void logDebug(String message) {
    }

    private void handleInitResult(AudienceNetworkAds.InitResult result) {
        // A null result counts as a failure with an empty message, so InitError.fromMessage always
        // receives a non-null string.
        if (result == null || !result.isSuccess()) {
            //初始化失败
            notifyInitFailure(InitError.fromMessage(result == null ? "" : result.getMessage()));
        } else {
            notifyInitSuccess();
        }
    }

    @Override
    public int getPlatformId() {
        return 50001;
    }

    @Override
    public int getMinSdkVersion() {
        return AdHelper2.getMetaDataInt("LIB_AD_FACEBOOK_VERSION_CODE");
    }


    public interface BidderTokenCallback {
        void onTokenReady(@Nullable String token);
    }

    /**
     * This locks the creator instance, but the shared state is guarded by the fetcher's own lock.
     * A null callback can still start a fetch but receives nothing.
     */
    public synchronized void fetchBidderToken(@Nullable BidderTokenCallback callback) {
        tokenFetcher.requestToken(callback);
    }


    private static class BidderTokenFetcher {
        /**
         * fetching stays true from the moment a request starts a load or delivery until
         * notifyCallbacks finishes draining. While it is set, new callbacks are queued in
         * pendingCallbacks instead of starting a second load.
         */
        private volatile String bidderToken;
        private volatile boolean fetching;
        private final List<BidderTokenCallback> pendingCallbacks = new ArrayList<>();

        private void fetch() {
            requestToken(null);
        }

        @MainThread
        private synchronized void notifyCallbacks(@Nullable BidderTokenCallback callback) {
            if (callback != null) {
                callback.onTokenReady(bidderToken);
            }
            // Duplicate list. Make it easier to remove elements
            while (!pendingCallbacks.isEmpty()) {
                // The snapshot avoids a ConcurrentModificationException when a callback enqueues
                // during the loop, and the outer while delivers those late additions before
                // fetching is cleared.
                List<BidderTokenCallback> aux = new ArrayList<>(pendingCallbacks);
                for (BidderTokenCallback pending : aux) {
                    pending.onTokenReady(bidderToken);
                    pendingCallbacks.remove(pending);
                }
            }
            // Cleared last, so a later request either gets the cached token or, if the token is
            // empty, starts a new load.
            fetching = false;
        }

        private synchronized void requestToken(@Nullable BidderTokenCallback callback) {
            if (fetching) {
                logDebug("BidderToken is fetching, please wait.");
                if (callback != null) {
                    pendingCallbacks.add(callback);
                }
            } else {
                fetching = true;
                // An empty or null token is loaded on a worker thread; a cached one is delivered
                // at once on the calling thread.
                if (TextUtils.isEmpty(bidderToken)) {
                    ThreadDispatcher.postWork(() -> loadToken(callback));
                } else {
                    deliverToken(callback);
                }
            }
        }

        private void deliverToken(BidderTokenCallback callback) {
            notifyCallbacks(callback);
        }

        private void loadToken(BidderTokenCallback callback) {
            long elapsed = System.currentTimeMillis();
            // This is the blocking call that requestToken moves off the calling thread. Its result
            // is stored even if empty, and an empty result makes the next request load again.
            bidderToken = BidderTokenProvider.getBidderToken(GlobalConfig.getInstance().getGlobalContext());
            elapsed = System.currentTimeMillis() - elapsed;
            logDebug(String.format("BidderToken %d ms", elapsed));
            // Delivery is posted to the main thread, matching the @MainThread annotation on
            // notifyCallbacks.
            ThreadDispatcher.postMain(() -> {
                deliverToken(callback);
            });
        }
    }
}
