package galbetor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.lanbelor.ads.bidding.BiddingSupport;
import com.lanbelor.ads.config.limit.LimitManager;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.test.TestManager;
import com.lanbelor.ads.utils.TopValueConfig;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Ad工厂
 */
public abstract class AdRequestManager extends BaseActivityAd {

    protected final AdTitleHolder callbacks;

    private AdLoadListener3 listener2;

    private final TopValueConfig topValueConfig;

    private boolean requested = false;
    private boolean adsLoaded;
    private boolean adOverflow;
    private String failReason = "";
    private int emptyType = -1;

    public AdRequestManager(Activity activity, int typeId, String placementId, String callerKey,
            TaskListener listener) {
        // Static because arguments to super() cannot use the instance being built.
        super(activity, typeId, placementId, callerKey, createOutListener(listener));
        if (this.listener instanceof AdActionDispatcher) {
            ((AdActionDispatcher) this.listener).setAdOwner(this);
        }
        this.callbacks = new AdTitleHolder(this);

        this.topValueConfig = new TopValueConfig();
    }

    // 静态方法，用于创建包含所有监听器的 Proxy
    private static SessionEventListener createOutListener(TaskListener taskListener) {
        return new AdActionDispatcher(new CompositeAdListener(taskListener), Action.OUT);
    }

    public static AdLoadListener3 wrapInListener(AdLoadListener3 listener2) {
        return new AdActionDispatcher(TestManager.createInLoadListenerProxy(new CompositeAdHandler(listener2)),
                Action.IN);
    }

    private void startLoad(ControllerData data) {
        // The normalized load method is written back to the config, so later steps and reports see
        // it.
        int newLoadMethod = AdTypeUtils.normalizeAdType(this.adType, data.getLoadMethod());
        data.setLoadMethod(newLoadMethod);
        processControllerData(data);
    }

    /**
     * Creates one controller per non-null entry. Entries that fail creation or are Admob over the
     * top value are dropped, and why is kept only when nothing survives.
     */
    private List filterAndBuildChain(List list, ControllerData controllerData) {
        AdLogger.info("广告请求链的最终配置：" + list);
        List filteredList = new ArrayList();

        if (!list.isEmpty()) {
            StringBuilder sBuilder = new StringBuilder();
            onChainFiltered(list);
            int fail = 0;
            int weight = 0;
            for (int i = 0; i < list.size(); i++) {
                AdData data = (AdData) list.get(i);
                if (data != null) {
                    LoadableAd adItem = null;
                    try {
                        // The step index is the position in the surviving chain, so skipped
                        // entries leave no gap.
                        adItem = createAdLoader(this, filteredList.size(),
                                controllerData, data);
                    } catch (AdException e) {
                    }
                    if (adItem == null) {
                        // Failure kinds are OR-ed into emptyType: creation failure 3, Admob over
                        // value 4. Both together give 3 | 4 = 7.
                        fail |= 3;
                        // Each reason appears at most once in failReason, however many entries hit
                        // it.
                        if (sBuilder.lastIndexOf("create") == -1) {
                            sBuilder.append("create_controller_null,");
                        }
                        continue;
                    } else {
                        // 计算权重值
                        if (adItem instanceof AdChainNode) {
                            AdChainNode aliAdapter = (AdChainNode) adItem;
                            aliAdapter.setControllers(filteredList);
                            if (data.getPlatform() == 50002) { // Admob
                                if (topValueConfig.isOverTopValue(adItem)) {
                                    fail |= 4;
                                    if (sBuilder.lastIndexOf("admob_over_value") == -1) {
                                        sBuilder.append("admob_over_value,");
                                    }
                                    AdLogger.config(
                                            "TopValue -> Result <- Admob is over value,it would not added in the RequestAdChain anyway");
                                    continue;
                                }

                                if (BiddingSupport.getInstance()
                                        .isBiddingLoadMethod(controllerData.getLoadMethod())) {
                                    // Only Admob entries under a bidding load method take a
                                    // weight, numbered 0, 1, 2 in chain order.
                                    aliAdapter.setPriceMultiplier(
                                            AdCacheConfig.getWeight(config, weight));
                                    weight++;
                                }
                            }
                        }
                        filteredList.add(adItem);
                    }
                }
            }
            // If the input list was already empty, emptyType and failReason keep the values
            // filterPlatforms set, 1 or 2.
            if (filteredList.isEmpty()) {
                this.failReason = sBuilder.toString();
                this.emptyType = fail;
            }
        } else {
            AdLogger.debug("inflateSpaceView 广告链为空 不Inflate占位");
        }
        return Collections.unmodifiableList(filteredList);
    }

    // 分发广告链，创建 AdChain 并启动，或报告空链
    private void dispatchChain(List forwardChain, ControllerData controllerData) {
        // 将返回的控制器转成链
        if (forwardChain.isEmpty()) {

            Bundle bundle = new Bundle();
            bundle.putString("reason", this.failReason);
            bundle.putString("unit_id", this.placementName);
            bundle.putString("mAdTypeName", AdTypeNames.getTypeName(this.adType));
            bundle.putString("ad_type", String.valueOf(this.adType));
            bundle.putString("empty_type", String.valueOf(this.emptyType));
            AdEventTracker.logEvent("lib_ad_load_empty", bundle);

            reportFailure("controller_data_is_empty");
            return;
        }

        // The start event fires only for a non-empty chain; an empty chain goes through
        // reportFailure instead.
        reportRequestStart(controllerData);
        (new AdChainBuilder(this, listener, controllerData, forwardChain)).start();
    }

    // 报告广告请求开始事件
    private void reportRequestStart(ControllerData controllerData) {
        AdBuilder builder = AdBuilder.create().setAdType(adType)
                .setPlacementId(placementId)
                .setPlacementName(placementName)
                .setConfigId(controllerData.getConfigId())
                .setLoadMethod(controllerData.getLoadMethod())
                .setOriginLoadMethod(controllerData.getOriginLoadMethod())
                .setConfig(config)
                .build();

        listener.onSessionEnded(config, builder);
    }

    // 报告广告请求失败事件
    private void reportFailure(String errorMessage) {
        AdBuilder builder = AdBuilder.create()
                .setAdType(adType)
                .setPlacementId(placementId)
                .setPlacementName(placementName)
                .setLoadMethod(-1) // -1 表示在构建链之前就失败了
                .build();
        listener.onSessionStarted(config, builder);
        AdLoadListener3 loadListener = listener;
        if (loadListener != null) {
            loadListener.onAdLoadFailure(null, AdError2.create(errorMessage));
        }
        AdLogger.warning("onAdRequestStartFailure " + errorMessage);
    }

    private void processControllerData(ControllerData controllerData) {
        AdLogger.info(String.format("AdTypeId:%d,LoadMethod:%d,AmberAppId:%s,AmberPlacementId:%s==>%s",
                this.adType, controllerData.getLoadMethod(), this.placementId, this.placementName,
                controllerData.getAdList() == null ? "NULL"
                        : controllerData.getAdList().toString()));
        AdLogger.info("======================================================");

        // Reset per config so reasons from an earlier callback don't leak into this one.
        failReason = "";
        emptyType = -1;
        // 厂商过滤
        List list = filterPlatforms(controllerData.getAdList());
        // 构建链表并创建控制器

        List forwardChain = filterAndBuildChain(list, controllerData);
        // 回传过滤后广告平台信息
        controllerData.setAdList(list);
        dispatchChain(forwardChain, controllerData);

    }

    private List filterPlatforms(List list) {
        List filteredList = new ArrayList();

        if (list != null && !list.isEmpty()) {
            HashSet removedReasons = new HashSet();
            platformLoop:
            for (AdData adData : (List<AdData>) list) {
                int platform = adData.getPlatform();
                // Any platform id listed in sizes is removed before the limit check runs.
                int[] disabledIds = this.sizes;
                if (disabledIds != null && disabledIds.length > 0) {
                    for (int disabledId : disabledIds) {
                        if (platform == disabledId) {
                            removedReasons.add("disable_" + platform);
                            AdLogger.warning(
                                    String.format("【%s->Disable】广告移除 %d 平台",
                                            AdTypeNames.getTypeName(this.adType).toUpperCase(),
                                            platform));
                            continue platformLoop;
                        }
                    }
                }

                if (LimitManager.getInstance(getAppContext())
                        .isLimited(String.valueOf(platform))) {
                    removedReasons.add("limit_" + platform);
                    AdLogger.warning(String.format("【%s->Limit】广告移除 %d 平台",
                            AdTypeNames.getTypeName(this.adType).toUpperCase(), platform));
                    continue;
                }
                filteredList.add(adData);
            }

            if (filteredList.isEmpty()) {
                // 2 means every platform was disabled or limited; 1 means the config listed none.
                // Example: platforms 7 and 9 both removed give "ad_remove_disable_7_limit_9", in
                // set order.
                emptyType = 2;
                failReason = "ad_remove_" + TextUtils.join("_", removedReasons);
            }
        } else {
            failReason = "ad_chains_is_empty";
            emptyType = 1;
        }

        return filteredList;
    }

    @Override
    public synchronized void loadAd() {
        if (requested) {
            reportFailure("AdManager is requested");
            return;
        }

        // Set before the checks below, so even a load that fails early uses up this instance; a
        // second call only reports "AdManager is requested".
        requested = true;

        // check if sdk is not init
        if (!AmberAdSdkImpl.getInnerInstance().isInnerAdSdkInitialized()) {
            reportFailure("Ad not init");
            AmberAdSdkImpl.getInnerInstance()
                    .gatherConsentAndShowFormWhenRequestAd(adType);
            return;
        }

        // 如果已经非欧拒绝了隐私协议，那么不能加载广告
        if (AdConsentChecker.isNonEuRejected(getAppContext())) {
            reportFailure("Non-EU users who reject the privacy agreement cannot load ads");
            return;
        }
        ((AmberAdSdkImpl) AmberAdSdk.getInstance()).getAdBlockPlugin();
        // 检查当前状态
        if (isDestroyed()) {
            reportFailure("AdManager already destroyed.");
            return;
        }

        // The config may arrive later through this callback, so building the chain happens outside
        // loadAd's lock.
        AdConfigManager.getInstance()
                .requestConfig(placementId, placementName, new AdConfigManager.ConfigCallback() {
                    @Override
                    public void onConfigLoaded(ControllerData data) {
                        AdLogger.info(
                                String.format("%s ==> AdTypeId:%d,AmberAppId:%s,AmberPlacementId:%s",
                                        "广告配置获取成功", adType, placementId, placementName));
                        AdLogger.info("======================================================");
                        startLoad(data);
                    }

                    @Override
                    public void onFailed(String error) {
                        reportFailure(error);
                    }
                });

    }

    /**
     * 创建广告控制器实例
     * <p>
     * 为广告链中配置的每个广告平台创建一个控制器实例。
     *
     * @param activity   发起请求的广告管理器
     * @param adStep     广告链中的步骤索引
     * @param controllerData 广告位配置
     * @param aliAdData  广告平台配置
     * @return 对应广告平台的控制器实例，创建失败时返回 null
     */
    public abstract LoadableAd createAdLoader(AdRequestManager activity, int adStep,
            ControllerData controllerData, AdData aliAdData) throws AdException;

    @Override
    public AdTitleHolder getAdInfo() {
        return this.callbacks;
    }

    public AdLoadListener3 getListener3() {
        return listener2;
    }

    public TopValueConfig getTopValueConfig() {
        return this.topValueConfig;
    }

    public boolean isAdsLoaded() {
        return this.adsLoaded;
    }

    @Override
    public boolean isLoaded() {
        return adOverflow;
    }

    public void onLoaderCreated(AdCallbackHandler adAdCallbackHandler) {
        // 供子类重写
    }

    @Override
    public void setListener(AdCacheConfig listener) {
        this.config = listener;
    }

    /**
     * The cache config of this request, as setListener stored it.
     */
    @Override
    public AdCacheConfig getAdConfig() {
        return this.config;
    }

    protected void onChainFiltered(List forwardChain) {
    }

    /**
     * Returns false for a null list and skips null items.
     */
    protected boolean anyMatch(List itemsList, ObjectFilter filter2) {

        if (itemsList == null) {
            return false;
        }
        // 遍历列表副本
        List<AdData> itemsCopy = new ArrayList<>(itemsList);
        for (AdData item : itemsCopy) {
            if (item == null) {
                continue;
            }
            if (filter2.apply(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the loader from the load method, initializes it, then tells the owner; loading waits
     * until start().
     */
    private static class AdChainBuilder {

        private final AdCallbackHandler loader;

        public AdChainBuilder(AdRequestManager factory, SessionEventListener listener,
                ControllerData controllerData, List list) {

            int loadMethod = controllerData.getLoadMethod();

            if (loadMethod == 1) {
                loader = new ControllerLoader(factory, listener, listener,
                        controllerData, list);
            } else if (loadMethod == 5) {
                loader = new AdLoader2(factory, listener, listener, controllerData, list);
            } else if (AdTypeUtils.isRewardedType(loadMethod)) {
                // 根据广告类型设置加载方式
                int adType = factory.adType;
                // Rewarded-type requests are rewritten to 8 for ad types 3 and 4, otherwise to 7.
                controllerData.setLoadMethod(adType != 3 && adType != 4 ? 7 : 8);

                // 统计各广告平台数量
                int ecpmIndex = 0;
                boolean hasAb = false;
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    LoadableAd adLoader = (LoadableAd) iterator.next();
                    if (adLoader.getAdType() == 50002) {
                        ++ecpmIndex;
                    } else if (adLoader.getAdType() == 50001) {
                        hasAb = true;
                    }
                }

                // 广告加载模型决策
                boolean adOverflow = ecpmIndex > 3;
                // More than three Admob (50002) entries marks overflow on the owner. Without any
                // 50001 entry, the local load method also becomes 9.
                if (adOverflow) {
                    factory.adOverflow = true;
                    if (!hasAb) {
                        loadMethod = 9;
                    }
                }

                // Reached only with the local value; since overflow sets it to 9, this branch
                // cannot follow an overflow switch.
                if (loadMethod == 11) {
                    factory.adOverflow = true;
                    loader = new SortedAdLoader(factory, listener, listener,
                            controllerData);
                } else {
                    if (adOverflow) {
                        loader = new AdLoader7(factory, listener, listener,
                                controllerData);
                    } else {
                        loader = new PrefetchAdapter(factory, listener, listener,
                                controllerData, list);
                    }
                }
            } else if (loadMethod == 14 || loadMethod == 13) {
                loader = AdStrategyFactory.INSTANCE.createStrategy(factory, listener,
                        listener, controllerData, list);
            } else {
                // 默认策略
                loader = new PrefetchAdapter(factory, listener, listener, controllerData,
                        list);
            }

            // init() runs before onLoaderCreated so subclasses see an initialized loader.
            loader.init();
            factory.onLoaderCreated(loader);
        }

        public void start() {
            loader.loadAds();
        }
    }
}
