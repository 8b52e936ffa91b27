/*
 * Merges several ad platforms that load in parallel into one wrapper ad. The constructor picks a
 * ModeOne, ModeTwo or ModeFive wrapper according to adType. Platform callbacks all run under one
 * lock and feed the TaskQueue2 strategy; when the strategy reports paused, the arriving ad is
 * bound to the wrapper and its view is placed into a shared container, which every wrapper returns
 * from createView. Failures are counted, and once all controllerCount platforms have failed before
 * any impression, one combined failure is sent with the error messages joined by "#".
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

///***************************************************************************************
// **************************** Parallel ReplaceLoader  ****************************
// **************************************************************************************/
class ParallelReplaceLoader extends AdLoaderConfig<AdObject> implements TaskQueueReceiver {

    /**
     * This single lock covers the impression, failure and loaded callbacks, so strategy updates,
     * counters and container swaps from different platforms cannot interleave.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private final ViewGroup container;

    /**
     * Collects the error message of each failed platform in order of arrival; they are joined into
     * the final combined failure.
     */
    private final List<String> platformNames = new ArrayList<>();
    /**
     * Set at the end of every onAdImpression and after the last failure. Once it is set, failures
     * are ignored, and later impressions swap the view but are not reported again to
     * loaderFactory.
     */
    private boolean finished = false;
    /**
     * Counts handled failures under the lock. Reaching controllerCount triggers the combined
     * failure.
     */
    private volatile int completedCount = 0;

    /**
     * Default strategy, used until onEvent supplies another one.
     */
    private TaskQueue2 strategy = new ControllerIdAllocator();
    /**
     * Becomes true when the strategy reports running after any callback, and isReady returns it.
     * Nothing here resets it to false.
     */
    private boolean hasReadyAd;

    // 曝光标记，供曝光跟踪回调读写
    private boolean exposed;

    /**
     * The ad whose view currently fills the container; it is destroyed when a newer paused ad
     * replaces it.
     */
    private AdObject displayedAd;

    /**
     * Null when adType is not 1, 2 or 5, because the switch has no default branch.
     */
    private AdObject loader;
    

    /**
     * True only for the three wrapper classes; a null argument gives false because instanceof is
     * false for null.
     */
    public static boolean isParallelLoader(@NonNull AdObject loader) {
        return loader instanceof ModeOneLoader
                || loader instanceof ModeTwoLoader
                || loader instanceof ModeFiveLoader;
    }

    public ParallelReplaceLoader(@NonNull AdManager adManager,
                                  @NonNull AdLoadCallback4 adLoadCallback,
                                  @NonNull AdEventListener2 adCallback,
                                  @NonNull ControllerData controllerData,
                                  @NonNull List<? extends ChainController> adPlatforms) {
        super(adManager, adLoadCallback, adCallback, controllerData, adPlatforms);

        // Created once and reused for every ad; each displayed ad replaces the previous view
        // inside it.
        container = new AdContainerLayout(adManager.getContext());
        switch (adType) {
            case 1:
                loader = new ModeOneLoader(adManager, controllerData, this);
                break;
            case 2:
                loader = new ModeTwoLoader(adManager, controllerData, this);
                break;
            case 5:
                loader = new ModeFiveLoader(adManager, controllerData, this);
                break;
        }

    }

    /**
     * 用于主动统计并回调曝光
     *
     * @param target 显示广告的容器
     */
    private void trackExposure(@NonNull View target) {
        // A new tracker is made per call, but the call is reached only for the first reported
        // impression because of the finished check.
        ExposureTracker impressionTracker = new ExposureTracker(target.getContext());
        impressionTracker.track(target, new ExposureCallback() {

                    @Override
                    public int getExposureDuration() {
                        // Reports a duration of 1000 and a percent of 50 to the tracker.
                        return 1000;
                    }

                    @Override
                    public int getExposurePercent() {
                        return 50;
                    }

                    @Override
                    public void markExposed() {
                        // The flag lives on this loader rather than on the callback, so once it is
                        // set it stays true for this loader.
                        exposed = true;
                    }

                    @Override
                    public boolean isExposed() {
                        return exposed;
                    }

                    @Override
                    public void onExposed(View view) {
                        if (adCallback != null) {
                            adCallback.onAdShown(loader);
                        }
                        // Stops tracking after the first exposure, so onAdShown is not sent again
                        // by this tracker.
                        impressionTracker.untrack(view);
                    }
                }
        );
    }

    @Override
    public int getCount() {
        // Returns a fixed value of 2, whatever controllerCount is.
        return 2;
    }

    @Override
     void load() {
    }

    @Override
    public boolean isReady() {
        return hasReadyAd;
    }

    // 阻塞结果回调
    @Override
    public void onAdLoaded2(@NonNull AdObject adObject) {
        lock.lock();
        try {
            // Passed straight through to loaderFactory without changing any state here.
            loaderFactory.onAdLoaded2(adObject);
        } finally {
            lock.unlock();
        }
    }

    // 阻塞结果回调
    @Override
    public void onAdImpression(@NonNull AdObject adObject) {
        lock.lock();
        try {
            // Finds the controller that owns this ad. The strategy is updated with it before its
            // state is read, so running and paused reflect this result.
            ChainController platform = ControllerChainNode.getOwnerController(adObject);
            // 同步保存广告加载状态
            strategy.setCallback(platform);

            // Any callback that leaves the strategy running marks an ad as ready.
            if (strategy.isRunning()) {
                hasReadyAd = true;
            }

            // Paused means this ad is the one to show. Otherwise the ad is destroyed at once.
            // Binding casts the ad to the type each wrapper expects: CompositeCallback for
            // ModeOne, NotiGuideState for ModeTwo and ChainLoader for ModeFive.
            if (strategy.isPaused()) {
                if (loader instanceof ModeOneLoader) {
                    ((ModeOneLoader) loader).bindAd((ViewFactory) adObject);
                } else if (loader instanceof ModeTwoLoader) {
                    ((ModeTwoLoader) loader).setDelegate((ViewFactory) adObject);
                } else if (loader instanceof ModeFiveLoader) {
                    ((ModeFiveLoader) loader).setDelegate((ViewFactory) adObject);
                }
                // Only the first impression handled is reported, and only then does exposure
                // tracking of the container start.
                if (!finished && loaderFactory != null) {
                    loaderFactory.onAdImpression(loader);
                    trackExposure(container);
                }
                AppMetaUtils.preloadIfNeeded(adObject);

                // 构造广告展示容器
                container.removeAllViews();
                // removeAllViews runs first, so the container holds at most one ad view. The new
                // view is centred, full width and wrap height; if createView returns null, the
                // container stays empty.
                View bannerAd = ((ViewFactory) adObject).createView(null);
                if (bannerAd != null) {
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    container.addView(bannerAd, adParams);
                }

                // Logs the step, the platform name and the price, with %f printing the price with
                // six decimals.
                AdLog.info(String.format("%s==>step:%d,platform:%s,ecpm:%f",
                        "ParallelReplace", ((ControllerChainNode) platform).getAdStep(), ((ControllerChainNode) platform).getPlatformName()
                        , ((ControllerChainNode) platform).getValidPrice()));
                // The previous ad is destroyed only after the new view is in place. On the first
                // display displayedAd is null.
                AdViewDestroyer.destroyAd(displayedAd);
                // 更新已展示缓存
                displayedAd = adObject;
            } else { // 不插入容器，直接销毁广告
                // Ads arriving when the strategy is not paused are never shown.
                AdViewDestroyer.destroyAd(adObject);

            }
            // Set on both branches, so even an impression whose ad was destroyed stops any later
            // combined failure.
            finished = true;
        } finally {
            lock.unlock();
        }

    }

    // 阻塞结果回调
    @Override
    public void onAdFailed(@NonNull AdObject adObject, @NonNull Emitter<AdObject> error) {
        lock.lock();
        try {
            ChainController platform = ControllerChainNode.getOwnerController(adObject);
            // Failures register the controller through addListener, while impressions use
            // setCallback.
            strategy.addListener(platform);
            if (strategy.isRunning()) {
                hasReadyAd = true;
            }

            // After an impression or after the combined failure, further failures change only the
            // strategy and hasReadyAd.
            if (finished) {
                return;
            }
            completedCount++;

            platformNames.add(error.getErrorMsg());
            // Example: with controllerCount 3 and messages "a", "b", "c", the third failure sends
            // "a#b#c". That failure carries the last failed adObject.
            if (completedCount == controllerCount) {
                if (loaderFactory != null) {
                    loaderFactory.onAdFailed(adObject, Emitter.create(TextUtils.join("#", platformNames)));
                }
                finished = true;
            }
        } finally {
            lock.unlock();
        }
    }


    @Override
    public void onEvent(@NonNull TaskQueue2 handler) {

        // Later callbacks query this handler instead of the default ControllerIdAllocator.
        strategy = handler;

    }

    /**
     * The shared container; all three wrappers return it from createView and ignore their
     * argument.
     */
    public View getContainer() {
        return container;
    }

    /**
     * Wrapper used for adType 2. Placement, retry count, format and creative id come from the
     * NotiGuideState delegate once an impression binds one; before that they return "", 0, -1 and
     * "".
     */
    private static class ModeTwoLoader extends AdPresenterBase {

        @NonNull
        private NotiGuideState delegate;
        @NonNull
        private ParallelReplaceLoader owner;

        public ModeTwoLoader(@NonNull AdManager config, @NonNull
                ControllerData data, @NonNull final ParallelReplaceLoader bl) {
            // Built on a NullLoader with step -1 and platform 0, so it loads nothing itself.
            // Priority (the banner size) takes the manager's getTimeout(), 0 unless a manager
            // overrides it.
            super(new NullLoader(config, IntAdConfig.builder()
                    .setConfigId(data.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(data.getOriginLoadMethod())
                    .setLoadMethod(data.getLoadMethod())
                    .setAdType(2)
                    .setPlatform(0)
                    .setPlacementId(config.getUrl())
                    .setAppId(config.getAdKey())
                    .setUnitId("")
                    .setRequestId("")
                    .setPriority(config.getTimeout())
                    .build()));
            owner = bl;
        }

        @NonNull
        @Override
        public String getPlacement() {
            return delegate == null ? "" : delegate.getPlacement();
        }

        @Override
        public int getRetryCount() {
            return delegate == null ? 0 : delegate.getRetryCount();
        }

        @Override
        public View createView(@Nullable ViewGroup container) {
            // Returns the shared container whatever parent is passed.
            return owner.getContainer();
        }

        @Override
        public int getFormat() {
            return delegate == null ? -1 : delegate.getFormat();
        }

        @NonNull
        @Override
        public String getCreativeId() {
            return delegate == null ? "" : delegate.getCreativeId();
        }

        @Override
        protected void releaseResources() {
            // The delegate is null until an impression binds one; without it, only the listeners
            // are notified.
            if (delegate !=null){
                delegate.destroy();
            }

            // The delegate is destroyed before this wrapper notifies its own listeners.
            notifyListeners();
        }

        void setDelegate(ViewFactory te) {
            // Requires a NotiGuideState; any other ViewFactory fails the cast.
            delegate = (NotiGuideState) te;
        }
    }

    /**
     * Native wrapper used for adType 1. bindAd stores the CompositeCallback delegate and copies
     * its text, image and link fields into this object, so callers read them from the wrapper.
     */
    private static class ModeOneLoader extends NativeAdViewBase {

        @NonNull
        private CompositeCallback delegate;
        @NonNull
        private ParallelReplaceLoader owner;

        public ModeOneLoader(@NonNull AdManager config, @NonNull
                ControllerData data, @NonNull final ParallelReplaceLoader bl) {
            // Same NullLoader base as the other wrappers, with step -1 and platform 0, but no
            // priority or banner size is set.
            super(new NullLoader(config, AdConfig2.newBuilder()
                    .setConfigId(data.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(data.getOriginLoadMethod())
                    .setLoadMethod(data.getLoadMethod())
                    .setAdType(1)
                    .setPlatform(0)
                    .setPlacementId(config.getUrl())
                    .setAppId(config.getAdKey())
                    .setUnitId("")
                    .setRequestId("")
                    .build()));
            owner = bl;
        }

        @NonNull
        @Override
        public String getPlacement() {
            return delegate == null ? "" : delegate.getPlacement();
        }

        @Override
        public int getRetryCount() {
            return delegate == null ? 0 : delegate.getRetryCount();
        }

        @Nullable
        @Override
        public View createView(@Nullable ViewGroup container) {
            return owner.getContainer();
        }

        @Override
        public int getFormat() {
            return delegate == null ? -1 : delegate.getFormat();
        }

        @NonNull
        @Override
        public String getCreativeId() {
            return delegate == null ? "" : delegate.getCreativeId();
        }

        @Override
        protected void releaseResources() {
            if (delegate !=null){
                delegate.destroy();
            }

            notifyListeners();
        }

        void bindAd(ViewFactory te) {
            delegate = (CompositeCallback) te;
            // Copies the fields only when the ad is a NativeAdBase2; the copy then reads them
            // through NativeAdViewBase casts.
            if (te instanceof NativeAdBase2) {
                setTitle(((NativeAdViewBase) delegate).getTitle());
                setDescription(((NativeAdViewBase) delegate).getDescription());
                setMainImageUrl(((NativeAdViewBase) delegate).getMainImageUrl());
                setIconImageUrl(((NativeAdViewBase) delegate).getIconImageUrl());
                setAdChoiceUrl(((NativeAdViewBase) delegate).getAdChoiceUrl());
                setCallToAction(((NativeAdViewBase) delegate).getCallToAction());
                setJumpLink(((NativeAdViewBase) delegate).getJumpLink());
                setReferrer(((NativeAdViewBase) delegate).getReferrer());
            }
        }

        /**
         * Click registration is left empty, and createAdView and createViewHolder return null; the
         * shown view comes from createView, which returns the shared container.
         */
        @Override
        protected void registerClickableViews(@Nullable View container, @Nullable List<View> clickViews) {
            // NO-OP
        }

        @Override
        protected void registerWholeView(@Nullable View convertView) {
            // NO-OP
        }

        @Nullable
        @Override
        protected View createAdView(@Nullable ViewGroup container) {
            return null;
        }

        @Override
        protected ViewHolder createViewHolder(@Nullable View convertView) {
            return null;
        }
    }

    /**
     * Controller node that loads nothing and never holds an ad. The wrappers use it as a base;
     * getDelegate is always null and parents are ignored.
     */
    private static class NullLoader extends AdChainNode {
        public NullLoader(@NonNull AdManager config, @NonNull Settings2 data) {
            super(config, data);
        }

        @Override
        public void loadAd() {
        }

        @Nullable
        @Override
        public LoadedAd getDelegate() {
            return null;
        }

        @Override
        public void setParent(@NonNull LoadedAd ad) {
        }
    }

    /**
     * Wrapper used for adType 5. setDelegate stores a ChainLoader and copies its ad object into
     * the base, while getAdObject, getConfig and getAdView read through the delegate.
     */
    private static class ModeFiveLoader extends ChainLoader {
        @NonNull
        private ChainLoader delegate;
        @NonNull
        private ParallelReplaceLoader owner;

        public ModeFiveLoader(@NonNull AdManager config, @NonNull
                ControllerData data, @NonNull final ParallelReplaceLoader bl) {
            // Banner size is taken from config.getTimeout().
            super(new NullLoader(config, AdSessionConfig.newBuilder()
                    .setConfigId(data.getConfigId())
                    .setStep(-1)
                    .setOriginLoadMethod(data.getOriginLoadMethod())
                    .setLoadMethod(data.getLoadMethod())
                    .setAdType(5)
                    .setPlatform(0)
                    .setPlacementId(config.getUrl())
                    .setAppId(config.getAdKey())
                    .setUnitId("")
                    .setRequestId("")
                    .setBannerSize(config.getTimeout())
                    .build()));
            owner = bl;
        }

        @NonNull
        @Override
        public String getPlacement() {
            // Falls back to "" when no delegate is set, like the other wrappers.
            return delegate == null ? "" : delegate.getPlacement();
        }

        @Override
        public String getAdId() {
            // Without a delegate, the id is AdPlatformNames.getPlatformName(0).
            return delegate == null ? AdPlatformNames.getPlatformName(0) : delegate.getAdId();
        }

        @Override
        public int getRetryCount() {
            return delegate == null ? 0 : delegate.getRetryCount();
        }

        @Nullable
        @Override
        public View createView(@Nullable ViewGroup container) {
            return owner.getContainer();
        }

        @Override
        public int getFormat() {
            return delegate == null ? -1 : delegate.getFormat();
        }

        @NonNull
        @Override
        public String getCreativeId() {
            return delegate == null ? "" : delegate.getCreativeId();
        }

        @Override
        protected void releaseResources() {
            if (delegate !=null){
                delegate.destroy();
            }

            notifyListeners();

        }

        void setDelegate(ViewFactory te) {
            delegate = (ChainLoader) te;
            // When the delegate is null, the base ad object keeps its earlier value.
            if (delegate != null) {
                super.setAdObject(delegate.getAdObject());
            }
        }

        @Override
        public BaseAdView3 getConfig() {
            // Returns the banner only if the delegate holds one. This wrapper's own hasConfig is
            // always false.
            return delegate !=null&&delegate.hasConfig() ?delegate.getConfig():null;
        }

        @Override
        public boolean hasConfig() {
            return false;
        }

        @Nullable
        @Override
        public AdObject getAdObject() {
            // Reads the delegate's ad object rather than the one copied into the base by
            // setDelegate.
            return delegate !=null ?delegate.getAdObject():null;
        }

        @Override
        public AdViewBase getAdView() {
            // Returns the delegate's view only when the delegate reports having one.
            return delegate !=null&&delegate.hasAdView() ?delegate.getAdView():null;
        }

        /**
         * Stays false even when getAdView returns the delegate's view, so callers that test
         * hasAdView first will not read it.
         */
        @Override
        public boolean hasAdView() {
            return false;
        }
    }
}
