/*
 * Implements the SDK as the instance that ImplUtil hands out. The constructor sets up debug
 * detection, the default image engine, lifecycle tracking and the consent controller. initSDK runs
 * once and does the eager setup: install times, the first-open event, log level, device IDs,
 * remote config and the managers. It then asks UMP for a consent update. The inner ad-network
 * start in realInitSDK is gated by two flags, so it runs only after initSDK and only once. It is
 * reached from three consent callbacks (the initSDK update, showConsentFormIfRequiredWhenReady and
 * gatherConsentAndShowFormWhenRequestAd), and only when canRequestAd is true.
 */
package com.lanbelor.ads;

import galbetor.ActivityLauncher;
import galbetor.AdComplianceReporter;
import galbetor.AdConfigManager;
import galbetor.AdEventManager;
import galbetor.AdInitManager;
import galbetor.AdLoaderFactory;
import galbetor.AdLoaderProvider2;
import galbetor.AdLogger;
import galbetor.AdPreferences;
import galbetor.AdRenderer;
import galbetor.AdSdkInfo;
import galbetor.AdEventTracker;
import com.lanbelor.ads.utils.FirebaseEventTracker;
import galbetor.CommonEventReporter;
import galbetor.ConsentStatusHandler;
import galbetor.DeviceIdentifiers;
import galbetor.GlideImageLoader;
import galbetor.ImageLoader;
import galbetor.InitError;
import galbetor.InitListener;
import galbetor.Marker4;
import galbetor.MarkerInterface2;
import galbetor.RemoteConfig;
import galbetor.ResumeAdManager;
import galbetor.SdkStartupManager;
import galbetor.UmpAnalytics;
import galbetor.UrlConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanbelor.ads.analytics.AnalyticsManager;
import com.lanbelor.ads.avazusdk.LandavikSdk;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.utils.ActivityLifeAware;

import java.util.Collections;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * 广告SDK
 */
@Keep
public class AmberAdSdkImpl extends AmberAdSdk {

    private final static String TAG = AmberAdSdk.class.getSimpleName();
    /**
     * Static and set in the constructor from the debuggable flag or manifest metadata; it drives
     * isTestAd, isMockedAd and the log level in initSDK.
     */
    private static boolean DEBUG = false;
    /**
     * Installed as the renderer engine in the constructor and replaced in initSDK only when the
     * config supplies its own loader.
     */
    private final ImageLoader DEFAULT_IMAGE_LOADER_ENGINE = new GlideImageLoader();
    private final UmpController umpController;
    private final Context context;
    private long firstOpenTime;
    private String appID;
    private InitialConfig mInitialConfig;
    private boolean hasInit = false;
    private boolean isInnerAdSdkInitialized = false;
    private boolean isMockedAd = false;
    /**
     * Empty until initSDK replaces it with the config's own map.
     */
    private Map<Integer, ActivityLauncher> mAdPlatformCreators = new LinkedHashMap<>();
    @NonNull
    private AdsGlobalConfig mAdsGlobalConfig = new AdsGlobalConfig();
    @Nullable
    private MarkerInterface2 mAdBlockPlugin;
    private int AD_CHOICES_PLACEMENT = 0;
    private Marker4 mAdComplianceService;

    private long mFirstInstallTime;
    private long mLastUpdateTime;

    /**
     * The context is read first because initAppDebuggable, the lifecycle registration and
     * UmpController.getInstance all use it.
     */
    private AmberAdSdkImpl() {
        context = GlobalConfig.getInstance().getGlobalContext();
        initAppDebuggable();
        AdRenderer.INSTANCE.setEngine(DEFAULT_IMAGE_LOADER_ENGINE);
        ActivityLifeAware.INSTANCE.register(context);
        mAdComplianceService = new AdComplianceReporter();
        umpController = UmpController.getInstance(context);
    }

    /**
     * @return Ads SDK 单例
     */
    public static AmberAdSdkImpl getInnerInstance() {
        // The cast only succeeds when the instance ImplUtil returns for AmberAdSdk is this class;
        // otherwise it throws ClassCastException.
        return (AmberAdSdkImpl) AmberAdSdk.getInstance();
    }

    private void initAppDebuggable() {
        // 先读取应用的 debuggable 标志
        boolean isDebuggable = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        DEBUG = isDebuggable;

        // Manifest metadata is read only when the app is not debuggable. Any value other than
        // "release" turns debug on. Example: if the key is absent, getString gives null,
        // TextUtils.equals(null, "release") is false, so DEBUG becomes true.
        if (!isDebuggable) {
            // 再试着从manifest中的meta数据读取
            String packageName = context.getPackageName();
            try {
                // 获取包信息
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle data = info.metaData;
                    if (data != null) {
                        // 读取manifest中的debug配置选型
                        String appDebugKey = "_lib_ads_sdk_pkg_status";
                        String appDebug = data.getString(appDebugKey);
                        isDebuggable = !TextUtils.equals(appDebug, "release");
                        DEBUG = isDebuggable;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, DEBUG keeps the value taken from the debuggable
                // flag, which is false here.
                e.printStackTrace();
            }
        }
    }

    private void initAppFirstInstallTimeAndLastUpdateTime() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mFirstInstallTime = packageInfo.firstInstallTime; // 首次安装时间
            mLastUpdateTime = packageInfo.lastUpdateTime; // 最后更新时间
        } catch (PackageManager.NameNotFoundException e) {
            // Zeros make isNewUser return false and leave initSDK a zero fallback for
            // firstOpenTime.
            mFirstInstallTime = 0;
            mLastUpdateTime = 0;
        }
    }

    @SuppressLint("MissingPermission")
    private void initFirebaseUserId() {
        // Any exception is swallowed, so a missing device ID or Firebase failure does not stop
        // initSDK.
        try {
            String defaultDeviceId = DeviceIdentifiers.getDeviceId(context);
            FirebaseAnalytics.getInstance(context).setUserId(defaultDeviceId);
        } catch (Exception e) {
            // Firebase 不可用时忽略
        }
    }

    /**
     * 若 UMP 结果不可用时，方法内会重新请求 update，并在 updateForm 完成后继续执行本次请求
     *
     * @param requestType 用于统计
     */
    public void gatherConsentAndShowFormWhenRequestAd(int requestType) {
        // A trigger event is logged only while consent blocks requests: 0 logs interstitial, 3
        // logs reward and 4 logs a retry. Other values log nothing, but the update below still
        // runs.
        if (!umpController.canRequestAd()) {
            if (requestType == 0) {
                UmpAnalytics.logInterstitialTrigger();
            } else if (requestType == 3) {
                UmpAnalytics.logRewardTrigger();
            } else if (requestType == 4) {
                UmpAnalytics.logRetryUpdate();
            }
        }
        // The callback retries realInitSDK, which does nothing if initSDK has not run yet or inner
        // initialization already happened.
        umpController.updateAndShowFormIfRequired(
                error -> {
                    String msg = "UMP -> Update 和 loadAndShowForm 结果：" +
                            "canRequestAd=" + umpController.canRequestAd() +
                            ", statusCode=" + umpController.getStatusCode();
                    if (error != null) {
                        msg += ", errorCode $ msg=" + error.getErrorCode() + " & " + error.getMessage();
                    }
                    AdLogger.info(msg);
                    if (umpController.canRequestAd()) {
                        realInitSDK(mInitialConfig);
                    }
                }
        );
    }

    /**
     * 真正的 SDK 初始化执行
     */
    @MainThread
    private AmberAdSdk realInitSDK(@NonNull final InitialConfig config) {
        // This guard makes the three consent callbacks safe to fire in any order or more than
        // once.
        if (!hasInit || isInnerAdSdkInitialized) {
            return this;
        }
        // The flag is set before anything else starts, so a callback that arrives during this call
        // returns at the guard.
        isInnerAdSdkInitialized = true;
        AdConfigManager.getInstance().refreshDoNotSell();
        // 上报SDK初始化
        CommonEventReporter.getInstance().reportInitialize();
        // 获取广告平台实例
        final Map adPlatformCreators = getAdPlatformCreators();
        // SDK初始化
        AdInitManager.getInstance().init(4096, new InitListener() {
            @Override
            public void onComplete() {
                if (config.initListener != null) {
                    config.initListener.onComplete();
                }

                // After onComplete, each creator receives the current consent and do-not-sell
                // state; onAllComplete below calls refresh on each one instead.
                for (Object element : adPlatformCreators.values()) {
                    ActivityLauncher value = (ActivityLauncher) element;
                    value.applyLayout(GlobalConfig.getInstance().getGlobalContext(), umpController.canRequestAd(),
                            AdConfigManager.getInstance().isDoNotSell());
                }
            }

            @Override
            public void onError(int type) {
                if (config.initListener != null) {
                    config.initListener.onError(type);
                }
            }

            @Override
            public void onAllComplete(List list, List list2, List list3) {
                if (config.initListener != null) {
                    config.initListener.onAllComplete(list, list2, list3);
                }

                for (Object element : adPlatformCreators.values()) {
                    ActivityLauncher value = (ActivityLauncher) element;
                    value.refresh(GlobalConfig.getInstance().getGlobalContext(), AdConfigManager.getInstance().isDoNotSell());
                }
            }

            @Override
            public void onProgress(int total, InitError error) {
                if (config.initListener != null) {
                    config.initListener.onProgress(total, error);
                }
            }
        });
        // Runs as soon as init returns, whether or not any listener callback has fired yet.
        config.onConfigReady();
        return this;
    }

    /**
     * 发送FOT
     * 依赖First Install Time (也是用户安装的时间) and First Open Time (第一次打开的时间)
     */
    private void statisticalFirstOpenTime() {
        // The preference flag limits the FOT event to one send; it is marked before logging, so a
        // throw from logging will not cause a resend.
        if (AdPreferences.isFotStatistical()) {
            return;
        }
        AdPreferences.markFotStatistical();
        Bundle bundle = new Bundle();
        bundle.putLong("first_install_time", mFirstInstallTime);
        bundle.putLong("first_open_time", AdPreferences.getFirstOpenTime());
        AdEventTracker.logEventFull("lib_ad_fot", bundle, 4, false);
    }

    /**
     * 得到当前设备是否为新用户
     */
    public boolean isNewUser() {
        // A new user is one whose install and last-update times are equal and non-zero. Example:
        // 1000 and 1000 gives true, 1000 and 2000 gives false, and 0 from a failed lookup gives
        // false.
        if (mFirstInstallTime == mLastUpdateTime && mFirstInstallTime != 0) {
            return true;
        }
        return false;
    }

    @Override
    @MainThread
    public AmberAdSdk initSDK(@NonNull InitialConfig config) {
        // hasInit is set before the null check, so after a null config has thrown, every later
        // call returns here without initializing.
        if (hasInit) {
            return this;
        }
        hasInit = true;
        if (config == null) {
            throw new IllegalArgumentException("InitialConfig must be not null.");
        }
        // 初始化并记录 first install time 与 last update time
        initAppFirstInstallTimeAndLastUpdateTime();
        FirebaseEventTracker.init();

        // 记录第一次打开app的时间
        AdPreferences.recordFirstOpenTime();
        // 统计 FOT
        statisticalFirstOpenTime();

        mInitialConfig = config;
        appID = config.appID;

        // A missing or non-positive stored first-open time falls back to the install time, which
        // can itself be 0.
        firstOpenTime = AdPreferences.getFirstOpenTime();
        if (firstOpenTime <= 0) {
            firstOpenTime = mFirstInstallTime;
        }
        mAdPlatformCreators = config.adPlatformCreators;

        // Logging is fully on if either the app-level DEBUG or the config flag is set, and fully
        // off otherwise.
        Level logLevel = DEBUG || config.debugLogEnabled ? Level.ALL : Level.OFF;
        logLevel(logLevel);

        if (config.imageLoaderEngine != null) {
            AdRenderer.INSTANCE.setEngine(config.imageLoaderEngine);
        }

        UrlConfig.getInstance().validateDomains();

        DeviceIdentifiers.initDeviceIds(context);
        // Device IDs are read only after initDeviceIds on the previous line has filled them in.
        LandavikSdk.initSdk(DeviceIdentifiers.getDeviceId(context), DeviceIdentifiers.getAdId(context), DeviceIdentifiers.getFirebaseInstallationId(), firstOpenTime);
        RemoteConfig.fetch();
        AdEventManager.getInstance().start();
        AdLimitManager.getInstance(context).startObserving();
        AdConfigManager.getInstance().loadAdConfig(appID);
        ResumeAdManager.getInstance().register(context);
        AnalyticsManager.getInstance().init();
        TextUtils.isEmpty(AdSdkInfo.getInstance().getMaxPlatformVersionString());

        initFirebaseUserId();
        SdkStartupManager.getInstance().start();

        // When the update finishes, a status code of 0 on API 24 or higher also goes to
        // ConsentStatusHandler, and the inner start is attempted only if requests are allowed.
        umpController.requestConsentUpdate(error -> {
            String msg = "UMP -> Update 结果：" +
                    "canRequestAd=" + umpController.canRequestAd() +
                    ", statusCode=" + umpController.getStatusCode();
            if (error != null) {
                msg += ", errorCode $ msg=" + error.getErrorCode() + " & " + error.getMessage();
            }
            AdLogger.info(msg);
            if (umpController.getStatusCode() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConsentStatusHandler.Companion.handle(context);
            }
            if (umpController.canRequestAd()) {
                realInitSDK(mInitialConfig);
            }
        });
        return this;
    }

    @Override
    public boolean isTestAd() {
        return DEBUG;
    }

    @Override
    public void logLevel(Level level) {
        AdLogger.setLevel(level);
    }

    @Override
    public Map<Integer, ActivityLauncher> getAdPlatformCreators() {
        // The view cannot be modified through this map, but it still reflects the stored creator
        // map.
        return Collections.unmodifiableMap(mAdPlatformCreators);
    }

    @Override
    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    @Nullable
    @Override
    public InitialConfig getInitialConfig() {
        return mInitialConfig;
    }

    @Override
    public String getAppID() {
        return appID;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public AdLoaderFactory getAdManagerFactory() {
        return AdLoaderProvider2.getInstance();
    }

    @Nullable
    public MarkerInterface2 getAdBlockPlugin() {
        return null;
    }

    @Override
    public void setAdBlockPlugin(@Nullable MarkerInterface2 adBlockPlugin) {
    }

    @Override
    public int getAdChoicesPlacement() {
        return AD_CHOICES_PLACEMENT;
    }

    @Override
    public void setAdChoicesPlacement(int placement) {
        AD_CHOICES_PLACEMENT = placement;
    }

    @Override
    public void setBiddingEcpmFactors(double[] ecpmCouts) {
        mAdsGlobalConfig.setBiddingEcpmFactors2(ecpmCouts);
    }

    @Override
    public boolean isUmpPrivacyOptionsRequired() {
        return umpController.isPrivacyOptionsRequired();
    }

    @Override
    @MainThread
    public void showUmpPrivacyOptionsForm() {
        umpController.showPrivacyOptionsForm();
    }

    @Override
    @NonNull
    public Marker4 getAdComplianceService() {
        return mAdComplianceService;
    }

    @Override
    public void showConsentFormIfRequiredWhenReady() {
        // 先初始化一遍
        AdConfigManager.getInstance().loadAdConfig(appID);
        umpController.loadAndShowConsentFormIfRequired(error -> {
            String msg = "UMP -> loadAndShowConsentFormIfRequired 结果：" +
                    "canRequestAd=" + umpController.canRequestAd() +
                    ", statusCode=" + umpController.getStatusCode();
            if (error != null) {
                msg += ", errorCode $ msg=" + error.getErrorCode() + " & " + error.getMessage();
            }
            AdLogger.info(msg);
            // Goes through the same guarded path, so it has no effect if the inner SDK is already
            // initialized.
            if (umpController.canRequestAd()) {
                realInitSDK(mInitialConfig);
            }
        });
    }

    @Override
    @NonNull
    public AdsGlobalConfig getGlobalConfig() {
        return mAdsGlobalConfig;
    }

    public boolean isInnerAdSdkInitialized() {
        return isInnerAdSdkInitialized;
    }

    public boolean isMockedAd() {
        // A mocked ad also requires test mode, so release builds never report one.
        return isMockedAd && isTestAd();
    }

    public boolean isAdComplianceInterceptEnabled() {
        // The config is read through getInstance, so the result is false before initSDK stores
        // one.
        AmberAdSdk.InitialConfig config = AmberAdSdk.getInstance().getInitialConfig();
        if (config != null) {
            return config.isAdComplianceInterceptEnabled();
        }
        return false;
    }
}
