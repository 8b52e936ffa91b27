/*
 * Loads AdMob native ads through an AdLoader built at construction, copies their text and image
 * assets into the base class and renders them with AdmobNativeRenderer. Loaded ads pass through
 * handleNativeAd, which wraps the first ad and, when refresh is enabled, replaces the wrapper and
 * re-renders the stored view. prepareAd schedules the next reload on the shared ticker handler, so
 * with refresh on each refreshed ad schedules the one after it. The destroyed2 flag lets only the
 * first load outcome reach adLoadCallback, and onDestroyAd removes any pending reload before
 * destroying the wrapper.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.lanbelor.ads.AmberAdSdk;

import java.util.List;

public class NativeAdController extends NativeAdViewBase implements ValueProvider {
    /**
     * Description Tag/标签描述
     */
    private final String
            logPrefix = "Admob advanced：";

    /**
     * Description View/描述Admob原生广告视图的对象
     */
    private View adView2;

    /**
     * Records the consent result of each load and hides the created view when display is not
     * allowed.
     */
    private AdGate<NativeAd> adStateHelper;

    /**
     * When null, createAdView and renderAdView return null and prepareAd neither registers views
     * nor schedules reloads.
     */
    @Nullable
    private AdmobNativeRenderer adViewHelper;

    /**
     * Description Admob AdLoader/Admob原生广告加载器
     */
    @Nullable
    private AdLoader
            adLoader;

    /**
     * Null until the first fill, replaced on each refresh and destroyed in onDestroyAd.
     */
    @Nullable
    private UnifiedNativeAdWrapper
            nativeAd;

    /**
     * Kept in a field so that removeCallbacks in onDestroyAd matches the exact runnable that
     * scheduleReload posted.
     */
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * @param adController AdController对象
     */
    public NativeAdController(@NonNull final AdController adController) {
        super(adController);
        adStateHelper = new AdGate<>(this);

        adViewHelper = new AdmobNativeRenderer(NativeRendererType.DEFAULT, adController);
        // Builds adLoader here, so loadAd can issue requests without further setup.
        initAd();
    }

    private void handleNativeAd(final NativeAd unifiedNativeAd) {
        // Assets are copied for the first ad, and for every later ad only when refresh is enabled;
        // otherwise later ads leave the title and images unchanged.
        if (nativeAd == null || refreshEnabled) {
            bindNativeAdAssets(unifiedNativeAd);
        }
        // Clearing the loading flag lets scheduleReload post again.
        adLoading = false;
        if (unifiedNativeAd != null) {
            if (nativeAd == null) {
                nativeAd = UnifiedNativeAdWrapper.Companion.wrap(unifiedNativeAd);
                // destroyed2 is also set by the failure paths, so a fill is reported only when no
                // outcome was reported before.
                if (!destroyed2) {
                    destroyed2 = true;
                    adLoadCallback.onAdImpression(NativeAdController.this);
                    eventTracker.onAdFilled(NativeAdController.this);
                }


            } else {
                // With refresh disabled, an ad that arrives after the first is neither wrapped nor
                // rendered.
                if (refreshEnabled) {
                    // The old wrapper is destroyed before it is replaced, so only one wrapped ad
                    // is held.
                    nativeAd.destroy();
                    nativeAd = UnifiedNativeAdWrapper.Companion.wrap(unifiedNativeAd);
                    AmberLogger.info(logPrefix + "onRefresh");
                    // Re-rendering reuses the view stored by renderAdView, and prepareAdView then
                    // re-registers clicks and schedules the next reload.
                    renderAdView(adView2);
                    prepareAdView(adView2);

                }
            }
        }
    }

    private void onPaidEvent(AdValue adValue) {
        AdMobHelper.sendAdValuePingback(NativeAdController.this, adValue);

    }

    private void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
        handleNativeAd(unifiedNativeAd);
        if (unifiedNativeAd != null) {
            // Paid-event values are sent on as a pingback through onPaidEvent.
            unifiedNativeAd.setOnPaidEventListener(adValue -> {
                onPaidEvent(adValue);
            });
        }
    }

    private void bindNativeAdAssets(
            @NonNull final NativeAd unifiedNativeAd
    ) {
        setTitle(unifiedNativeAd.getHeadline());
        setDescription(unifiedNativeAd.getBody());

        // Only the first image is used, and only when the list, the image and its URI are all
        // present; otherwise the main image URL is left as it was.
        if (unifiedNativeAd.getImages() != null
                && unifiedNativeAd.getImages().size() > 0 && unifiedNativeAd.getImages().get(0) != null
                && unifiedNativeAd.getImages().get(0).getUri() != null
                ) {
            setMainImageUrl(unifiedNativeAd.getImages().get(0).getUri().toString());
        }

        if (unifiedNativeAd.getIcon() != null && unifiedNativeAd.getIcon().getUri() != null) {
            setIconImageUrl(unifiedNativeAd.getIcon().getUri().toString());
        }

        setCallToAction(unifiedNativeAd.getCallToAction());
    }

    @Override
    @Nullable
    public AdEventTracker3 provide() {
        return eventTracker;
    }

    @Override
    protected void onDestroyAd() {
        // Any pending reload is removed and the wrapped ad is destroyed. Listeners are then
        // notified.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.removeCallbacks(reloadRunnable);
        // When no ad has filled yet, there is no wrapper to destroy.
        if (null != this.nativeAd) {
            this.nativeAd.destroy();
        }

        notifyListeners();
    }

    @SuppressLint("MissingPermission")
    public void loadAd() {
        AmberLogger.debug(logPrefix + "loadAd");

        // adLoader comes from initAd; without it, the load is reported as a failure instead of
        // issuing a request.
        if (null != adLoader) {
            final boolean personalized = AdConsentChecker.canLoadAd(getContext());
            adStateHelper.setPersonalized(personalized);
            final AdRequest adRequest2 = AdMobHelper.buildAdRequest(personalized, getNativeAdConfig());
            adLoadCallback.onAdLoaded2(this);
            adLoader.loadAd(adRequest2);
            eventTracker.onAdRequested(this);
        } else {
            // The failure is reported only if no fill or earlier failure was reported.
            if (!destroyed2) {
                destroyed2 = true;
                adLoadCallback.onAdFailed(this, AdError2.create(this, "Failed to build AdLoader."));
            }
        }
    }

    @Nullable
    UnifiedNativeAdWrapper getNativeAd() {
        return nativeAd;
    }

    public void initAd() {
        AmberLogger.debug(logPrefix + "initAd");
        AmberLogger.info(logPrefix + "placementId = " + placementId);

        final AdLoader.Builder builder = new AdLoader.Builder(
                getContext(), getPlacementId()
        );

        // Every ad the loader delivers goes through onNativeAdLoaded, for initial loads and
        // refreshes alike.
        builder.forNativeAd(unifiedNativeAd -> {
            onNativeAdLoaded(unifiedNativeAd);
        });

        // Callback to receive ad loading/error events.
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                eventTracker.onAdClicked(NativeAdController.this);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load clears the loading flag and reports the error once, with the SDK
                // code and message.
                adLoading = false;
                if (!destroyed2) {
                    destroyed2 = true;
                    adLoadCallback.onAdFailed(
                            NativeAdController.this,
                            AdError2.create(NativeAdController.this, loadAdError.getCode(), loadAdError.getMessage())
                    );
                }
            }

            @Override
            public void onAdImpression() {
                // Impressions go to the tracker and to the global AdEvents instance.
                eventTracker.onAdImpression(NativeAdController.this);
                AdEvents.getInstance().reportImpression(NativeAdController.this);
            }

            @Override
            public void onAdOpened() {
                // The ad being opened is forwarded as adCallback.onAdFailed.
                adCallback.onAdFailed(NativeAdController.this);
            }
        }).withNativeAdOptions(
                new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(
                                AmberAdSdk.getInstance().getAdChoicesPlacement()
                        )

                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setRequestMultipleImages(false)
                        .build()
        ).build();

        PaidAdNotifier.forwardEventFor(controller, this);

    }

    @Override
    public void scheduleReload(long delay) {
        // No reload is queued while a load is still running.
        if (adLoading) {
            return;
        }

        // Delays under 10000 ms are dropped: 5000 schedules nothing, while 30000 posts a reload 30
        // seconds later.
        if (delay < 10000L) {
            return;
        }


        // The base class is notified before the runnable is posted on the shared ticker handler.
        super.scheduleReload(delay);
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.postDelayed(reloadRunnable, delay);
    }

    // Register View Click Event
    @Override
    public void prepareAd(@Nullable View pView,
                          @Nullable List<View> otherClickableViews) {
        AmberLogger.debug(logPrefix + "prepare");
        if (null != adViewHelper) {
            adViewHelper.registerAdView(pView, otherClickableViews, this);


            // Every prepare with refresh enabled queues a reload after refreshDelay.
            if (refreshEnabled) {
                scheduleReload(this.refreshDelay);
            }
        }
    }

    @Override
    public void prepareAdView(@Nullable final View adView) {
        // No extra clickable views are registered.
        prepareAd(adView, null);
    }

    // Create View
    @Override
    @Nullable
    public View createAdView(@Nullable final ViewGroup parent) {
        AmberLogger.debug(logPrefix + "createAdView");

        View adView;
        if (null == this.adViewHelper) {
            adView = null;
        } else {
            adView = adViewHelper.createAdView(getContext(), parent);
        }

        // The gate receives the created view, which is null when there is no renderer, and may
        // hide it.
        adStateHelper.hideViewWhenNotAllowed(adView);
        return adView;
    }

    // Render Ad View
    @Override
    @Nullable
    public ViewHolder renderAdView(@Nullable final View adView) {
        AmberLogger.debug(logPrefix + "renderAdView");


        // The view is stored before the renderer check, so a later refresh in handleNativeAd
        // re-renders into it.
        adView2 = adView;

        if (adViewHelper == null) {
            return null;
        }
        return adViewHelper.renderAdView(adView, this);
    }
}
