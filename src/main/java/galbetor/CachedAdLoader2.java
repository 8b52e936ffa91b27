/*
 * Loads one ad as soon as it is constructed and keeps the result with its load time, so callers
 * can ask whether a fresh, unshown ad is ready. Each AdLoader2 callback first notifies the
 * optional listener set by setListener and then the beanListener given to the constructor. A load
 * error, a close, or an event from the listener registered on the loaded ad all end in destroy(),
 * which drops the cached ad and the loader for good. isAdAvailable combines the expiry, shown and
 * destroyed state.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class CachedAdLoader2 {

    private final String unitId;

    /**
     * isExpired compares elapsed wall-clock milliseconds since loadTimeMillis against this value,
     * so 0 makes any cached ad expired at once.
     */
    private final long cacheDurationMillis;

    private AdControllerBase cachedAd;

    /**
     * Set by onShown and never reset, so after one showing isAdAvailable stays false for this
     * object's life.
     */
    private boolean hasShown;

    /**
     * Stays 0 until a load succeeds; until then isExpired reports expired unless the duration
     * exceeds the current epoch milliseconds.
     */
    private long loadTimeMillis;

    private boolean isLoading;

    private AdLoader2 loader;

    /**
     * Optional second receiver. Each callback copies it into a local before the null check and
     * notifies it before beanListener.
     */
    private AdCallback listener;

    /**
     * destroy() is the only writer, so once true it stays true.
     */
    private boolean isDestroyed;

    public CachedAdLoader2(final Activity context,
                          final String appID,
                          final String unitId,
                          final long cacheDurationMillis,
                          final AdCallback beanListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appID, "appID");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        Intrinsics.checkNotNullParameter(beanListener, "beanListener");
        this.unitId = unitId;
        this.cacheDurationMillis = cacheDurationMillis;
        // True from construction and cleared only in onLoaded or onError, so it also stays true if
        // the loader never answers.
        isLoading = true;
        loader = new AdLoader2(context, appID, unitId, new AdCallback() {

            @Override
            public void onLoaded(final AdControllerBase it) {
                // A load finishing after destroy() releases the new ad at once instead of caching
                // it.
                if (isDestroyed) {
                    it.destroy();
                    destroy();
                    return;
                }
                // The ad is cached first, then a listener is registered on it that destroys this
                // holder when it fires.
                cachedAd = it;
                BaseAdController baseAdController = cachedAd;
                if (baseAdController != null) {
                    baseAdController.addListener(it1 -> {
                        Intrinsics.checkNotNullParameter(it1, "it");
                        destroy();
                    });
                }
                loadTimeMillis = System.currentTimeMillis();
                final AdCallback l = listener;
                if (l != null) {
                    l.onLoaded(it);
                }
                beanListener.onLoaded(it);
                // Cleared only after both listeners have run, so isLoadingState still reports true
                // inside their onLoaded callbacks.
                isLoading = false;
            }

            @Override
            public void onShown(final AdControllerBase it) {
                hasShown = true;
                final AdCallback l = listener;
                if (l != null) {
                    l.onShown(it);
                }
                beanListener.onShown(it);
            }

            @Override
            public void onClosed(final AdControllerBase it) {
                final AdCallback l = listener;
                if (l != null) {
                    l.onClosed(it);
                }
                beanListener.onClosed(it);
                destroy();
            }

            @Override
            public void onClicked(final AdControllerBase it) {
                final AdCallback l = listener;
                if (l != null) {
                    l.onClicked(it);
                }
                beanListener.onClicked(it);
            }

            @Override
            public void onRewarded(final AdControllerBase it) {
                // The ad passed with the reward event replaces the cached one.
                cachedAd = it;
                final AdCallback l = listener;
                if (l != null) {
                    l.onRewarded(it);
                }
                beanListener.onRewarded(it);
            }

            @Override
            public void onError(final String s) {
                final AdCallback l = listener;
                if (l != null) {
                    l.onError(s);
                }
                beanListener.onError(s);
                isLoading = false;
                // A failed load ends this holder; nothing here retries.
                destroy();
            }
        });
        // Loading starts inside the constructor, so callbacks that arrive before setListener is
        // called reach only beanListener.
        loader.load();
    }

    public final void setListener(final AdCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * hasShown and loadTimeMillis are kept, but the ad and loader are nulled, so both getters
     * return null from now on.
     */
    public final void destroy() {
        isDestroyed = true;
        cachedAd = null;
        loader = null;
    }

    /**
     * Every query made after destroy() is reported through AdEventReporter, even though the result
     * is then false.
     */
    public final boolean isAdAvailable() {
        boolean isExpired = isExpired();
        boolean isDestroyed = isDestroyedState();
        if (isDestroyed) {
            AdEventReporter.INSTANCE.trackUseDestroyAd(unitId);
        }
        return cachedAd != null && !isExpired
                && !isDestroyed
                && !hasShown;

    }

    public final AdControllerBase getCachedAdInstance() {
        return cachedAd;
    }

    public final AdLoader2 getLoaderInstance() {
        return loader;
    }

    public final boolean isDestroyedState() {
        return isDestroyed;
    }

    public final boolean isLoadingState() {
        return isLoading;
    }

    private boolean isExpired() {
        return System.currentTimeMillis() - loadTimeMillis >= cacheDurationMillis;
    }
}
