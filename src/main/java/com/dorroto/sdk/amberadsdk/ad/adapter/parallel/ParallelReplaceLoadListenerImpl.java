/*
 * Merges the results of several ad requests that run in parallel into one placeholder ad, whose
 * view is a shared container that always shows the best ad loaded so far. The constructor builds
 * one delegate (native, banner or multi) from the ad type id, and each parallel request reports
 * back through onAdLoadSuccess or onAdLoadFailure. Each success is passed to the matcher; a
 * high-priority ad replaces the container's child and the previously shown ad is destroyed, while
 * any other ad is destroyed at once. The first high-priority success calls the outer load listener
 * once with the delegate and starts impression tracking. Failures are counted under the lock, and
 * a joined error is reported only when every request has failed before any success.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.DefaultAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.IAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.IAdMatcherSetter;
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.config.BannerAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.BaseAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.MultiAdConfig;
import com.dorroto.sdk.amberadsdk.ad.config.NativeAdConfig;
import com.dorroto.sdk.amberadsdk.ad.controller.AbstractAdController;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;
import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IViewAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionInterface;
import com.dorroto.sdk.amberadsdk.analytics.impression.AmberImpressionTracker;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAd;
import com.dorroto.sdk.amberadsdk.banner.base.AmberBannerAdImpl;
import com.dorroto.sdk.amberadsdk.business.AdResourceRecycleManager;
import com.dorroto.sdk.amberadsdk.common.AdPlatformNameGetter;
import com.lanbelor.ads.data.ControllerData;
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd;
import com.dorroto.sdk.amberadsdk.multinative.base.AmberMultiNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl;
import com.dorroto.sdk.amberadsdk.natived.base.BaseNativeAd;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stands in for the parallel sources: it is their shared load listener and owns the delegate
 * handed to callers. The matcher decides which sources win.
 */
public class ParallelReplaceLoadListenerImpl extends AbsParallelAdapter<IAd> implements IAdMatcherSetter {

    private static final String TAG = "ParallelReplace";

    /**
     * Step reported by a delegate before a real ad is attached, and the step written into every
     * delegate config.
     */
    private static final int UNKNOWN_STEP = -1;

    /**
     * Serializes success handling, failure counting and request forwarding, so the container swap
     * and the counters are never changed by two callbacks at once.
     */
    private final ReentrantLock mReentrantLock = new ReentrantLock();

    /**
     * The one view every delegate returns from getAdView; the object stays the same while its
     * child is replaced as better ads arrive.
     */
    private final ViewGroup mAdContainer;

    /**
     * Number of parallel requests expected; the all-failed error fires only when failureTimes
     * equals it exactly, e.g. with 3 requests only the third failure reports.
     */
    private final int mAdCount;
    /**
     * Delegate passed to the outer listeners; stays null when the ad type is not 1, 2 or 5.
     */
    private IAd mAdImpl;
    /**
     * Ad currently shown in the container, kept so it can be destroyed when a newer high-priority
     * ad replaces it.
     */
    private IAd mLastAd;
    /**
     * Set through the impression tracker so onAdShow is reported at most once.
     */
    private boolean mImpressionRecorded;
    /**
     * Error messages in the order failures arrive, later joined with "#".
     */
    private final List<String> adErrorMsgList = new ArrayList<>();

    @NonNull
    private final AdLifecycleListenerContract.LoadListener mLoadListener;

    /**
     * True once a result has been handled; after that, failures are no longer counted and later
     * successes only swap the view.
     */
    private boolean hasResponseCallback = false;

    /**
     * Set when the matcher reports a match after any success or failure, and never reset.
     */
    private boolean isDesiredAdReturn;

    @NonNull
    private final AdLifecycleListenerContract.InteractionListener mInteractionListener;

    private volatile int failureTimes = 0;

    /**
     * Callbacks use whichever matcher is set when they run, so a replacement should be installed
     * before results arrive.
     */
    private IAdMatcher mAdMatcher = new DefaultAdMatcher();

    /**
     * True only for the three delegate types, which tells a placeholder from a real platform ad.
     */
    public static boolean isReplaceAd(@NonNull IAd impl) {
        return (impl instanceof NativeAdDelegate) || (impl instanceof BannerAdDelegate) || (impl instanceof MultiAdDelegate);
    }

    public ParallelReplaceLoadListenerImpl(@NonNull final Context context, int adType,
            @NonNull final String amberAppId, @NonNull final String amberPlacementId, final int bannerSize,
            @NonNull final AdLifecycleListenerContract.LoadListener loadListener,
            @NonNull final AdLifecycleListenerContract.InteractionListener mInteractionListener,
            @NonNull final ControllerData controllerData, final int count) {

        mLoadListener = loadListener;
        this.mInteractionListener = mInteractionListener;
        mAdCount = count;

        // RelativeLayout so the loaded ad view can be centered inside it.
        mAdContainer = new RelativeLayout(context);

        // ad type ids: 1 native, 2 banner, 5 multi
        switch (adType) {
            case 1:
                mAdImpl = new NativeAdDelegate(context, controllerData, amberAppId, amberPlacementId, this);
                break;
            case 2:
                mAdImpl = new BannerAdDelegate(context, controllerData, amberAppId, amberPlacementId, bannerSize, this);
                break;
           case 5:
                mAdImpl = new MultiAdDelegate(context, controllerData, amberAppId, amberPlacementId, bannerSize, this);
                break;
           // Any other type leaves mAdImpl null; onAdLoadSuccess then skips the delegate update
           // and the listener receives null.
           default:
                break;
        }
    }

    /**
     * Tracks the shared container rather than an inner ad view, so the impression counts whichever
     * ad is shown. It records once the container is at least 50% visible for 1000 ms and reports
     * onAdShow with the delegate, not the inner ad.
     */
    private void setRecordImpression(@NonNull View adView){
        final AmberImpressionTracker impressionTracker = new AmberImpressionTracker(adView.getContext());
        impressionTracker.addView(adView, new AmberImpressionInterface() {
            @Override
            public boolean isImpressionRecorded() {
                return mImpressionRecorded;
            }

            @Override
            public void recordImpression(View view) {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdShow(mAdImpl);
                }
                // Stops tracking after the first record, so onAdShow fires only once per tracker.
                impressionTracker.removeView(view);
            }

            @Override
            public void setImpressionRecorded() {
                mImpressionRecorded = true;
            }

            @Override
            public int getImpressionMinPercentageViewed() {
                return 50;
            }

            @Override
            public int getImpressionMinTimeViewed() {
                return 1000;
            }
        });
    }

    /**
     * Returns the container even while it is still empty.
     */
    public View getAdView() {
        return mAdContainer;
    }

    @Override
    public boolean isDesiredAdReturn() {
        return isDesiredAdReturn;
    }

    @Override
    public void onAdLoadFailure(@NonNull final IAd impl, @NonNull AdError error) {

        // The matcher is told about every failure, even after a result has been reported, so its
        // match state stays current.
        mAdMatcher.notifyAdLoadFailure(AbstractAd.getOwnerController(impl));

        if (mAdMatcher.match()) {
            isDesiredAdReturn = true;
        }

        // After a success or an all-failed report, failures are not counted any more.
        if (hasResponseCallback) {
            return;
        }

        mReentrantLock.lock();
        try {
            failureTimes++;
            adErrorMsgList.add(error.getErrorMsg());
            // Example: mAdCount 2 with errors "timeout" and "no fill" reports "timeout#no fill" on
            // the second failure.
            if (failureTimes == mAdCount) {

                // A null controller tells the matcher the round ended with no winner.
                mAdMatcher.notifyAdLoadComplete(null);

                if (mLoadListener != null) {
                    // The ad passed on is the last failing request, not the delegate.
                    mLoadListener.onAdLoadFailure(impl, AdError.create(TextUtils.join("#", adErrorMsgList)));
                }

                hasResponseCallback = true;
            }
        } finally {
            mReentrantLock.unlock();
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull final IAd impl) {
        mReentrantLock.lock();
        try {
            // The owning controller identifies which parallel source produced this ad, for the
            // matcher and the log.
            final IAdController adController = AbstractAd.getOwnerController(impl);
            mAdMatcher.notifyAdLoadSuccess(adController);
            if (mAdMatcher.match()) {
                isDesiredAdReturn = true;
            }
            // Only high-priority ads are shown. The casts below need impl to be an IViewAd of the
            // concrete type the delegate expects (INativeAd, IBannerAd or AmberMultiNativeAd), or
            // a ClassCastException is thrown.
            if (mAdMatcher.isHighPriority()) {
                if (mAdImpl instanceof NativeAdDelegate) {
                    ((NativeAdDelegate) mAdImpl).setNativeAd((IViewAd) impl);
                } else if (mAdImpl instanceof BannerAdDelegate) {
                    ((BannerAdDelegate) mAdImpl).setBannerAd((IViewAd) impl);
                } else if (mAdImpl instanceof MultiAdDelegate) {
                    ((MultiAdDelegate) mAdImpl).setMultiAd((IViewAd) impl);
                }
                // Only the first accepted success reaches the outer listener; later winners just
                // replace what the container shows.
                if (!hasResponseCallback) {
                    mAdMatcher.notifyAdLoadComplete(adController);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadSuccess(mAdImpl);
                        // Tracking is attached to the container once, and it keeps working across
                        // later view swaps.
                        setRecordImpression(mAdContainer);
                    }
                }

                // Clears the old child first so the container never holds two ad views.
                mAdContainer.removeAllViews();
                // A null container is passed, so the ad builds its view without a parent.
                View adView = ((IViewAd) impl).getAdView(null);
                if (adView != null) {
                    // Full width, content height, centered in the container.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mAdContainer.addView(adView, params);
                }

                // The cast to AbstractAdController is needed only to read the eCPM for the log.
                AmberAdLog.i(String.format("%s==>step:%d,platform:%s,ecpm:%f", TAG, adController.getAdStep(), adController.getAdPlatformName(), ((AbstractAdController) adController).getEcpm()));
                // The previous ad is destroyed only after the new one is shown, then the new one
                // becomes the ad to destroy on the next swap.
                AdResourceRecycleManager.getInstance().destroy(mLastAd, 1);
                mLastAd = impl;
            } else {
                // Ads that are not high priority are never shown and are released at once.
                AdResourceRecycleManager.getInstance().destroy(
                        impl, 1);
            }
            // Set after every success, shown or not, so from here on failures stop counting toward
            // the all-failed report.
            hasResponseCallback = true;
        } finally {
            mReentrantLock.unlock();
        }
    }

    @Override
    public void onAdRequest(@NonNull IAd impl) {
        mReentrantLock.lock();
        try {
            // Forwards the real ad of each parallel request, not the delegate.
            mLoadListener.onAdRequest(impl);
        } finally {
            mReentrantLock.unlock();
        }
    }

    /**
     * Has no effect: results are reported as each load finishes, not on demand.
     */
    @Override
    public void returnAdImmediately() {
        // do nothing
    }

    @Override
    public void setAdMatcher(@NonNull IAdMatcher adMatcher) {
        mAdMatcher = adMatcher;
    }

    /**
     * Placeholder multi ad; until setMultiAd runs it reports platform 0, step UNKNOWN_STEP, empty
     * SDK ids and isEmpty true.
     */
    public static class MultiAdDelegate extends AmberMultiNativeAd {

        @NonNull
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        @NonNull
        private AmberMultiNativeAd mMultiAd;

        public MultiAdDelegate(@NonNull Context context, @NonNull ControllerData controllerData,
                @NonNull String amberAppId, @NonNull String amberPlacementId, int bannerSize,
                @NonNull ParallelReplaceLoadListenerImpl parallelReplaceLoadListenerImpl) {
            // The config has platform 0, an unknown step and empty SDK ids, because the real
            // source is known only after a load succeeds.
            super(context, new DelegateAdController(context, MultiAdConfig.newBuilder()
                    .configId(controllerData.getConfigId())
                    .adStep(UNKNOWN_STEP)
                    .adLoadMethod(controllerData.getLoadMethod())
                    .adTypeId(5)
                    .adPlatformId(0)
                    .amberAppId(amberAppId)
                    .amberPlacementId(amberPlacementId)
                    .sdkAppId("")
                    .sdkPlacementId("")
                    .bannerSize(bannerSize)
                    .build()));

            mParallelReplaceLoadListenerImpl = parallelReplaceLoadListenerImpl;
        }

        @Override
        public boolean isNative() {
            return false;
        }

        @Override
        public boolean isBanner() {
            return false;
        }

        @Override
        public boolean isInterstitial() {
            return false;
        }

        @Override
        public boolean isCombine() {
            // Always reports itself as combined, whatever kind of ad is inside; callers reach the
            // inner ad through the typed getters below.
            return true;
        }

        @Override
        public String getAdPlatformName() {
            // Falls back to the name for platform 0 while no ad is attached.
            return null == mMultiAd ? AdPlatformNameGetter.getPlatformName(0) : mMultiAd.getAdPlatformName();
        }

        @Override
        public int getAdPlatformId() {
            return null == mMultiAd ? 0 : mMultiAd.getAdPlatformId();
        }

        @Override
        public int getAdStep() {
            return null == mMultiAd ? UNKNOWN_STEP : mMultiAd.getAdStep();
        }

        @Override
        public void destroyAd() {
            // Destroys the attached ad first, then notifies the delegate's own destroy listeners.
            if (mMultiAd != null) {
                mMultiAd.destroy();
            }
            notifyAdDestroy();
        }

        @Override
        public AmberNativeAd getAmberNativeAd() {
            // Returns the inner native ad only when the attached multi ad says it is native;
            // otherwise null.
            if (null != mMultiAd && mMultiAd.isNative()) {
                return mMultiAd.getAmberNativeAd();
            } else {
                return null;
            }
        }

        @Override
        public AmberBannerAd getAmberBannerAd() {
            if (null != mMultiAd && mMultiAd.isBanner()) {
                return mMultiAd.getAmberBannerAd();
            } else {
                return null;
            }
        }

        @Override
        public AmberInterstitialAd getAmberInterstitialAd() {
            if (null != mMultiAd && mMultiAd.isInterstitial()) {
                return mMultiAd.getAmberInterstitialAd();
            } else {
                return null;
            }
        }

        /**
         * Copies the inner ad and unique id, so the delegate reports the same identity as the ad
         * it shows.
         */
        public void setMultiAd(IViewAd multiAd) {
            mMultiAd = (AmberMultiNativeAd) multiAd;
            if (mMultiAd != null) {
                super.setInnerAd(mMultiAd.getInnerAd());
                mUniqueId = mMultiAd.getUniqueId();
            }
        }

        @Nullable
        @Override
        public View getAdView(@Nullable ViewGroup container) {
            // Every delegate returns the shared container, so callers keep one view while the
            // content changes.
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @Override
        public boolean isEmpty() {
            return mMultiAd == null;
        }

        @Nullable
        @Override
        public IAd getInnerAd() {
            if (null != mMultiAd) {
                return mMultiAd.getInnerAd();
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public String getSdkAppId() {
            return null == mMultiAd ? "" : mMultiAd.getSdkAppId();
        }

        @NonNull
        @Override
        public String getSdkPlacementId() {
            return null == mMultiAd ? "" : mMultiAd.getSdkPlacementId();
        }
    }

    /**
     * Placeholder banner; its content is attached through setBannerAd after a parallel load
     * succeeds.
     */
    public static class BannerAdDelegate extends AmberBannerAdImpl {

        @NonNull
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        @NonNull
        private IBannerAd mBannerAd;

        public BannerAdDelegate(@NonNull Context context, @NonNull ControllerData controllerData,
                @NonNull String amberAppId, @NonNull String amberPlacementId, int bannerSize,
                @NonNull ParallelReplaceLoadListenerImpl parallelReplaceLoadListenerImpl) {
            super(context, new DelegateAdController(context, BannerAdConfig.newBuilder()
                    .configId(controllerData.getConfigId())
                    .adStep(UNKNOWN_STEP)
                    .adLoadMethod(controllerData.getLoadMethod())
                    .adTypeId(2)
                    .adPlatformId(0)
                    .amberAppId(amberAppId)
                    .amberPlacementId(amberPlacementId)
                    .sdkAppId("")
                    .sdkPlacementId("")
                    .bannerSize(bannerSize)
                    .build()));

            mParallelReplaceLoadListenerImpl = parallelReplaceLoadListenerImpl;
        }

        /**
         * Does nothing: the delegate never loads anything itself.
         */
        @Override
        public void initAd() {
            // do nothing
        }

        @Override
        public void loadAd() {
            // do nothing
        }

        @Override
        public int getAdPlatformId() {
            return null == mBannerAd ? 0 : mBannerAd.getAdPlatformId();
        }

        @Override
        public int getAdStep() {
            return null == mBannerAd ? UNKNOWN_STEP : mBannerAd.getAdStep();
        }

        /**
         * Destroys the attached banner first, then notifies the delegate's own destroy listeners.
         */
        @Override
        public void destroyAd() {
            if (mBannerAd != null) {
                mBannerAd.destroy();
            }
            notifyAdDestroy();
        }

        /**
         * Takes the unique id of the attached banner so events are matched to it.
         */
        public void setBannerAd(IViewAd bannerAd) {
            mBannerAd = (IBannerAd) bannerAd;
            if (mBannerAd != null) {
                mUniqueId = mBannerAd.getUniqueId();
            }
        }

        @Override
        public View getAdView(@Nullable ViewGroup container) {
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @NonNull
        @Override
        public String getSdkAppId() {
            return null == mBannerAd ? "" : mBannerAd.getSdkAppId();
        }

        @NonNull
        @Override
        public String getSdkPlacementId() {
            return null == mBannerAd ? "" : mBannerAd.getSdkPlacementId();
        }
    }

    /**
     * Placeholder native ad; its content and unique id are copied from the winning native ad.
     */
    public static class NativeAdDelegate extends AmberNativeAdImpl {

        @NonNull
        private ParallelReplaceLoadListenerImpl mParallelReplaceLoadListenerImpl;

        @NonNull
        private INativeAd mNativeAd;

        public NativeAdDelegate(@NonNull Context context, @NonNull ControllerData controllerData,
                @NonNull String amberAppId, @NonNull String amberPlacementId,
                @NonNull ParallelReplaceLoadListenerImpl parallelReplaceLoadListenerImpl) {
            super(context, new DelegateAdController(context, NativeAdConfig.newBuilder()
                    .configId(controllerData.getConfigId())
                    .adStep(UNKNOWN_STEP)
                    .adLoadMethod(controllerData.getLoadMethod())
                    .adTypeId(1)
                    .adPlatformId(0)
                    .amberAppId(amberAppId)
                    .amberPlacementId(amberPlacementId)
                    .sdkAppId("")
                    .sdkPlacementId("")
                    .build()));

            mParallelReplaceLoadListenerImpl = parallelReplaceLoadListenerImpl;
        }

        @Override
        public void initAd() {
            // do nothing
        }

        @Override
        public void loadAd() {
            // do nothing
        }

        @Override
        public int getAdPlatformId() {
            return null == mNativeAd ? 0 : mNativeAd.getAdPlatformId();
        }

        @Override
        public int getAdStep() {
            return null == mNativeAd ? UNKNOWN_STEP : mNativeAd.getAdStep();
        }

        @Override
        public void destroyAd() {
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            notifyAdDestroy();
        }

        /**
         * Text and image fields are copied only when the ad is a BaseNativeAd, so the delegate's
         * getters show the same content as the displayed ad.
         */
        public void setNativeAd(IViewAd nativeAd) {
            mNativeAd = (INativeAd) nativeAd;
            if (mNativeAd != null) {
                mUniqueId = mNativeAd.getUniqueId();
            }

            if (nativeAd instanceof BaseNativeAd) {
                setTitle(((AmberNativeAdImpl) mNativeAd).getTitle());
                setDescription(((AmberNativeAdImpl) mNativeAd).getDescription());
                setMainImageUrl(((AmberNativeAdImpl) mNativeAd).getMainImageUrl());
                setIconImageUrl(((AmberNativeAdImpl) mNativeAd).getIconImageUrl());
                setAdChoiceUrl(((AmberNativeAdImpl) mNativeAd).getAdChoiceUrl());
                setCallToAction(((AmberNativeAdImpl) mNativeAd).getCallToAction());
                setJumpLink(((AmberNativeAdImpl) mNativeAd).getJumpLink());
                setReferrer(((AmberNativeAdImpl) mNativeAd).getReferrer());
            }
        }

        /**
         * Rendering is not done here: it returns null, and the display goes through getAdView's
         * container.
         */
        @Nullable
        @Override
        public View createAdView(@Nullable ViewGroup container) {
            return null;
        }

        @Override
        public void prepare(@Nullable View contentView) {
        }

        @Override
        public void prepare(@Nullable View mainView, @Nullable List<View> clickViews) {
        }

        @Override
        public void setViewBinder(AmberViewBinder viewBinder) {
        }

        @Override
        public AmberNativeViewHolder renderAdView(@Nullable View container) {
            return null;
        }

        @Nullable
        @Override
        public View getAdView(@Nullable ViewGroup container) {
            return mParallelReplaceLoadListenerImpl.getAdView();
        }

        @NonNull
        @Override
        public String getSdkAppId() {
            return null == mNativeAd ? "" : mNativeAd.getSdkAppId();
        }

        @NonNull
        @Override
        public String getSdkPlacementId() {
            return null == mNativeAd ? "" : mNativeAd.getSdkPlacementId();
        }
    }

    /**
     * Controller that only carries a delegate's config; loadAd does nothing, so a delegate never
     * issues its own request.
     */
    public static class DelegateAdController extends AbstractAdController{

        public DelegateAdController(@NonNull Context context, @NonNull BaseAdConfig adConfig) {
            super(context, adConfig);
        }

        @Override
        public void loadAd() {
            // do nothing
        }
    }
}
