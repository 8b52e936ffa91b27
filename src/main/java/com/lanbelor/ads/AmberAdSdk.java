/*
 * Declares the abstract ad SDK entry point, the InitialConfig that callers build and pass to
 * initSDK, and a global config that holds bidding factors. The running instance comes from
 * ImplUtil, and static helpers such as isEnableCacheStrategy read the config back from that
 * instance. getInitialConfig is nullable: AmberAdSdkImpl keeps it null until initSDK stores a
 * config, so these helpers return false before initialization.
 */
package com.lanbelor.ads;

import galbetor.ActivityLauncher;
import galbetor.AdAdapter;
import galbetor.AdLoaderFactory;
import galbetor.CombinedAdListener;
import galbetor.CombinedListener;
import galbetor.CompositeListener;
import galbetor.ImageLoader;
import galbetor.InitListener;
import galbetor.Marker4;
import galbetor.MarkerInterface2;
import galbetor.SplashConfig;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * 广告SDK入口
 */
@Keep
public abstract class AmberAdSdk {
    public static final String KEY_FLOW_INTERSTITIAL_ACTIVITY = "key_flow_interstitial_activity";

    /**
     * Delegates to ImplUtil with this abstract class as the key; AmberAdSdkImpl.getInnerInstance
     * casts this same result to the implementation.
     */
    public static AmberAdSdk getInstance() {
        return ImplUtil.getInstance(AmberAdSdk.class);
    }

    /**
     * 广告初始化配置
     */
    @SuppressWarnings("unchecked")
    public static class InitialConfig {
        protected String appID;
        protected boolean debugLogEnabled;
        /**
         * Loading starts out enabled and changes only through Builder.setAdLoadEnabled.
         */
        protected boolean adLoadEnabled = true;
        protected boolean adComplianceInterceptEnabled = false;
        protected InitListener initListener;
        protected ImageLoader imageLoaderEngine;
        protected AdAdapter appOpenConfig;
        protected SplashConfig splashConfig;
        protected CombinedAdListener rewardConfig;
        protected CombinedListener nativeConfig;
        protected CompositeListener bannerConfig;
        /**
         * Raw map keyed by the Integer values that addAdPlatformCreator boxes; LinkedHashMap keeps
         * insertion order, which is the order AmberAdSdkImpl walks the creators after inner
         * initialization.
         */
        protected Map adPlatformCreators = new LinkedHashMap();
        private boolean cacheStrategyEnabled = false;
        private HashSet cacheExcludedKeys = null;

        /**
         * A private constructor means instances come only from Builder.
         */
        private InitialConfig() {
        }

        public ExtraConfig getExtraConfig() {
            return null;
        }

        public boolean isAdComplianceInterceptEnabled() {
            return adComplianceInterceptEnabled;
        }

        public boolean isAdLoadEnabled() {
            return adLoadEnabled;
        }

        public boolean isCacheStrategyEnabled() {
            return cacheStrategyEnabled;
        }

        /**
         * A null exclusion set counts as excluding nothing, so every unit ID is then eligible for
         * caching.
         */
        public boolean isCacheExcluded(String adUnitID) {
            if (cacheExcludedKeys == null) {
                return false;
            }
            return cacheExcludedKeys.contains(adUnitID);
        }

        /**
         * AmberAdSdkImpl calls this hook at the end of realInitSDK, right after AdInitManager.init
         * returns; it is empty by default.
         */
        protected void onConfigReady() {

        }

        public static class Builder {
            private InitialConfig config;

            /**
             * The builder wraps one config, and build returns that same object, so a setter called
             * after build still changes the config already handed out.
             */
            public Builder(String appID, boolean debugMode) {
                config = new InitialConfig();
                config.appID = appID;
                config.debugLogEnabled = debugMode;
            }

            public Builder setAdLoadEnabled(boolean enable) {
                config.adLoadEnabled = enable;
                return this;
            }

            public Builder setCacheStrategyEnabled(boolean enable) {
                config.cacheStrategyEnabled = enable;
                return this;
            }

            /**
             * Each launcher is stored under two keys, its request code and its icon resource; a
             * key that is already present keeps its first launcher. Example: A with code 1 and
             * icon 100, then B with code 1 and icon 200, gives {1:A, 100:A, 200:B}.
             */
            public Builder addAdPlatformCreator(ActivityLauncher launcher) {
                if (launcher == null) {
                    throw new IllegalArgumentException("IAdPlatformCreator must be not null.");
                }
                int launcherCode = launcher.getRequestCode();
                if (!config.adPlatformCreators.containsKey(launcherCode)) {
                    config.adPlatformCreators.put(launcherCode, launcher);
                }
                int launcherIconRes = launcher.getIconRes();
                if (!config.adPlatformCreators.containsKey(launcherIconRes)) {
                    config.adPlatformCreators.put(launcherIconRes, launcher);
                }
                return this;
            }

            public InitialConfig build() {
                return config;
            }
        }
    }

    /**
     * Caching applies only when type is 3, a config exists, caching is on and the unit is not
     * excluded; for example, type 0 returns false whatever the config says.
     */
    public static boolean isEnableCacheStrategy(int type, String adUnitID) {
        InitialConfig config = AmberAdSdk.getInstance().getInitialConfig();
        return type == 3 && config != null && config.isCacheStrategyEnabled()
                && !config.isCacheExcluded(adUnitID);
    }

    /**
     * 扩展配置
     */
    public interface ExtraConfig {
    }

    /**
     * 广告全局配置
     */
    public static class AdsGlobalConfig {

        private double[] biddingEcpmFactors; //竞价策略排序系数

        public double[] getBiddingEcpmFactors() {
            return biddingEcpmFactors;
        }

        /**
         * The array reference is kept as passed, so later writes to the caller's array show
         * through getBiddingEcpmFactors.
         */
        public void setBiddingEcpmFactors2(double[] biddingEcpmFactors) {
            this.biddingEcpmFactors = biddingEcpmFactors;
        }

    }

    /**
     * 设置日志输出级别
     *
     * @param level 日志输出级别
     */
    public abstract void logLevel(Level level);

    /**
     * 初始化SDK
     *
     * @param config 初始化配置
     */
    public abstract AmberAdSdk initSDK(@NonNull InitialConfig config);

    /**
     * The implementation returns a read-only view of the config's creator map.
     */
    public abstract Map<Integer, ActivityLauncher> getAdPlatformCreators();

    public abstract Context getContext();

    public abstract long getFirstOpenTime();

    /**
     * Null until initSDK has stored a config.
     */
    @Nullable
    public abstract InitialConfig getInitialConfig();

    public abstract String getAppID();

    public abstract boolean isTestAd();

    public abstract AdLoaderFactory getAdManagerFactory();

    /**
     * The implementation forwards the array to AdsGlobalConfig.setBiddingEcpmFactors2.
     */
    public abstract void setBiddingEcpmFactors(double[] ecpmCouts);

    public abstract void setAdBlockPlugin(@Nullable MarkerInterface2 adBlockPlugin);

    public abstract int getAdChoicesPlacement();

    public abstract void setAdChoicesPlacement(int placement);

    public abstract void showConsentFormIfRequiredWhenReady();

    public abstract boolean isUmpPrivacyOptionsRequired();

    // 必须在主线程调用。
    @MainThread
    public abstract void showUmpPrivacyOptionsForm();

    @NonNull
    public abstract Marker4 getAdComplianceService();

    @NonNull
    public abstract AdsGlobalConfig getGlobalConfig();
}
