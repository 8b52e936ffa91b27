/*
 * Races several ad controllers for one placement and reports one outcome to the load callback.
 * Each success is passed to the bidding strategy and then either becomes the pending ad or goes
 * into AdCacheManager. Failures are counted until their number reaches itemCount. Once loadAd2 has
 * been called, a pending or cached ad is handed out at once; before that, a success waits until
 * the strategy allows bidding. After a result goes out, hasResponseCallback sends later successes
 * to the cache and stops failures being counted.
 */
package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

class ParallelInterruptibleAdapter extends AdSlotBase2 implements AdEventListener3 {
    /**
     * Best unreported ad so far. A best-available success replaces it, and the old one moves to
     * the cache.
     */
    protected LoadedAd pendingAd;
    /**
     * Set only by loadAd2. Once true, a success no longer waits for canShowBidding, and a failure
     * report held back by the cache strategy can go out.
     */
    protected boolean callReturnImmediately;
    /**
     * Set in dispatchSuccess and returned by isReady, so readiness means a success was reported,
     * not merely loaded.
     */
    private boolean dispatched;
    /**
     * Reentrant because the locked callbacks and loadAd2 call dispatchSuccess and
     * dispatchCachedAd, which take the same lock again.
     */
    protected final ReentrantLock lock = new ReentrantLock();
    private boolean hasResponseCallback = false;
    protected int responseCount = 0;
    /**
     * Failure messages joined with "#" for the final error; for example, "no fill" and "timeout"
     * give "no fill#timeout".
     */
    private final List responseIds = new ArrayList();
    /**
     * Starts as a SlotTracker; onEvent swaps in another strategy.
     */
    private BiddingCallback strategy = new SlotTracker();
    /**
     * Ad of the failure that brought responseCount to itemCount, passed along with the failure
     * report.
     */
    private LoadedAd cachedAd = null;

    public ParallelInterruptibleAdapter(AdRequestManager context, AdLoadListener3 callback, AdListener3 listener,
                                        ControllerData data, List controllers) {
        super(context, callback, listener, data, controllers);
    }

    /**
     * Reports overall failure only after every controller has failed. With the cache strategy on
     * for this ad type and placement, it holds back until loadAd2 has run, so loadAd2 can first
     * try a cached ad. With the strategy off, it reports as soon as it is reached.
     */
    private void dispatchCachedAd() {
        if (this.callback != null && !this.hasResponseCallback && this.cachedAd != null) {
            boolean cacheStrategy = AmberAdSdk.isEnableCacheStrategy(this.context.getAdType(), this.context.getPlacementId());
            this.lock.lock();

            try {
                if (!cacheStrategy || this.callReturnImmediately) {
                    this.hasResponseCallback = true;
                    this.callback.onAdLoadFailure(this.cachedAd, AdError2.create(TextUtils.join("#", this.responseIds)));
                }
            } finally {
                this.lock.unlock();
            }
        }

    }

    /**
     * hasResponseCallback is set before the callback runs, so a success arriving during or after
     * it is cached, not reported. The owning controller is handed to the strategy as the pending
     * one.
     */
    private void dispatchSuccess(LoadedAd ad) {
        this.lock.lock();
        this.hasResponseCallback = true;

        try {
            this.dispatched = true;
            this.strategy.onPendingController(BaseAdController.getOwnerController(ad));
            if (this.callback != null) {
                this.callback.onAdLoadSuccess(ad);
            }
        } finally {
            this.lock.unlock();
        }

    }

    /**
     * Runs when the strategy fires the callback registered in onEvent, and after each failure that
     * is not the last. It reports the pending ad only if canShowBidding allows.
     */
    private void dispatchHighPriorityAd() {
        if (this.pendingAd != null && this.strategy.canShowBidding()) {
            this.dispatchSuccess(this.pendingAd);
        }

    }

    @Override
    public void onAdRequest(LoadedAd ad) {
        this.lock.lock();

        try {
            this.callback.onAdRequest(ad);
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public void onAdLoadSuccess(LoadedAd ad) {
        this.lock.lock();

        try {
            this.strategy.onAdLoadSuccess(BaseAdController.getOwnerController(ad));
            if (this.hasResponseCallback) {
                AdLogger.info("ParallelInterruptibleAdapterImpl :onAdLoadSuccess " + ad + " ,hasResponseCallback ");
                AdCacheManager.cacheAd(ad);
            } else {
                // For example, with A pending, a best-available B leaves B pending and moves A to
                // the cache.
                if (this.strategy.isBestAvailableFlag()) {
                    AdLogger.info("ParallelInterruptibleAdapterImpl :onAdLoadSuccess " + ad + " ,isHighPriority ");
                    AdCacheManager.cacheAd(this.pendingAd);
                    this.pendingAd = ad;
                } else {
                    AdLogger.info("ParallelInterruptibleAdapterImpl :onAdLoadSuccess " + ad + " ,not HighPriority ");
                    // Before loadAd2, a lower-priority success is cached. After it, such a success
                    // fills an empty pending slot so it can be reported at once.
                    if (this.callReturnImmediately && this.pendingAd == null) {
                        this.pendingAd = ad;
                    } else {
                        AdCacheManager.cacheAd(ad);
                    }
                }

                // Report now if the caller has already asked for an ad, or if the strategy says
                // bidding can be shown.
                if (this.pendingAd != null && (this.callReturnImmediately || this.strategy.canShowBidding())) {
                    AdLogger.info("ParallelInterruptibleAdapterImpl ,dispatchAdLoadSuccessCallback: callReturnAdImmediately:" + this.callReturnImmediately);
                    this.dispatchSuccess(this.pendingAd);
                }
            }
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public void onEvent(BiddingCallback data) {
        this.strategy = data;
        // From now on, signals from this strategy trigger dispatchHighPriorityAd.
        data.setCallback(() -> dispatchHighPriorityAd());
    }

    @Override
    public int getSlotCount() {
        return 1;
    }

    /**
     * Marks the caller as waiting, then serves, in order, the pending ad, an ad taken from
     * AdCacheManager when the cache strategy is on (its secondary delegate set to this context's
     * listener), or the stored failure. If none applies yet, the next success is reported at once
     * because callReturnImmediately is now set.
     */
    @Override
    public void loadAd2() {
        this.lock.lock();
        try {
            this.callReturnImmediately = true;
            if (!this.hasResponseCallback) {
                LoadedAd ad = this.pendingAd;
                if (ad == null && AmberAdSdk.isEnableCacheStrategy(this.context.getAdType(), this.context.getPlacementId())) {
                    ad = AdCacheManager.takeCachedAd(this.context);
                    if (ad != null) {
                        ((BaseAdController) ad).setSecondaryDelegate(this.context.getListener());
                    }
                }

                if (ad != null) {
                    this.dispatchSuccess(ad);
                } else {
                    this.dispatchCachedAd();
                }
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public boolean isReady() {
        return dispatched;
    }

    @Override
    public void onAdLoadFailure(LoadedAd ad, AdError2 error) {
        this.lock.lock();

        try {
            this.strategy.onAdLoadFailure(BaseAdController.getOwnerController(ad));
            if (!this.hasResponseCallback) {
                this.responseIds.add(error.getErrorMsg());
                ++this.responseCount;
                // Only the failure that makes responseCount equal to itemCount ends the round. For
                // example, with itemCount 3, the third failure clears the strategy's pending
                // controller, stores the ad and attempts the failure report.
                if (this.responseCount == this.itemCount) {
                    this.strategy.onPendingController(null);
                    this.cachedAd = ad;
                    this.dispatchCachedAd();
                } else {
                    this.dispatchHighPriorityAd();
                }
            }
        } finally {
            this.lock.unlock();
        }

    }
}
