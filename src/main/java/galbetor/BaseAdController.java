/*
 * Base for a loaded ad that wraps a LoadableAd owner and takes config, title, host, activity and
 * context from it. The constructor wraps the owner's view and show delegates in ChainDelegate
 * objects that share one ElapsedTimer. It then registers itself as the owner's parent and may
 * subscribe to the host's destroy signal. destroy sets a flag and calls the subclass's
 * releaseResources, and later calls do nothing. Registered ActionListeners receive this object
 * through notifyListeners. The static getOwnerController resolves the owner from either a
 * controller or a loadable ad.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanbelor.ads.AmberAdSdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAdController extends AdItem2 implements LoadedAd, AdInstance, Destroyable, ChangeObserver, ConfigSource {

    private final List listeners = new ArrayList();
    /**
     * A copy-on-write list lets iteration read a snapshot while children are added or removed.
     */
    protected List childAds = new CopyOnWriteArrayList();
    /**
     * volatile makes a destroy done on one thread visible to other threads checking the flag.
     */
    private volatile boolean destroyed;
    /**
     * Shared by both ChainDelegates and exposed through getCallbackHolder, so request,
     * load-success and click times all land on one timer.
     */
    private final ElapsedTimer callbackHolder = new ElapsedTimer();
    protected LoadableAd ownerController;
    protected AdLoadListener3 primaryDelegate;
    protected AdListener3 secondaryDelegate;

    /**
     * Each instance holds only the delegate it was built with. Request, load-success and
     * load-failure events go to secondaryDelegate (the load delegate). Loaded, shown, clicked,
     * closed, dismissed, failed and rewarded events go to primaryDelegate (the show delegate). The
     * timer is marked on request (markFirst), load success (markStart) and click (markSecond).
     * Session start, session end and action events throw, so this delegate must not receive them.
     */
    public static class ChainDelegate implements SessionEventListener {
        private AdListener3 primaryDelegate;
        private AdLoadListener3 secondaryDelegate;
        private ElapsedTimer callbackHolder;

        public ChainDelegate(AdListener3 showDelegate, ElapsedTimer callbackHolder) {
            this.primaryDelegate = showDelegate;
            this.callbackHolder = callbackHolder;
        }

        public ChainDelegate(AdLoadListener3 adViewDelegate, ElapsedTimer callbackHolder) {
            this.secondaryDelegate = adViewDelegate;
            this.callbackHolder = callbackHolder;
        }

        @Override
        public void onLoaded(LoadedAd loadedAd) {
            primaryDelegate.onLoaded(loadedAd);
        }

        @Override
        public void onAdLoadFailure(LoadedAd loadedAd, AdError2 adError) {
            secondaryDelegate.onAdLoadFailure(loadedAd, adError);
        }

        @Override
        public void onShown(LoadedAd loadedAd) {
            primaryDelegate.onShown(loadedAd);
        }

        @Override
        public void onAdRequest(LoadedAd loadedAd) {
            callbackHolder.markFirst();
            secondaryDelegate.onAdRequest(loadedAd);
        }

        @Override
        public void onClosed(LoadedAd loadedAd) {
            primaryDelegate.onClosed(loadedAd);
        }

        @Override
        public void onAdLoadSuccess(LoadedAd loadedAd) {
            callbackHolder.markStart();
            secondaryDelegate.onAdLoadSuccess(loadedAd);
        }

        @Override
        public void onDismissed() {
            primaryDelegate.onDismissed();
        }

        @Override
        public void onClicked(LoadedAd loadedAd) {
            callbackHolder.markSecond();
            primaryDelegate.onClicked(loadedAd);
        }

        @Override
        public void onFailed(LoadedAd loadedAd, AdError2 adError) {
            primaryDelegate.onFailed(loadedAd, adError);
        }

        @Override
        public void onSessionStarted(AdCacheConfig config, Settings2 settings) {
            throw new RuntimeException("Delegate onAdRequestStartFailure should be not execute.");
        }

        @Override
        public void onSessionEnded(AdCacheConfig config, Settings2 settings) {
            throw new RuntimeException("Delegate onAdRequestStartSuccess should be not execute.");
        }

        @Override
        public void onRewarded() {
            primaryDelegate.onRewarded();
        }

        @Override
        public void onAction(MarkerInterface3 report) {
            throw new RuntimeException("Delegate onAdChainBeginRun should be not execute.");
        }
    }

    public BaseAdController(LoadableAd ad) {
        super(ad.getAdConfig());
        this.ownerController = ad;
        // The outer primaryDelegate wraps the owner's view delegate and secondaryDelegate wraps
        // its show delegate. Both delegates are read once here, so setting new delegates on the
        // owner later does not reach this controller.
        primaryDelegate = new ChainDelegate(ad.getAdViewDelegate(), this.callbackHolder);
        secondaryDelegate = new ChainDelegate(this.ownerController.getShowDelegate(), this.callbackHolder);
        this.ownerController.setParent(this);
        observeDestroy();
    }

    /**
     * Only when the cache strategy is off and this is not a banner slot. getAdHost() must then be
     * a LiveViewModel (its live data) or a DestroyableLiveAd such as an AdManager (its destroyed
     * signal), or the cast throws.
     */
    private void observeDestroy() {
        if (!AmberAdSdk.isEnableCacheStrategy(getAdWidth(), getAdUrl())) {
            if (!(this instanceof BannerAdSlot)) {
                final AdController host = getAdHost();
                final LiveData<Boolean> destroyedSignal = host instanceof DestroyableLiveAd
                        ? ((DestroyableLiveAd) host).getDestroyedSignal()
                        : ((LiveViewModel) host).getLiveData();
                destroyedSignal.observeForever(new Observer<Boolean>() {
                    public void onLiveDataChanged(Boolean locked) {
                        // observeForever is not tied to a lifecycle, so the observer removes
                        // itself after destroying; otherwise the signal would keep a reference to
                        // this controller.
                        if (locked.booleanValue()) {
                            BaseAdController.this.destroy();
                            destroyedSignal.removeObserver(this);
                        }
                    }

                    @Override
                    public void onChanged(Boolean locked) {
                        onLiveDataChanged(locked);
                    }
                });
            }
        }
    }

    public static LoadableAd getOwnerController(LoadedAd loadedAd) {
        // The controller check comes first, so a BaseAdController always resolves to its owner,
        // even if it were also a LoadableAd.
        if(loadedAd instanceof BaseAdController) {
            return ((BaseAdController) loadedAd).getOwnerControllerInstance();
        }else if(loadedAd instanceof LoadableAd) {
            return (LoadableAd) loadedAd;
        }else {
            throw new RuntimeException("Can not get OwnerController.");
        }
    }

    @Override
    public String getAdTitle() {
        return this.ownerController.getAdTitle();
    }

    public AdController getAdHost() {
        return this.ownerController.getAdRequestInfo();
    }

    @Override
    public AdPlaybackListener getConfigData() {
        return ((ConfigSource) this.ownerController).getConfigData();
    }

    /**
     * Get AppContext from AdRequestInfo
     * @return AppContext
     */
    public final Context getAppContext2() {
        return this.ownerController.getAdRequestInfo().getContext();
    }

    public void addListener(ActionListener listener) {
        // null and duplicate listeners are ignored.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final Activity getActivity() {
        return this.ownerController.getAdRequestInfo().getActivity();
    }

    protected abstract void releaseResources();

    @Override
    public final void destroy() {
        if (!destroyed) {
            destroyed = true;
            if (getAdWidth() != 5) {
                AdLog.config("Recycle => Try destroy ad: " + this);
            }
            // The flag is set before releaseResources runs, so a nested destroy called from inside
            // releaseResources returns at once.
            releaseResources();
        }
    }

    /**
     * A fullscreen ad is loaded while it is ready to show; a view ad once it exists, since the
     * chain hands it out only after its load succeeded.
     */
    @Override
    public boolean isAdLoaded() {
        return !(this instanceof FullscreenAd) || ((FullscreenAd) this).isReady();
    }

    /**
     * AdObject's step in the request chain: the config's step (getAdHeight), as the twin
     * ParallelReplaceAd's placeholders forward it.
     */
    public int getFormat() {
        return getAdHeight();
    }

    /**
     * AdObject's ad network placement id: the config's unit id (getAdSource).
     */
    public String getCreativeId() {
        return getAdSource();
    }

    public LoadableAd getOwnerControllerInstance() {
        return ownerController;
    }

    protected void notifyListeners() {
        Iterator iterator = this.listeners.iterator();
        // Listeners are called in the order they were added, and each receives this controller.
        while(iterator.hasNext()) {
            ((ActionListener)iterator.next()).onAction(this);
        }
    }

    public ElapsedTimer getCallbackHolder() {
        return callbackHolder;
    }

    public void setSecondaryDelegate(AdListener3 adConfig) {
        // This replaces only the show side; the wrapper around the load delegate stays in place.
        this.secondaryDelegate = adConfig;
    }
}
