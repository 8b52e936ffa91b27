/*
 * Adapts the Facebook Audience Network SDK to the AbstractAdPlatformCreator contract. It reports a
 * platform id and name, initialises the network once behind the inherited mInit flag, supplies a
 * MoPub renderer, and builds a controller for each ad config. createAdController picks a bidding
 * adapter or a plain controller from the config's load method; when the SDK serves test ads, it
 * first rebuilds the config with sample ids. A single static BidderTokenFetcher caches the bidder
 * token, fetches it on a worker thread and answers callbacks on the main thread. init starts that
 * fetch early.
 */
package com.dorroto.sdk.amberadsdk.facebook;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.dorroto.sdk.amberadsdk.AbsExtension;
import com.dorroto.sdk.amberadsdk.AbstractAdPlatformCreator;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.IExtension;
import com.dorroto.sdk.amberadsdk.ad.config.BannerAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.InterstitialAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.NativeAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.RewardAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.bidding.BiddingHelper;
import com.dorroto.sdk.amberadsdk.excetion.AdException;
import com.dorroto.sdk.amberadsdk.facebook.bidding.FBBiddingAdapter;
import com.dorroto.sdk.amberadsdk.listener.InitError;
import com.dorroto.sdk.amberadsdk.listener.OnPlatformInitListener;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.utils.Utils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.mopub.nativeads.FacebookAdRendererCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.external.adnetwork.init.AudienceInitializer;
import support.external.adnetwork.config.TestModeSetting;

public class FacebookAdPlatformCreator extends AbstractAdPlatformCreator {

    /**
     * Static, so every creator instance and every caller of fetchBidderToken share one cached
     * token and one pending-callback list.
     */
    private static final BidderTokenFetcher sBidderTokenFetcher = new BidderTokenFetcher();

    @Override
    public int getAdPlatformId() {
        return 50001;
    }

    @Override
    public String getAdPlatformName() {
        return "facebook";
    }

    @Override
    public void init(Context context, String appId, @NonNull final OnPlatformInitListener onPlatformInitListener) {
        // mInit is set before any work, so a second call returns at once even if the first
        // initialisation later fails, and that second listener gets no callbacks.
        if (mInit) {
            return;
        }
        mInit = true;
        // Every listener call is null-guarded, so a null listener is accepted.
        if (onPlatformInitListener != null) {
            onPlatformInitListener.onInitStart();
        }
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkAds.InitListener() {
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                        if (onPlatformInitListener != null) {
                            if (initResult != null && initResult.isSuccess()) {
                                onPlatformInitListener.onInitSuccess(getAdPlatformId());
                            } else {
                                // A null result is reported as a failure with an empty message.
                                onPlatformInitListener.onInitFailure(getAdPlatformId(),
                                        InitError.create(initResult == null ? "" : initResult.getMessage()));
                            }
                        }
                    }
                })
                .initialize();

        // Test mode, the debug-build flag and, only in test mode, the SDK debugger all follow the
        // SDK's isTestAd setting.
        AdSettings.setTestMode(AmberAdSdk.getInstance().isTestAd());
        AdSettings.setDebugBuild(AmberAdSdk.getInstance().isTestAd());
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdSettings.turnOnSDKDebugger(context);
        }

        Context applicationContext = context.getApplicationContext();
        // Both blocks lock AudienceInitializer.class, so neither the initialize call nor the
        // TestModeSetting write interleaves with other code holding that lock.
        synchronized (AudienceInitializer.class) {
            AudienceInitializer.initialize(applicationContext, "");
        }
        boolean testAd = AmberAdSdk.getInstance().isTestAd();
        synchronized (AudienceInitializer.class) {
            synchronized (TestModeSetting.class) {
                TestModeSetting.testMode = testAd;
            }
        }
        // Starts the token fetch with no callback, so the token can be cached before the first
        // bidding request.
        sBidderTokenFetcher.preLoad();
    }

    @Override
    @Nullable
    public IExtension getExtension() {
        // A new extension is built on each call; it gives MoPub a single Facebook renderer
        // wrapping the caller's view binder.
        return new AbsExtension() {
            @Nullable
            @Override
            public List<Object> getMoPubAdRenderers(@NonNull AmberViewBinder viewBinder) {
                return Arrays.<Object>asList(new FacebookAdRendererCompat(viewBinder));
            }
        };
    }

    @Override
    public IAdController createAdController(@NonNull Context context, @NonNull BaseAdConfig baseAdConfig) {
        // Decided from the incoming config before any test rewrite; it also chooses the controller
        // class below.
        boolean isBiddingLoadMethod = BiddingHelper.isBiddingLoadMethod(baseAdConfig.adLoadMethod);
        if (AmberAdSdk.getInstance().isTestAd()) {
            // In test mode, the config is rebuilt with the builder matching adTypeId. Bidding
            // configs get the literal sample ids; others keep their app id and get a prefix on the
            // placement id. For example, adTypeId 4 with placement "123" and no bidding becomes
            // "VID_HD_9_16_39S_APP_INSTALL#123". Any other adTypeId leaves the config unchanged.
            switch (baseAdConfig.adTypeId) {
                case 1:
                    baseAdConfig = NativeAdConfig.newBuilder(baseAdConfig)
                        .sdkAppId(isBiddingLoadMethod ? "YOUR_APP_ID" : baseAdConfig.sdkAppId)
                        .sdkPlacementId(isBiddingLoadMethod ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + baseAdConfig.sdkPlacementId)
                        .build();
                    break;
                case 2:
                    baseAdConfig = BannerAdConfig.newBuilder(baseAdConfig)
                        .sdkAppId(isBiddingLoadMethod ? "YOUR_APP_ID" : baseAdConfig.sdkAppId)
                        .sdkPlacementId(isBiddingLoadMethod ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + baseAdConfig.sdkPlacementId)
                        .build();
                    break;
                case 3:
                    baseAdConfig = InterstitialAdConfig.newBuilder(baseAdConfig)
                        .sdkAppId(isBiddingLoadMethod ? "YOUR_APP_ID" : baseAdConfig.sdkAppId)
                        .sdkPlacementId(isBiddingLoadMethod ? "YOUR_PLACEMENT_ID" : "IMG_16_9_APP_INSTALL#" + baseAdConfig.sdkPlacementId)
                        .build();
                    break;
                case 4:
                    baseAdConfig = RewardAdConfig.newBuilder(baseAdConfig)
                        .sdkAppId(isBiddingLoadMethod ? "YOUR_APP_ID" : baseAdConfig.sdkAppId)
                        .sdkPlacementId(isBiddingLoadMethod ? "YOUR_PLACEMENT_ID" : "VID_HD_9_16_39S_APP_INSTALL#" + baseAdConfig.sdkPlacementId)
                        .build();
                    break;
            }
        }
        try {
            // An AdException from either constructor yields null instead of propagating, so
            // callers must handle a null controller.
            return isBiddingLoadMethod ? new FBBiddingAdapter(context, baseAdConfig) : new FBController(context, baseAdConfig);
        } catch (AdException e) {
            return null;
        }
    }

    @Override
    public int getAdVersionCode() {
        // Read from application meta-data under this key.
        return Utils.getIntMetaData("LIB_AD_FACEBOOK_VERSION_CODE");
    }

    private static void log(String value) {
    }

    /**
     * Shares one token among all callers. The first fetch loads it on a worker thread, calls made
     * while that fetch runs queue their callbacks, and all of them are answered with the cached
     * value. Once the token is non-empty, later fetches answer at once from the cache.
     */
    public static class BidderTokenFetcher {
        private volatile String mBidderToken;
        private volatile boolean isFetching;
        private final List<BidderTokenLoadCallback> mPendingCallbackList = new ArrayList<>();

        private BidderTokenFetcher() {
        }

        /**
         * Synchronized like the dispatcher, so the isFetching check and the enqueue cannot
         * interleave with the dispatcher draining the list.
         */
        private synchronized void fetchBidderToken(@Nullable BidderTokenLoadCallback callback) {
            if (isFetching) {
                log("BidderToken is fetching, please wait.");
                if (callback != null) {
                    mPendingCallbackList.add(callback);
                }
                return;
            }

            // Set before either branch and cleared only by dispatch, so calls arriving in between
            // are queued instead of starting a second fetch.
            isFetching = true;

            // Covers both null and ""; if the provider returns an empty token, the next call
            // fetches again.
            if (TextUtils.isEmpty(mBidderToken)) {
                ThreadDispatcher.postWork(() -> {
                    final long start = System.currentTimeMillis();
                    // Blocking call kept off the main thread; it uses the global application
                    // context, not a caller's context.
                    mBidderToken = BidderTokenProvider.getBidderToken(GlobalConfig.getInstance().getGlobalContext());
                    final long end = System.currentTimeMillis();
                    log(String.format("BidderToken %d ms", end - start));
                    // The reply is posted to the main thread to match the dispatcher's @MainThread
                    // contract.
                    ThreadDispatcher.postMain(() -> dispatchBidderTokenLoadCallback(callback));
                });
            } else {
                // Cached path: dispatch runs synchronously on the calling thread and clears
                // isFetching before returning.
                dispatchBidderTokenLoadCallback(callback);
            }
        }

        @MainThread
        private synchronized void dispatchBidderTokenLoadCallback(@Nullable BidderTokenLoadCallback callback) {
            if (callback != null) {
                callback.onBidderTokenLoaded(mBidderToken);
            }
            // Drains in snapshots: the copy lets callbacks be removed while iterating, and the
            // outer loop picks up callbacks added during a pass. Other threads are blocked by the
            // lock, but a callback that re-enters fetchBidderToken on this thread is queued,
            // because the lock is reentrant and isFetching is still true.
            while (!mPendingCallbackList.isEmpty()) {
                List<BidderTokenLoadCallback> callbackList = new ArrayList<>(mPendingCallbackList);
                for (final BidderTokenLoadCallback item : callbackList) {
                    item.onBidderTokenLoaded(mBidderToken);
                    mPendingCallbackList.remove(item);
                }
            }

            // Cleared only after every callback has run, so no queued callback can be left behind
            // by a new fetch.
            isFetching = false;
        }

        private void preLoad() {
            fetchBidderToken(null);
        }
    }

    /**
     * Locks this creator and then the shared fetcher; the callback may run synchronously when the
     * token is already cached.
     */
    public synchronized void fetchBidderToken(@Nullable BidderTokenLoadCallback callback) {
        sBidderTokenFetcher.fetchBidderToken(callback);
    }

    public interface BidderTokenLoadCallback {
        /**
         * bidderToken is null when the provider returned none.
         */
        void onBidderTokenLoaded(@Nullable String bidderToken);
    }
}
