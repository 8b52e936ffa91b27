package galbetor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.thread.ThreadDispatcher;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * Forwards ad events from one source to a target. Impression or load-failed is sent at most once,
 * and loaded at most once. Stands between an AdManager request and one of its listeners:
 * Action.IN wraps the load callback the chain's controllers report to, Action.OUT the listener of
 * the app.
 */
public class AdListenerProxy implements AdCallback3 {
    /**
     * One main-looper handler shared by every instance.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each flag is checked and then set without a lock. That holds only because every dispatch
     * that uses them runs on the main thread.
     */
    private volatile boolean outSent;
    private volatile boolean inSent;
    private volatile boolean isDispatched;
    @NonNull
    private AdLoadCallback4 loadCallback;
    @NonNull
    private AdEventListener2 interactionListener;
    @NonNull
    private AdCallback3 adCallback;
    @NonNull
    private ResultListener resultCallback;
    @NonNull
    private AdEventListener2 activeListener;
    @NonNull
    private Action action;

    /**
     * Action must be IN or OUT. An AdCallback3 target is also a ResultListener, AdLoadCallback4
     * and AdEventListener2. Only AdCallback3 or AdEventListener2 targets set activeListener.
     */
    public AdListenerProxy(@NonNull Object target, @NonNull Action action) {
        this.action = action;
        if (action != Action.IN && action != Action.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
        if (target instanceof AdCallback3) {
            this.resultCallback = (ResultListener) target;
            this.loadCallback = (AdLoadCallback4) target;
            this.interactionListener = (AdEventListener2) target;
            this.adCallback = (AdCallback3) target;
        } else if (target instanceof AdLoadCallback4) {
            this.loadCallback = (AdLoadCallback4) target;
        } else if (target instanceof AdEventListener2) {
            this.interactionListener = (AdEventListener2) target;
        } else {
            throw new RuntimeException("target is error.");
        }
        activeListener = interactionListener;
    }

    private void dispatchReward(final AdObject info, final AdError2 error) {
        if (activeListener != null) activeListener.onAdShowFailed(info, error);
    }

    private void dispatchFailed(final AdObject info) {
        if (activeListener != null) activeListener.onAdClicked(info);
    }

    private void dispatchClicked(final AdObject info) {
        if (activeListener != null) activeListener.onAdClosed(info);
    }

    /**
     * outSent is shared with dispatchLoadFailed, so only the first of impression or load-failed
     * reaches loadCallback.
     */
    private void dispatchImpression(final AdObject info) {
        if (!outSent) {
            outSent = true;
            loadCallback.onAdImpression(info);
        }
    }

    private void dispatchLoadFailed(final AdObject info, final Emitter error) {
        if (!outSent) {
            outSent = true;
            loadCallback.onAdFailed(info, error);
        }
    }

    /**
     * isDispatched is set only when the callback fires. For priorities (the ad's load method) where
     * isType3Or7 holds, a non-native load is skipped and a later load can still be delivered.
     */
    private void dispatchLoaded(final AdObject info) {
        if (!isDispatched && activeListener != null) {
            if (!AdTypeChecks.isType3Or7(getPriority(info))) {
                isDispatched = true;
                activeListener.onAdShown(info);
            } else if (DelegateAdLoader.isNativeType(info)) {
                isDispatched = true;
                activeListener.onAdShown(info);
            }
        }
    }

    /**
     * Runs inline when already on the UI thread and otherwise posts to the main looper. Either
     * way, dispatch happens on the main thread, and posted events keep their posting order.
     */
    private void runOnUiThread(Runnable runnable) {
        if (ThreadDispatcher.isUiThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void dispatchShown(final AdObject info) {
        if (activeListener != null) activeListener.onUserEarnedReward(info);
    }

    /**
     * The load method of the ad's request, as a LoadedAd reports it; an ad without one has none.
     */
    private static int getPriority(final AdObject info) {
        return info instanceof LoadedAd ? ((LoadedAd) info).getAdPosition() : 0;
    }

    @Override
    public void onResult(@NonNull ResultEvent event) {
        this.resultCallback.onResult(event);
    }

    @Override
    public void onAdShown(@NonNull AdObject info) {
        runOnUiThread(() -> dispatchLoaded(info));
    }

    /**
     * OUT forwards every call. IN forwards only the first, guarded by inSent. This path is not
     * moved to the UI thread.
     */
    @Override
    public void onAdLoaded2(@NonNull AdObject info) {
        if (action == Action.OUT) {
            this.loadCallback.onAdLoaded2(info);
        } else if (action == Action.IN && !inSent) {
            inSent = true;
            this.loadCallback.onAdLoaded2(info);
        }
    }

    @Override
    public void onAdImpression(@NonNull AdObject info) {
        runOnUiThread(() -> dispatchImpression(info));
    }

    @Override
    public void onAdClicked(@NonNull AdObject info) {
        runOnUiThread(() -> dispatchFailed(info));
    }

    @Override
    public void onUserEarnedReward(@NonNull AdObject info) {
        runOnUiThread(() -> dispatchShown(info));
    }

    @Override
    public void onAdClosed(@NonNull AdObject info) {
        runOnUiThread(() -> dispatchClicked(info));
    }

    /**
     * Request-level results reach adCallback only for OUT; IN drops them.
     */
    @Override
    public void onAdLoaded(@Nullable AdRequestBase ar, @NonNull AdInfo2 ai) {
        if (action == Action.OUT) {
            adCallback.onAdLoaded(ar, ai);
        }
    }

    /**
     * Closed, dismissed and result events are forwarded directly on the caller's thread, with no
     * deduplication.
     */
    @Override
    public void onAdClosed() {
        if (activeListener != null) activeListener.onAdClosed();
    }

    @Override
    public void onAdFailed(@Nullable AdObject info, @NonNull Emitter error) {
        runOnUiThread(() -> dispatchLoadFailed(info, error));
    }

    @Override
    public void onAdShowFailed(@NonNull AdObject info, @NonNull AdError2 error) {
        runOnUiThread(() -> dispatchReward(info, error));
    }

    @MainThread
    @Override
    public void onAdDismissed() {
        activeListener.onAdDismissed();
    }

    @Override
    public void onAdFailed(@Nullable AdRequestBase ar, @NonNull AdInfo2 ai) {
        if (action == Action.OUT) {
            adCallback.onAdFailed(ar, ai);
        }
    }

    /**
     * Does nothing unless resultCallback is an AdEventDispatcher.
     */
    public void attachTo(@NonNull AdManager context) {
        final ResultListener resultCallback = this.resultCallback;
        if (resultCallback instanceof AdEventDispatcher) {
            ((AdEventDispatcher) resultCallback).updateContext(context);
        }
    }
}
