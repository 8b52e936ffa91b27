package galbetor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.thread.ThreadDispatcher;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

/**
 * Stands between an AdManager request and one of its listeners: Action.IN wraps the load callback
 * the chain's controllers report to, Action.OUT the listener of the app. Impression or load
 * failure reaches the load callback at most once; with IN only the first load is passed on.
 * Request-level reports (start success and failure) are passed on only for OUT; the show-side
 * events and results reach a target that is a whole AdCallback3.
 */
public class AdListenerProxy implements AdCallback3 {
    /**
     * One main-looper handler shared by every instance.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private final Action action;
    @NonNull
    private final AdLoadCallback4 loadCallback;
    /**
     * Set only when the target is a whole AdCallback3.
     */
    @Nullable
    private AdCallback3 adCallback;
    private volatile boolean inSent;
    private volatile boolean outSent;

    /**
     * Action must be IN or OUT; the target must be an AdCallback3 or at least an AdLoadCallback4.
     */
    public AdListenerProxy(@NonNull Object target, @NonNull Action action) {
        if (action != Action.IN && action != Action.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
        this.action = action;
        if (target instanceof AdCallback3) {
            this.adCallback = (AdCallback3) target;
            this.loadCallback = (AdCallback3) target;
        } else if (target instanceof AdLoadCallback4) {
            this.loadCallback = (AdLoadCallback4) target;
        } else {
            throw new RuntimeException("target is error.");
        }
    }

    /**
     * Hands the request to the dispatcher behind this proxy, which reads it on every event.
     */
    public void attachTo(@NonNull AdManager adManager) {
        if (adCallback instanceof AdEventDispatcher) {
            ((AdEventDispatcher) adCallback).updateContext(adManager);
        }
    }

    /**
     * Runs inline on the UI thread and otherwise posts to the main looper.
     */
    private void runOnUiThread(Runnable runnable) {
        if (ThreadDispatcher.isUiThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onAdLoaded2(@NonNull AdObject ad) {
        if (action == Action.OUT) {
            loadCallback.onAdLoaded2(ad);
        } else if (!inSent) {
            inSent = true;
            loadCallback.onAdLoaded2(ad);
        }
    }

    @Override
    public void onAdImpression(@NonNull AdObject ad) {
        runOnUiThread(() -> {
            if (!outSent) {
                outSent = true;
                loadCallback.onAdImpression(ad);
            }
        });
    }

    @Override
    public void onAdFailed(@Nullable AdObject ad, @NonNull Emitter error) {
        runOnUiThread(() -> {
            if (!outSent) {
                outSent = true;
                loadCallback.onAdFailed(ad, error);
            }
        });
    }

    @Override
    public void onAdLoaded(@Nullable AdRequestBase request, @NonNull AdInfo2 info) {
        if (action == Action.OUT && adCallback != null) {
            adCallback.onAdLoaded(request, info);
        }
    }

    @Override
    public void onAdFailed(@Nullable AdRequestBase request, @NonNull AdInfo2 info) {
        if (action == Action.OUT && adCallback != null) {
            adCallback.onAdFailed(request, info);
        }
    }

    @Override
    public void onSuccess(String provider, String key, Object result) {
        if (adCallback != null) {
            adCallback.onSuccess(provider, key, result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (adCallback != null) {
            adCallback.onFailure(error);
        }
    }

    /**
     * The show-side events and the result event go to a whole AdCallback3 target only; shown,
     * clicked, reward and show failure on the UI thread, the others on the caller's thread.
     */
    @Override
    public void onResult(@NonNull ResultEvent event) {
        if (adCallback != null) {
            adCallback.onResult(event);
        }
    }

    @Override
    public void onAdShown(@NonNull AdObject ad) {
        if (adCallback != null) {
            runOnUiThread(() -> adCallback.onAdShown(ad));
        }
    }

    @Override
    public void onAdClicked(@NonNull AdObject ad) {
        if (adCallback != null) {
            runOnUiThread(() -> adCallback.onAdClicked(ad));
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull AdObject ad) {
        if (adCallback != null) {
            runOnUiThread(() -> adCallback.onUserEarnedReward(ad));
        }
    }

    @Override
    public void onAdShowFailed(@NonNull AdObject ad, @NonNull AdError2 error) {
        if (adCallback != null) {
            runOnUiThread(() -> adCallback.onAdShowFailed(ad, error));
        }
    }

    @Override
    public void onAdClosed(@NonNull AdObject ad) {
        if (adCallback != null) {
            adCallback.onAdClosed(ad);
        }
    }

    @Override
    public void onAdFailed(@NonNull AdError2 error) {
        if (adCallback != null) {
            adCallback.onAdFailed(error);
        }
    }

    @Override
    public void onAdClosed() {
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdDismissed() {
        if (adCallback != null) {
            adCallback.onAdDismissed();
        }
    }
}
