/*
 * Gathers ads arriving from several chain controllers for one request, keeps at most one as
 * loadedAd and hands surplus ads to ReuseDiscardAdCore. Every callback runs under one
 * ReentrantLock, and the finished flag lets loaderFactory hear at most one outcome: onAdImpression
 * with an ad, or onAdFailed after every controller has failed. An ad is delivered only once load()
 * has been called or the TaskQueue2 strategy reports running.
 */
package galbetor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.ControllerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

class CachedAdLoader extends AdLoaderConfig<AdRequestInfo> implements TaskQueueReceiver {
    protected AdRequestInfo loadedAd;
    protected final ReentrantLock lock = new ReentrantLock();
    private boolean hasLoaded;
    /**
     * Set once a success or failure has been reported; after that, incoming ads go to
     * ReuseDiscardAdCore and failures are ignored.
     */
    private boolean finished = false;
    protected int loadCount = 0;
    protected boolean startRequested;
    /**
     * Error messages from each failed controller, joined with "#" in the final failure; for
     * example "a" and "b" give "a#b".
     */
    private final List<String> requestIds = new ArrayList<>();
    private TaskQueue2 loadStrategy = new ControllerIdAllocator();
    /**
     * The last failed ad, kept once every controller has failed so the failure can still be
     * reported later.
     */
    private AdRequestInfo fallbackAd = null;

    public CachedAdLoader(@NonNull AdManager adRequest, @NonNull AdLoadCallback4 loaderFactory,
                          @NonNull AdEventListener2 eventCallback, @NonNull ControllerData metaData,
                          @NonNull List<? extends ChainController> controllers) {
        super(adRequest, loaderFactory, eventCallback, metaData, controllers);
    }

    private void cacheIfNeeded() {
        if (loaderFactory != null && !finished && fallbackAd != null) {
            boolean enableCache = AmberAdSdk.isEnableCacheStrategy(adRequest.getAdType(), adRequest.getUrl());
            lock.lock();
            try {
                // With caching on, the failure waits for load(), which may still find a cached ad
                // and otherwise calls this method again.
                if (enableCache && !startRequested) return;
                finished = true;
                Emitter<AdRequestInfo> error = Emitter.create(TextUtils.join("#", requestIds));
                loaderFactory.onAdFailed(fallbackAd, error);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * finished is set before the callback, so any nested call sees the result as already final.
     */
    private void notifyLoaded(@NonNull AdRequestInfo ad) {
        lock.lock();
        finished = true;
        try {
            hasLoaded = true;
            ChainController controller = ControllerChainNode.getOwnerController(ad);
            loadStrategy.removeListener(controller);
            if (loaderFactory != null) loaderFactory.onAdImpression(ad);
        } finally {
            lock.unlock();
        }
    }

    private void onStrategyReady() {
        tryShowLoaded();
    }

    private void tryShowLoaded() {
        lock.lock();
        try {
            if (finished || loadedAd == null) return;
            boolean running = loadStrategy.isRunning();
            if (running) {
                notifyLoaded(loadedAd);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onEvent(@NonNull TaskQueue2 factory) {
        loadStrategy = factory;
        // Posts the readiness check to the new strategy, so a held ad is delivered once that
        // strategy reports running.
        loadStrategy.post(this::onStrategyReady);
    }

    @Override
    public void onAdLoaded2(@NonNull final AdRequestInfo ad) {
        lock.lock();
        try {
            loaderFactory.onAdLoaded2(ad);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onAdImpression(@NonNull AdRequestInfo ad) {
        lock.lock();
        try {
            ChainController controller = ControllerChainNode.getOwnerController(ad);
            loadStrategy.setCallback(controller);
            if (finished) {
                ReuseDiscardAdCore.putAd(ad);
            } else {
                // The first ad is kept; if another arrives while the strategy is paused, the newer
                // ad replaces the held one, otherwise the newcomer goes to ReuseDiscardAdCore.
                if (loadedAd == null) {
                    loadedAd = ad;
                } else if (loadStrategy.isPaused()) {
                    ReuseDiscardAdCore.putAd(loadedAd);
                    loadedAd = ad;
                } else ReuseDiscardAdCore.putAd(ad);
                // Otherwise the ad waits for load() or onStrategyReady to deliver it.
                if (startRequested || loadStrategy.isRunning()) notifyLoaded(loadedAd);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void load() {
        lock.lock();
        try {
            startRequested = true;
            if (finished) {
                return;
            }
            AdRequestInfo ad = loadedAd;
            // No ad has arrived yet: with caching enabled, try a cached ad and route its callbacks
            // to this request's listener.
            if (ad == null && AmberAdSdk.isEnableCacheStrategy(adRequest.getAdType(), adRequest.getUrl())) {
                ad = ReuseDiscardAdCore.takeCachedAd(adRequest);
                if (ad != null) ControllerChainNode.getOwnerController(ad).setAdCallback(adRequest.getListener());
            }
            if (ad != null) notifyLoaded(ad);
            else cacheIfNeeded();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isReady() {
        return hasLoaded;
    }

    @Override
    public void onAdFailed(@NonNull AdRequestInfo ad, @NonNull Emitter<AdRequestInfo> error) {
        lock.lock();
        try {
            ChainController controller = ControllerChainNode.getOwnerController(ad);
            loadStrategy.addListener(controller);
            if (finished) {
                return;
            }
            requestIds.add(error.getErrorMsg());
            ++loadCount;
            // Only the last failure triggers the report; with controllerCount 3, the third failure
            // sets fallbackAd, while earlier ones only retry delivering a held ad.
            if (loadCount == controllerCount) {
                loadStrategy.removeListener(null);
                fallbackAd = ad;
                cacheIfNeeded();
            } else tryShowLoaded();
        } finally {
            lock.unlock();
        }
    }
}
