/*
 * Runs one ad request for a placement. refresh() fetches the remote controller config and resolves
 * its load method. It then filters the ad list, builds one controller per surviving entry through
 * the subclass's createController, and lets ChainStarter pick and start a loader. Results and
 * failures leave through the outgoing listener built in the constructor, while proxyInLoadListener
 * builds a separate incoming wrapper stack. The requested flag makes refresh one-shot, and
 * adLimitReached, set only by ChainStarter, backs both isReady and isLoaded.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.AmberAdSdkImpl;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.lanbelor.ads.bidding.BiddingSupport;
import com.lanbelor.ads.config.limit.AdLimitManager;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.excetion.AdException;
import com.lanbelor.ads.test.TestManager;
import com.lanbelor.ads.utils.TopValueConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AdManager extends ActivityAd implements AdController {

    /**
     * Identifier built around this manager in the constructor and handed out unchanged by
     * getIdentifier.
     */
    @NonNull
    protected final PageHost.Identifier adLoadTracker;
    /**
     * Price ceiling check, consulted only for platform 50002 entries while the chain is built.
     */
    private final TopValueConfig topValueConfig;
    private boolean filled;
    /**
     * Set only by ChainStarter in its isType11Or9 branch; isReady and isLoaded both report it.
     */
    private boolean adLimitReached;
    private AdLoadCallback4<AdObject> adResultCallback;
    /**
     * One-shot guard: refresh sets it before any other check, so every later refresh fails, even
     * if the first one failed on init or destroy.
     */
    private boolean requested = false;
    /**
     * The load strategy of the running request, as addRequest received it.
     */
    protected AdLoadTask loader;
    /**
     * The cache config of this request, as setListener stored it (null until then).
     */
    @Nullable
    private AdCacheConfig cacheConfig;
    @NonNull
    private final AdTitleHolder adInfo = new AdTitleHolder(this);

    /**
     * Wraps the callback in three layers, innermost first: AdActionChainListener, the TestManager
     * proxy, then an AdListenerProxy tagged Action.IN. Callers get the outermost layer.
     */
    @NonNull
    public static AdLoadCallback4 proxyInLoadListener(@NonNull AdLoadCallback4 in_load_cb) {
        AdLoadCallback4 adListener = new AdActionChainListener(in_load_cb);
        adListener = TestManager.createInLoadListenerProxy(adListener);
        adListener = new AdListenerProxy(adListener, Action.IN);
        return adListener;
    }

    public AdManager(@NonNull Activity activity, int adType,
                     @NonNull String adKey, @NonNull String adUnitId,
                     @NonNull AdEventListener3 taskConfig) {
        // The outgoing listener comes from a static helper because no instance member can be used
        // before super() returns.
        super(activity, adType, adKey, adUnitId, createOutLoadListener(taskConfig));

        // The superclass keeps the listener passed to it; when that is the AdListenerProxy from
        // createOutLoadListener, it is attached to this manager.
        AdCallback3 adListener = listener;
        if (adListener instanceof AdListenerProxy) {
            ((AdListenerProxy) adListener).attachTo(this);
        }
        this.adLoadTracker = new PageHost.Identifier(this);
        this.topValueConfig = new TopValueConfig();
    }

    @NonNull
    private List<ChainController> buildRequestChain(@NonNull List<AdData> ads,
                                                 @NonNull ControllerData controllerData) {
        AdLog.info("广告请求链的最终配置：" + ads);
        List<ChainController> controllers = new ArrayList<>();
        int bidSize = 0; // bid list size
        if (ads.size() > 0) {
            // The hook sees the filtered list only when it is non-empty, and before any controller
            // is created.
            onAdsFiltered(ads);
            for (int i = 0; i < ads.size(); i++) {
                AdData adData = ads.get(i);
                if (adData == null) {
                    continue;
                }
                // Create controller that requires request by platform
                ChainController controller = null;
                // A platform whose controller throws AdException or comes back null is dropped
                // from the chain rather than failing the whole request.
                try {
                    // The index is the position in the chain being built, not in ads. For ads [A,
                    // null, B] where A builds, B gets index 1; a null or failed entry uses no
                    // index.
                    controller = createController(this, controllers.size(), controllerData, adData);

                } catch (AdException ignore) {
                }
                if (controller == null) {
                    continue; // it calls createController method in sub class, and create controller by platform
                }
                if (controller instanceof ControllerChainNode) {
                    ControllerChainNode chainNode = (ControllerChainNode) controller;
                    // Every chain node gets the same list that is still being filled, and the
                    // returned view wraps that list, so nodes see the finished chain once building
                    // ends.
                    chainNode.setControllerList(controllers);
                    // Check the weight of AdMob, if AdMob value is over TopValue,
                    // AdMob adController will not add in request chain
                    if (adData.getPlatform() == 50002) {
                        if (topValueConfig.isOverTopValue(adData.getPlatform(), adType, chainNode.getPrice())) {
                            AdLog.config("TopValue -> Result <- Admob is over value,it would not added in the RequestAdChain anyway");
                            continue;
                        }
                        final int loadMethod = controllerData.getLoadMethod();
                        if (BiddingSupport.getInstance().isBiddingLoadMethod(loadMethod)) {
                            ((ControllerChainNode) controller).setBidRatio(AdCacheConfig.getWeight(null, bidSize));
                            // bidSize counts only kept bidding controllers of platform 50002, so
                            // the first gets weight index 0, the next 1, and so on.
                            bidSize++;
                        }
                    }
                }
                controllers.add(controller);
            }
        } else {
            AdLog.debug("inflateSpaceView 广告链为空 不Inflate占位");
        }
        // Read-only view over the same list the chain nodes hold.
        return Collections.unmodifiableList(controllers);
    }

    private void applyLoadMethod(@NonNull ControllerData controllerData) {
        final int adTypeId = adType;
        final int loadMethod = controllerData.getLoadMethod();
        // The load method is resolved from the ad type before the chain is built, so the bidding
        // check, reportConfigLoaded and ChainStarter all see the resolved value.
        controllerData.setLoadMethod(AdTypeChecks.resolveAdType(adTypeId, loadMethod));
        processControllerData(controllerData);
    }

    /**
     * Returns false for a null list or when no non-null element passes filter; stops at the first
     * match.
     */
    protected boolean anyMatch(@Nullable List<AdData> list, @NonNull Predicate3<AdData> filter) {
        if (list == null) return false;
        // Iterates a snapshot copy, so changes to the caller's list during the loop do not disturb
        // it.
        List<AdData> tmpList = new ArrayList<>(list);
        for (AdData i : tmpList) {
            if (i == null) continue;
            if (filter.apply(i)) return true;
        }
        return false;
    }

    @NonNull
    private static AdCallback3 createOutLoadListener(@NonNull AdEventListener3 taskConfig) {
        AdLoadCallback4 adListener = new AdEventDispatcher(taskConfig);
        adListener = new AdListenerProxy(adListener, Action.OUT);
        // The cast holds only while AdListenerProxy implements AdCallback3; otherwise the
        // constructor fails with ClassCastException.
        return (AdCallback3) adListener;
    }

    public void addRequest(AdLoadTask request) {
        this.loader = request;
    }

    private void dispatchChain(@NonNull List<ChainController> controllers,
                               @NonNull ControllerData controllerData) {
        // An empty chain, whether from an empty config or from filtering, ends the request with a
        // failure instead of starting a loader.
        if (controllers.size() == 0) {
            failRequest("controller_data_is_empty");
        } else {
            // The config is reported before ChainStarter runs. For isType11Or9 methods, listeners
            // therefore see the load method before ChainStarter rewrites it to 7 or 8.
            reportConfigLoaded(controllerData);
            new ChainStarter(this, listener, controllerData, controllers).start();
        }
    }

    private void failRequest(@NonNull String reason) {
        // A failure first reports a config whose load method is -1, then sends onAdFailed with a
        // null ad and the reason.
        ConfigOptions.Builder builder = ConfigOptions.builder().setAdType(adType).setAdKey(adKey)
                .setAdUnitId(adUnitId).setLoadMethod(-1);
        listener.onAdLoaded(currentAd, builder.build());
        AdLoadCallback4 loadCallback = listener;
        if (loadCallback != null) {
            loadCallback.onAdFailed(null, Emitter.create(reason));
        }
        AdLog.warn("onAdRequestStartFailure " + reason);
    }

    private void reportConfigLoaded(@NonNull ControllerData controllerData) {
        ConfigOptions options = ConfigOptions.builder().setAdType(adType)
                .setAdKey(adKey).setAdUnitId(adUnitId)
                .setConfigId(controllerData.getConfigId())
                .setLoadMethod(controllerData.getLoadMethod())
                .setOriginLoadMethod(controllerData.getOriginLoadMethod())
                .setCurrentAd(currentAd).build();
        listener.onAdLoaded(currentAd, options);
    }

    private void processControllerData(@NonNull ControllerData controllerData) {
        AdLog.info(String.format("AdTypeId:%d,LoadMethod:%d,AmberAppId:%s,AmberPlacementId:%s==>%s",
                adType,
                controllerData.getLoadMethod(),
                adKey,
                adUnitId,
                controllerData.getAdList() == null ? "NULL" : (controllerData.getAdList().toString())));
        AdLog.info("======================================================");
        // Filtering runs before the chain is built, and the filtered list then replaces the
        // config's ad list, so loaders read only the entries that passed.
        List<AdData> adList = filterAdsByPrivacyAndLimit(controllerData.getAdList());
        List<ChainController> controllers = buildRequestChain(adList, controllerData);
        controllerData.setAdList(adList);
        dispatchChain(controllers, controllerData);
    }

    @NonNull
    private List<AdData> filterAdsByPrivacyAndLimit(List<AdData> inList) {
        List<AdData> list = new ArrayList<>();
        if (inList == null || inList.size() == 0) {
            return list;
        }
        for (AdData adData : inList) {
            int platform = adData.getPlatform();
            // Privacy check: outside test mode and without personalized-ad consent, only the six
            // listed platforms survive.
            if (!(AmberAdSdk.getInstance().isTestAd())
                    && !(AdConsentChecker.isPersonalizedAdAllowed(getContext()))
                    && !(Arrays.asList(new Integer[]{50002, 50001, 50010, 50017, 50021, 50043}).contains(platform))) {
                AdLog.warn(String.format("【%s->Privacy】广告移除 %d 平台", AdTypeNames.getTypeName(adType).toUpperCase(), platform));
                continue;
            }
            // Platforms listed in pageIndexes are removed, and this check applies in test mode
            // too.
            if (pageIndexes != null && pageIndexes.length > 0) {
                boolean isFind = false;
                for (int index : pageIndexes) {
                    if (platform != index) continue;
                    isFind = true;
                    AdLog.warn(String.format("【%s->Disable】广告移除 %d 平台", AdTypeNames.getTypeName(adType).toUpperCase(), platform));
                    break;
                }
                if (isFind) continue;
            }
            // Outside test mode, platforms that AdLimitManager reports as limited are removed;
            // they are looked up by their number as a string.
            if (!(AmberAdSdk.getInstance().isTestAd())
                    && AdLimitManager.getInstance(getContext()).isPlatformLimited(String.valueOf(platform))) {
                AdLog.warn(String.format("【%s->Limit】广告移除 %d 平台", AdTypeNames.getTypeName(adType).toUpperCase(), platform));
                continue;
            }
            list.add(adData);
        }
        return list;
    }

    @Nullable
    public abstract ChainController createController(@NonNull AdManager adManager,
                                                  int index,
                                                  @NonNull ControllerData controllerData,
                                                  @NonNull AdData adData) throws AdException;

    @Override
    @NonNull
    public PageHost.Identifier getIdentifier() {
        return adLoadTracker;
    }

    /**
     * As an AdController (the request host its ads read, as an AdRequestManager is for its own
     * chain), the manager's unit id is the placement id and its instance id the title source.
     */
    @NonNull
    @Override
    public String getPlacementId() {
        return adUnitId;
    }

    @NonNull
    @Override
    public String getTitleSource() {
        return getTitle();
    }

    @NonNull
    @Override
    public AdTitleHolder getAdInfo() {
        return adInfo;
    }

    /**
     * Loaded once the chain has taken a path that marks the request ready (see isReady).
     */
    @Override
    public boolean isLoaded() {
        return isReady();
    }

    @Override
    public void setListener(@Nullable AdCacheConfig config) {
        this.cacheConfig = config;
    }

    @Nullable
    @Override
    public AdCacheConfig getAdConfig() {
        return cacheConfig;
    }

    public AdLoadCallback4<AdObject> getResultCallback() {
        return adResultCallback;
    }

    @NonNull
    public TopValueConfig getTopValueConfig() {
        return topValueConfig;
    }

    public boolean isFilled() {
        return filled;
    }

    @Override
    public synchronized void refresh() {
        // The check and set of requested happen under the method's lock, so two threads cannot
        // both start a request.
        if (requested) {
            failRequest("AdManager is requested");
            return;
        }
        requested = true;

        AmberAdSdkImpl amberAdSdk = (AmberAdSdkImpl) AmberAdSdk.getInstance();
        // Checks run in a fixed order, init and then destroyed, and each early failure still
        // leaves requested set.
        if (!amberAdSdk.isInnerAdSdkInitialized()) {
            failRequest("Ad not init");
            return;
        }

        amberAdSdk.getAdBlockPlugin();

        if (isDestroyed()) {
            failRequest("AdManager already destroyed.");
            return;
        }

        // The config arrives through the callback. onControllerLoaded continues in
        // applyLoadMethod, while onConfigError ignores its message and fails with a fixed reason.
        AdConfigManager.getInstance().requestAdConfig(adKey, adUnitId, new AdConfigManager.ConfigCallback() {
            @Override
            public void onControllerLoaded(@NonNull ControllerData controllerData) {
                AdLog.info(String.format("%s ==> AdTypeId:%d,AmberAppId:%s,AmberPlacementId:%s", "广告配置获取成功", adType, adKey, adUnitId));
                AdLog.info("======================================================");
                applyLoadMethod(controllerData);
            }

            @Override
            public void onConfigError(String message) {
                failRequest("controller_data_is_null");
            }
        });
    }

    @Override
    public boolean isReady() {
        return adLimitReached;
    }

    @Override
    public void setPendingItem(@Nullable AdRequestBase item) {
        // currentAd is the value that failRequest and reportConfigLoaded pass on to the listener.
        this.currentAd = item;
    }

    /**
     * Empty by default; subclasses may inspect the filtered list before controllers are created.
     */
    protected void onAdsFiltered(@NonNull List<AdData> ads) {
    }

    /**
     * Picks the loader from the load method: 1 uses ChainAdLoader, 5 uses ControllerAdLoader,
     * values accepted by isType11Or9 use the branch below, and anything else uses AdLoaderGroup.
     * The constructor already calls chain.onAdClicked() and addRequest. start() only calls
     * onAdLoaded.
     */
    private static class ChainStarter {

        @NonNull
        private final AdLoadTask chain;

        public ChainStarter(@NonNull AdManager manager, @NonNull AdCallback3 callback, @NonNull ControllerData controllerData, @NonNull List<ChainController> controllers) {
            int loadMethod = controllerData.getLoadMethod();
            if (loadMethod == 1) {
                this.chain = new ChainAdLoader(manager, callback, callback, controllerData, controllers);
            } else if (loadMethod == 5) {
                this.chain = new ControllerAdLoader(manager, callback, callback, controllerData, controllers);
            } else if (AdTypeChecks.isType11Or9(loadMethod)) {
                int adTypeId = manager.adType;
                // Ad types 3 and 4 get 8 and all others get 7. This rewrites the config the loader
                // receives, while the local loadMethod keeps the original value for the checks
                // below.
                controllerData.setLoadMethod(adTypeId != 3 && adTypeId != 4 ? 7 : 8);
                int unavailableAdmobCount = 0;
                boolean unavailableAmberExist = false;
                // Counts controllers whose getRetryCount() returns 50002 and notes whether any
                // returns 50001.
                for (ChainController ctrl : controllers) {
                    AdObject adObj = ctrl;
                    if (adObj.getRetryCount() == 50002) {

                        unavailableAdmobCount++;
                    } else if (adObj.getRetryCount() == 50001) {
                        unavailableAmberExist = true;
                    }
                }
                // Example: original method 11, four controllers returning 50002 and none returning
                // 50001. The count exceeds 3 and loadMethod becomes 9, so AmberAdLoader is used;
                // with one 50001 present it stays 11 and SearchAdSorter is used.
                if (unavailableAdmobCount > 3) {
                    manager.adLimitReached = true;
                    if (!unavailableAmberExist) {
                        loadMethod = 9;
                    }

                    // Neither of these two loaders receives the controller list.
                    if (loadMethod == 11) {
                        this.chain = new SearchAdSorter(manager, callback, callback, controllerData);
                    } else {
                        this.chain = new AmberAdLoader(manager, callback, callback, controllerData);
                    }
                } else if (loadMethod == 11) {
                    manager.adLimitReached = true;
                    this.chain = new SearchAdSorter(manager, callback, callback, controllerData);
                } else {
                    this.chain = new AdLoaderGroup(manager, callback, callback, controllerData, controllers);
                }
            } else {
                this.chain = new AdLoaderGroup(manager, callback, callback, controllerData, controllers);
            }
            this.chain.onAdClicked();
            manager.addRequest(this.chain);
        }

        public void start() {
            this.chain.onAdLoaded();
        }
    }
}
