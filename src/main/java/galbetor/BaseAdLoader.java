package galbetor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.data.ControllerData;

import java.util.List;

/**
 * Base of the AdManager load strategies: it holds the request, the caller's callbacks and the
 * controller chain, and hooks every controller to the strategy's loader.
 */
public abstract class BaseAdLoader<T extends AdObject> implements AdLoadTask<T> {
    /**
     * A single main-looper handler shared by all loaders.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @NonNull
    protected final AdManager adManager;
    @NonNull
    protected final AdLoadCallback4<T> loaderFactory;
    @NonNull
    protected final AdEventListener2<T> adCallback;
    @NonNull
    protected final ControllerData controllerData;
    @NonNull
    protected final List<ChainController> controllers;

    public BaseAdLoader(@NonNull AdManager adManager, @NonNull AdLoadCallback4<T> loadCallback,
                        @NonNull AdEventListener2<T> adCallback, @NonNull ControllerData controllerData,
                        @NonNull List<? extends ChainController> controllers) {
        this.adManager = adManager;
        this.loaderFactory = loadCallback;
        this.adCallback = adCallback;
        this.controllerData = controllerData;
        this.controllers = (List<ChainController>) controllers;
    }

    /**
     * The caller's load callback, which hears the outcome of the whole request.
     */
    @NonNull
    public AdLoadCallback4<T> getLoaderFactory() {
        return loaderFactory;
    }

    @NonNull
    public AdEventListener2<T> getAdCallback() {
        return adCallback;
    }

    @Override
    public void onAdClicked() {
        // Each controller reports its load to the request's result callback and then to this
        // strategy, and its ad events to the caller.
        for (ChainController controller : controllers) {
            controller.setLoadCallback(AdManager.proxyInLoadListener(
                    new ChainedLoadCallback(adManager.getResultCallback(), getLoader())));
            controller.setAdCallback(getAdCallback());
        }
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Forwards each callback to two callbacks, first (which may be null) and then second.
     */
    public static class ChainedLoadCallback<Ad extends AdObject> implements AdLoadCallback4<Ad> {
        @Nullable
        private final AdLoadCallback4<Ad> first;
        @NonNull
        private final AdLoadCallback4<Ad> second;

        public ChainedLoadCallback(@Nullable AdLoadCallback4<Ad> first, @NonNull AdLoadCallback4<Ad> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void onAdLoaded2(@NonNull Ad ad) {
            if (first != null) {
                first.onAdLoaded2(ad);
            }
            second.onAdLoaded2(ad);
        }

        @Override
        public void onAdImpression(@NonNull Ad ad) {
            if (first != null) {
                first.onAdImpression(ad);
            }
            second.onAdImpression(ad);
        }

        @Override
        public void onAdFailed(@NonNull Ad ad, @NonNull Emitter<Ad> error) {
            if (first != null) {
                first.onAdFailed(ad, error);
            }
            second.onAdFailed(ad, error);
        }
    }
}
