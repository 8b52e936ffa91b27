/*
 * Singleton that, on its first initSDK call only, keeps the application context and config, reads
 * or stores a first-open timestamp in shared preferences, and starts each configured platform with
 * a listener that only logs. Platforms also go into an insertion-ordered map keyed by platform id,
 * exposed as a read-only view. The test-ad flag, first open time and context stay false, zero and
 * null until initSDK runs; the global config and ad-choices setting exist from construction and
 * can change at any time.
 */
package com.dorroto.sdk.amberadsdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.listener.core.IBannerAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IInterstitialAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IMultiAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.INativeAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.listener.InitError;
import com.dorroto.sdk.amberadsdk.listener.OnPlatformInitListener;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the ad SDK: it holds the app's initial config, the ad platforms (keyed by platform id)
 * and the global settings, and initialises every platform once.
 */
public final class AmberAdSdk {
    private static final String PREFS = "_amber_ad_sdk";
    private static final String KEY_FIRST_OPEN_TIME = "first_open_time";
    /**
     * Created eagerly with the class, so getInstance needs no lock and returns this one object.
     */
    private static final AmberAdSdk sInstance = new AmberAdSdk();

    @Nullable
    private Context context;
    @Nullable
    private InitialConfig initialConfig;
    private long firstOpenTime;
    private int adChoicesPlacement = 1;
    @NonNull
    private final AdsGlobalConfig globalConfig = new AdsGlobalConfig();
    /**
     * Insertion-ordered; a later creator with an id already present replaces the earlier value but
     * keeps the earlier position.
     */
    @NonNull
    private final Map<Integer, AbstractAdPlatformCreator> adPlatformCreators = new LinkedHashMap<>();

    private AmberAdSdk() {
    }

    @NonNull
    public static AmberAdSdk getInstance() {
        return sInstance;
    }

    /**
     * Keeps the config, records the first open time on the first run and initialises each platform
     * the config names. A second call does nothing.
     */
    @MainThread
    public synchronized AmberAdSdk initSDK(@NonNull Context context, @NonNull InitialConfig config) {
        // A non-null config marks a finished first call; later calls return at once and their
        // context and config are ignored, even if they differ.
        if (this.initialConfig != null) {
            return this;
        }
        // The singleton keeps the application context rather than the caller's, which may be a
        // short-lived Activity.
        this.context = context.getApplicationContext();
        this.initialConfig = config;
        AmberAdLog.setDebug(config.debugLogEnabled);
        SharedPreferences sp = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Zero is the "never stored" default: on the first run the current time is written back,
        // and later runs read that same value. apply writes to disk asynchronously, but the
        // in-memory preferences already hold the new value.
        firstOpenTime = sp.getLong(KEY_FIRST_OPEN_TIME, 0L);
        if (firstOpenTime == 0L) {
            firstOpenTime = System.currentTimeMillis();
            sp.edit().putLong(KEY_FIRST_OPEN_TIME, firstOpenTime).apply();
        }
        // Every creator in the list gets init, even when two share a platform id; the map then
        // keeps only the later one, e.g. creators X then Y with id 3 leave Y under key 3, yet both
        // were initialised.
        for (AbstractAdPlatformCreator creator : config.adPlatformCreators) {
            adPlatformCreators.put(creator.getAdPlatformId(), creator);
            // Init results are only logged; this class records no per-platform outcome.
            creator.init(this.context, config.appId, new OnPlatformInitListener() {
                @Override
                public void onInitStart() {
                    AmberAdLog.v("init start: " + creator.getAdPlatformName());
                }

                @Override
                public void onInitSuccess(int adPlatformId) {
                    AmberAdLog.i("init success: " + creator.getAdPlatformName());
                }

                @Override
                public void onInitFailure(int adPlatformId, @NonNull InitError error) {
                    AmberAdLog.w("init failure: " + creator.getAdPlatformName() + " " + error.getErrorMsg());
                }
            });
        }
        return this;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public InitialConfig getInitialConfig() {
        return initialConfig;
    }

    /**
     * False before initSDK, since initialConfig is then null.
     */
    public boolean isTestAd() {
        return initialConfig != null && initialConfig.testAd;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public void setAdChoicesPlacement(int placement) {
        this.adChoicesPlacement = placement;
    }

    @NonNull
    public AdsGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    @NonNull
    public Map<Integer, AbstractAdPlatformCreator> getAdPlatformCreators() {
        // A read-only view, not a copy: one fetched before initSDK is empty at first and shows the
        // platforms once initSDK has added them.
        return Collections.unmodifiableMap(adPlatformCreators);
    }

    /**
     * Settings that hold for every ad space: the factors bidding prices are multiplied with, by
     * waterfall position.
     */
    public static class AdsGlobalConfig {
        @Nullable
        private double[] biddingEcpmFactors;

        @Nullable
        public double[] getBiddingEcpmFactors() {
            return biddingEcpmFactors;
        }

        public void setBiddingEcpmFactors(@Nullable double[] factors) {
            // The array reference is stored as given, so later edits to the caller's array are
            // seen here.
            this.biddingEcpmFactors = factors;
        }
    }

    /**
     * What the app gives the SDK at start: its id, whether test ads are wanted, the platforms and
     * the global listeners each ad type reports to besides the caller's own.
     */
    public static class InitialConfig {
        @NonNull
        final String appId;
        final boolean testAd;
        final boolean debugLogEnabled;
        /**
         * Filled through addAdPlatformCreator before initSDK; this list order is the order
         * platforms are initialised in.
         */
        @NonNull
        final java.util.List<AbstractAdPlatformCreator> adPlatformCreators = new java.util.ArrayList<>();
        @Nullable
        public INativeAdListener mNativeAdListener;
        @Nullable
        public IBannerAdListener mBannerAdListener;
        @Nullable
        public IInterstitialAdListener mInterstitialAdListener;
        @Nullable
        public IMultiAdListener mMultiAdListener;
        @Nullable
        public IRewardVideoAdListener mRewardVideoAdListener;

        public InitialConfig(@NonNull String appId, boolean testAd, boolean debugLogEnabled) {
            this.appId = appId;
            this.testAd = testAd;
            this.debugLogEnabled = debugLogEnabled;
        }

        public InitialConfig addAdPlatformCreator(@NonNull AbstractAdPlatformCreator creator) {
            adPlatformCreators.add(creator);
            return this;
        }
    }
}
