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
 * and loaded at most once.
 */
public class AdImpressionTracker implements AdCallback {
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
    private AdLoadCallback loadCallback;
    @NonNull
    private AdEventListener interactionListener;
    @NonNull
    private AdCallback adCallback;
    @NonNull
    private ResultCallback resultCallback;
    @NonNull
    private AdEventListener activeListener;
    @NonNull
    private Action action;

    /**
     * Action must be IN or OUT. An AdCallback target must also be a ResultCallback, AdLoadCallback
     * and AdEventListener, or the casts throw. Only AdCallback or AdEventListener targets set
     * activeListener.
     */
    public AdImpressionTracker(@NonNull Object target, @NonNull Action action) {
        this.action = action;
        if (action != Action.IN && action != Action.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
        if (target instanceof AdCallback) {
            this.resultCallback = (ResultCallback) target;
            this.loadCallback = (AdLoadCallback) target;
            this.interactionListener = (AdEventListener) target;
            this.adCallback = (AdCallback) target;
        } else if (target instanceof AdLoadCallback) {
            this.loadCallback = (AdLoadCallback) target;
        } else if (target instanceof AdEventListener) {
            this.interactionListener = (AdEventListener) target;
        } else {
            throw new RuntimeException("target is error.");
        }
        activeListener = interactionListener;
    }

    private void dispatchReward(final AdRequestInfo info, final AdError error) {
        activeListener.onAdReward(info, error);
    }

    private void dispatchFailed(final AdRequestInfo info) {
        activeListener.onAdFailed(info);
    }

    private void dispatchClicked(final AdRequestInfo info) {
        activeListener.onAdClicked(info);
    }

    /**
     * outSent is shared with dispatchLoadFailed, so only the first of impression or load-failed
     * reaches loadCallback.
     */
    private void dispatchImpression(final AdRequestInfo info) {
        if (!outSent) {
            outSent = true;
            loadCallback.onAdImpression(info);
        }
    }

    private void dispatchLoadFailed(final AdRequestInfo info, final AdError error) {
        if (!outSent) {
            outSent = true;
            loadCallback.onAdLoadFailed(info, error);
        }
    }

    /**
     * isDispatched is set only when the callback fires. For priorities where isType3Or7 holds, a
     * non-native load is skipped and a later load can still be delivered.
     */
    private void dispatchLoaded(final AdRequestInfo info) {
        if (!isDispatched) {
            if (!AdTypeChecks.isType3Or7(info.getPriority())) {
                isDispatched = true;
                activeListener.onAdLoaded(info);
            } else if (AdLoader.isNativeType(info)) {
                isDispatched = true;
                activeListener.onAdLoaded(info);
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

    private void dispatchShown(final AdRequestInfo info) {
        activeListener.onAdShown(info);
    }

    @Override
    public void onResult(@NonNull ResultEvent event) {
        this.resultCallback.onResult(event);
    }

    @Override
    public void onAdLoaded(@NonNull AdRequestInfo info) {
        runOnUiThread(() -> dispatchLoaded(info));
    }

    /**
     * OUT forwards every call. IN forwards only the first, guarded by inSent. This path is not
     * moved to the UI thread.
     */
    @Override
    public void onAdLoaded2(@NonNull AdRequestInfo info) {
        if (action == Action.OUT) {
            this.loadCallback.onAdLoaded2(info);
        } else if (action == Action.IN && !inSent) {
            inSent = true;
            this.loadCallback.onAdLoaded2(info);
        }
    }

    @Override
    public void onAdImpression(@NonNull AdRequestInfo info) {
        runOnUiThread(() -> dispatchImpression(info));
    }

    @Override
    public void onAdFailed(@NonNull AdRequestInfo info) {
        runOnUiThread(() -> dispatchFailed(info));
    }

    @Override
    public void onAdShown(@NonNull AdRequestInfo info) {
        runOnUiThread(() -> dispatchShown(info));
    }

    @Override
    public void onAdClicked(@NonNull AdRequestInfo info) {
        runOnUiThread(() -> dispatchClicked(info));
    }

    /**
     * Request-level results reach adCallback only for OUT; IN drops them.
     */
    @Override
    public void onAdRequestLoaded(@Nullable AdRequestBase ar, @NonNull AdInfo2 ai) {
        if (action == Action.OUT) {
            adCallback.onAdRequestLoaded(ar, ai);
        }
    }

    /**
     * Closed, dismissed and result events are forwarded directly on the caller's thread, with no
     * deduplication.
     */
    @Override
    public void onAdClosed() {
        activeListener.onAdClosed();
    }

    @Override
    public void onAdLoadFailed(@NonNull AdRequestInfo info, @NonNull AdError error) {
        runOnUiThread(() -> dispatchLoadFailed(info, error));
    }

    @Override
    public void onAdReward(@NonNull AdRequestInfo info, @NonNull AdError error) {
        runOnUiThread(() -> dispatchReward(info, error));
    }

    @MainThread
    @Override
    public void onAdDismissed() {
        activeListener.onAdDismissed();
    }

    @Override
    public void onAdRequestFailed(@Nullable AdRequestBase ar, @NonNull AdInfo2 ai) {
        if (action == Action.OUT) {
            adCallback.onAdRequestFailed(ar, ai);
        }
    }

    /**
     * Does nothing unless resultCallback is an AdEventDispatcher.
     */
    public void updateContext(@NonNull AdManager context) {
        final ResultCallback resultCallback = this.resultCallback;
        if (resultCallback instanceof AdEventDispatcher) {
            ((AdEventDispatcher) resultCallback).updateContext(context);
        }
    }
}
