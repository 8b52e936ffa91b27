package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Slot that exposes one placeholder ad whose view is always the shared container. Each accepted
 * load result is swapped into that container in place.
 */
class ParallelReplaceAd extends AdSlotBase2 implements AdEventListener3 {
    private final ReentrantLock lock = new ReentrantLock();
    private final ViewGroup container;
    private final List collectedResults = new ArrayList<>();
    private boolean finished = false;
    private boolean hasFilled;
    private volatile int loadedCount = 0;
    private LoadedAd replaceAd;
    private LoadedAd currentAd;
    private boolean exposed;
    /**
     * Default strategy until onEvent supplies another one. It decides fill state and whether a
     * loaded ad replaces the shown one.
     */
    private BiddingCallback strategy = new SlotTracker();

    public ParallelReplaceAd(AdRequestManager config, AdLoadListener3 listener, AdListener3 adListener, ControllerData loader, List list) {
        super(config, listener, adListener, loader, list);
        container = new AdContainerLayout(config.getContext());
        // Picks the placeholder type by bannerType. For any other value, replaceAd stays null.
        switch (bannerType) {
            case 1:
                replaceAd = new PlainReplaceLoader(config, loader, this);
                break;
            case 2:
                replaceAd = new BannerReplaceLoader(config, loader, this);
                break;
            case 5:
                replaceAd = new NativeReplaceLoader(config, loader, this);
                break;
        }
    }

    /**
     * True only for the three private placeholder classes, not for the ads they wrap.
     */
    public static boolean isReplaceAd(LoadedAd item) {
        return item instanceof PlainReplaceLoader || item instanceof BannerReplaceLoader || item instanceof NativeReplaceLoader;
    }

    @Override
    public int getSlotCount() {
        return 2;
    }

    /**
     * A new tracker is created per call. The thresholds handed to it are 50 percent and 1000.
     */
    private void setupExposure(View view) {
        ExposureTracker tracker = new ExposureTracker(view.getContext());
        tracker.track(view, new ExposureCallback() {
            @Override
            public int getExposurePercent() {
                return 50;
            }

            @Override
            public int getExposureDuration() {
                return 1000;
            }

            @Override
            public void onExposed(View source) {
                if (listener != null) {
                    listener.onClicked(replaceAd);
                }
                // Stops tracking after the first onExposed, so the listener is called once per
                // tracker.
                tracker.untrack(source);
            }

            @Override
            public void markExposed() {
                exposed = true;
            }

            @Override
            public boolean isExposed() {
                return exposed;
            }
        });
    }

    @Override
    void loadAd2() {
    }

    @Override
    public boolean isReady() {
        // Latches true once the strategy reports filled. Nothing here resets it, even when onEvent
        // swaps the strategy.
        return hasFilled;
    }

    @Override
    public void onAdRequest(LoadedAd adItem) {
        // Every callback runs under one lock, so counters, finished and currentAd change together.
        lock.lock();
        try {
            callback.onAdRequest(adItem);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onAdLoadFailure(LoadedAd adLoader, AdError2 errorMsg) {
        lock.lock();
        try {
            // The strategy sees every failure, even after finished, so its fill state stays
            // complete.
            strategy.onAdLoadFailure(BaseAdController.getOwnerController(adLoader));
            if (strategy.canShowBidding()) {
                hasFilled = true;
            }
            // Only failures are counted. The aggregated failure fires only if all itemCount loads
            // fail before any success, since a success sets finished.
            if (!finished) {
                ++loadedCount;
                collectedResults.add(errorMsg.getErrorMsg());
                if (loadedCount == itemCount) {
                    if (callback != null) {
                        // Messages are joined in arrival order, e.g. "a" then "b" gives "a#b".
                        callback.onAdLoadFailure(adLoader, AdError2.create(TextUtils.join("#", collectedResults)));
                    }
                    finished = true;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onAdLoadSuccess(LoadedAd ad) {
        lock.lock();
        try {
            // Assumes every child ad has an owner controller that is also an AdChainNode, as the
            // log line casts it.
            LoadableAd nativeController = BaseAdController.getOwnerController(ad);
            strategy.onAdLoadSuccess(nativeController);
            if (strategy.canShowBidding()) {
                hasFilled = true;
            }
            if (strategy.isBestAvailableFlag()) {
                // Copies or wraps the loaded ad into the placeholder that matches bannerType. The
                // ad must implement ContractC.
                if (replaceAd instanceof PlainReplaceLoader) {
                    ((PlainReplaceLoader) replaceAd).bindLoadedAd((ContractC) ad);
                } else if (replaceAd instanceof BannerReplaceLoader) {
                    ((BannerReplaceLoader) replaceAd).bindLoadedAd((ContractC) ad);
                } else if (replaceAd instanceof NativeReplaceLoader) {
                    ((NativeReplaceLoader) replaceAd).bindNativeAd((ContractC) ad);
                }
                // Only the first success reports the placeholder and starts exposure tracking.
                // Later successes just swap the container content.
                if (!finished && callback != null) {
                    callback.onAdLoadSuccess(replaceAd);
                    setupExposure(container);
                }
                AppUtils.release(ad);
                // Clears the previous view so the container holds exactly one ad view.
                container.removeAllViews();
                View adView = ((ContractC) ad).createView(null);
                if (adView != null) {
                    // Full width, natural height, centred in the RelativeLayout container.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    container.addView(adView, lp);
                }
                AdLogger.info(String.format("%s==>step:%d,platform:%s,ecpm:%f", "ParallelReplace", nativeController.getAdHeight(), nativeController.getAdType(), ((AdChainNode) nativeController).getEcpm()));
                // The previously shown ad is destroyed only after the new view is attached.
                // currentAd always tracks what the container shows.
                AdDestroyer.destroyAd(currentAd);
                currentAd = ad;
            } else {
                // Results the strategy rejects are destroyed at once and never shown.
                AdDestroyer.destroyAd(ad);
            }
            // Any success, replaced or not, ends failure aggregation.
            finished = true;
        } finally {
            lock.unlock();
        }
    }

    public View getContainer() {
        return container;
    }

    @Override
    public void onEvent(BiddingCallback strategy) {
        // Later results go to the new strategy. Earlier results and hasFilled are kept.
        this.strategy = strategy;
    }

    /**
     * Placeholder backed by NoopAdLoader with step -1, platform 0 and empty unit and request ids.
     * It forwards queries to the bound ad.
     */
    private static class PlainReplaceLoader extends TemplateViewAd {
        private CompositeListener2 loadedAd;
        private ParallelReplaceAd owner;

        public PlainReplaceLoader(AdRequestManager config, ControllerData loader, ParallelReplaceAd owner) {
            super(new NoopAdLoader(config, AdConfig2.newBuilder()
                    .setConfigId(loader.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(loader.getOriginLoadMethod())
                    .setLoadMethod(loader.getLoadMethod())
                    .setAdType(1)
                    .setPlatform(0)
                    .setPlacementId(config.getPlacementId())
                    .setAppId(config.getPlacementId2())
                    .setUnitId("")
                    .setRequestId("")
                    .build()));
            this.owner = owner;
        }

        void bindLoadedAd(ContractC replacer) {
            loadedAd = (CompositeListener2) replacer;
            // Text and image fields are copied only when the ad is an AdSource. The ad is bound
            // either way.
            if (replacer instanceof AdSource) {
                TemplateViewAd nativeSource = (TemplateViewAd) loadedAd;
                setTitle(nativeSource.getTitle());
                setDescription(nativeSource.getDescription());
                setMainImageUrl(nativeSource.getMainImageUrl());
                setIconImageUrl(nativeSource.getIconImageUrl());
                setAdChoiceUrl(nativeSource.getAdChoiceUrl());
                setCallToAction(nativeSource.getCallToAction());
                setJumpLink(nativeSource.getJumpLink());
                setReferrer(nativeSource.getReferrer());
            }
        }

        @Override
        protected AdViewHolder createViewHolder(View view) {
            return null;
        }

        @Override
        protected void bindClickableViews(View view, List e) {

        }

        @Override
        protected void bindSingleView(View view) {

        }

        @Override
        protected View inflateView(ViewGroup viewGroup) {
            return null;
        }

        @Override
        public int getAdType() {
            // Before any bind, defaults are type 0, height -1 and empty strings.
            return loadedAd == null ? 0 : loadedAd.getAdType();
        }

        @Override
        public View createView(ViewGroup nativeId) {
            // Always the owner's container, so the caller's view stays valid across swaps.
            return owner.getContainer();
        }

        @Override
        public int getAdHeight() {
            return loadedAd == null ? -1 : loadedAd.getAdHeight();
        }

        @Override
        public String getAdCategory() {
            return loadedAd == null ? "" : loadedAd.getAdCategory();
        }

        @Override
        public String getAdSource() {
            return loadedAd == null ? "" : loadedAd.getAdSource();
        }

        @Override
        protected void releaseResources() {
            if (loadedAd != null) {
                loadedAd.destroy();
            }
            notifyListeners();
        }
    }

    /**
     * Banner placeholder. It only delegates queries and copies no fields.
     */
    private static class BannerReplaceLoader extends AbstractViewAd {
        private BannerAd loadedAd;
        private ParallelReplaceAd owner;

        public BannerReplaceLoader(AdRequestManager config, ControllerData loader, ParallelReplaceAd at) {
            super(new NoopAdLoader(config, IntAdConfig.builder()
                    .setConfigId(loader.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(loader.getOriginLoadMethod())
                    .setLoadMethod(loader.getLoadMethod())
                    .setAdType(2)
                    .setPlatform(0)
                    .setPlacementId(config.getPlacementId())
                    .setAppId(config.getPlacementId2())
                    .setUnitId("")
                    .setRequestId("")
                    .setPriority(config.getBannerSize())
                    .build()));
            owner = at;
        }

        @Override
        public void loadAd() {
        }

        void bindLoadedAd(ContractC at) {
            loadedAd = (BannerAd) at;
        }

        @Override
        public int getAdType() {
            return loadedAd == null ? 0 : loadedAd.getAdType();
        }

        @Override
        public View createView(ViewGroup nativeId) {
            return owner.getContainer();
        }

        @Override
        public int getAdHeight() {
            return loadedAd == null ? -1 : loadedAd.getAdHeight();
        }

        @Override
        public String getAdCategory() {
            return loadedAd == null ? "" : loadedAd.getAdCategory();
        }


        @Override
        public String getAdSource() {
            return loadedAd == null ? "" : loadedAd.getAdSource();
        }

        @Override
        protected void releaseResources() {
            if (loadedAd != null) {
                loadedAd.destroy();
            }
            notifyListeners();
        }
    }

    /**
     * Native placeholder. Base-class methods act on the bound ad's own delegate.
     */
    private static class NativeReplaceLoader extends BannerAdSlot {
        private BannerAdSlot nativeDelegate;
        private ParallelReplaceAd owner;

        public NativeReplaceLoader(AdRequestManager config, ControllerData loader, ParallelReplaceAd at) {
            super(new NoopAdLoader(config, AdSessionConfig.newBuilder()
                    .setConfigId(loader.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(loader.getOriginLoadMethod())
                    .setLoadMethod(loader.getLoadMethod())
                    .setAdType(5)
                    .setPlatform(0)
                    .setPlacementId(config.getPlacementId())
                    .setAppId(config.getPlacementId2())
                    .setUnitId("")
                    .setRequestId("")
                    .setBannerSize(config.getBannerSize())
                    .build()));
            owner = at;
        }

        void bindNativeAd(ContractC at) {
            nativeDelegate = (BannerAdSlot) at;
            // A null argument leaves the base delegate unchanged, while nativeDelegate becomes
            // null.
            if (nativeDelegate != null) {
                super.setDelegate(nativeDelegate.getDelegate());
            }
        }

        @Override
        public String getAdId() {
            // Before binding, reports the platform name for 0, matching the placeholder config.
            return nativeDelegate == null ? AdPlatformNames.getPlatformName(0) : nativeDelegate.getAdId();
        }

        @Override
        public int getAdType() {
            return nativeDelegate == null ? 0 : nativeDelegate.getAdType();
        }

        @Override
        public View createView(ViewGroup nativeId) {
            return owner.getContainer();
        }

        @Override
        public int getAdHeight() {
            return nativeDelegate == null ? -1 : nativeDelegate.getAdHeight();
        }


        @Override
        public String getAdCategory() {
            return nativeDelegate == null ? "" : nativeDelegate.getAdCategory();
        }

        @Override
        public String getAdSource() {
            return nativeDelegate == null ? "" : nativeDelegate.getAdSource();
        }

        @Override
        protected void releaseResources() {
            if (nativeDelegate != null) {
                nativeDelegate.destroy();
            }
            notifyListeners();
        }

        @Override
        public CacheableAd getTemplateAd() {
            if (nativeDelegate != null && nativeDelegate.isTemplate()) {
                return nativeDelegate.getTemplateAd();
            } else {
                return null;
            }
        }

        /**
         * Reports neither banner nor template itself. getBannerAd and getTemplateAd still forward
         * when the bound ad is one.
         */
        @Override
        public boolean isBanner() {
            return false;
        }

        @Override
        public BannerAd2 getBannerAd() {
            if (nativeDelegate != null && nativeDelegate.isBanner()) {
                return nativeDelegate.getBannerAd();
            } else {
                return null;
            }
        }

        @Override
        public LoadedAd getDelegate() {
            return nativeDelegate != null ? nativeDelegate.getDelegate() : null;
        }

        @Override
        public boolean isTemplate() {
            return false;
        }
    }

    /**
     * Supplies placeholder config to the base chain node without ever loading. getDelegate is
     * always null and parents are ignored.
     */
    private static class NoopAdLoader extends AdChainNode {
        public NoopAdLoader(AdRequestManager config, Settings2 loader) {
            super(config, loader);
        }

        @Override
        public void loadAd() {

        }

        @Override
        public LoadedAd getDelegate() {
            return null;
        }

        @Override
        public void setParent(LoadedAd parent) {

        }
    }
}
