/*
 * Loads a native ad with the SDK's AdLoader and drives its rendering and optional periodic
 * refresh. The constructor calls initAd, which builds the loader, and loadAd sends a request. The
 * first loaded ad is wrapped, reported as filled and shown through AdmobAdvancedRender via
 * inflateView, createViewHolder and bindSingleView. When timeout refresh is on, preparing the
 * views schedules refreshRunnable; its reload replaces the held ad and re-renders into the saved
 * view, which schedules the next refresh. templateReady makes the first outcome, success or
 * failure, the only one reported to the primary delegate.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.lanbelor.ads.AmberAdSdk;

import java.util.List;

public class AdmobNativeAd extends TemplateViewAd implements ViewModelProvider2 {
    private AdmobAdvancedRender renderer;
    private AdLoader adLoader;
    /**
     * Last view handed to createViewHolder; a refresh renders the new ad into it.
     */
    private View adView = null;
    private NativeAdHolder nativeAd;
    /**
     * Built in a field initializer from the superclass tracker, so it exists before any impression
     * or paid event.
     */
    private AdImpressionTracker impressionTracker = new AdImpressionTracker(this.tracker);
    private final String tag = "Admob advanced：";
    /**
     * Posted on the shared ticker handler by setTimeout and removed in releaseResources.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            AdmobNativeAd.this.loadAd();
        }
    };

    @Override
    public AdEventTracker3 getViewModel() {
        return this.tracker;
    }

    public AdmobNativeAd(LoadableAd loadableAd) {
        super(loadableAd);
        this.renderer = new AdmobAdvancedRender(this.viewConfig, loadableAd);
        initAd();
    }

    private void bindNativeAdData(NativeAd ad) {
        setTitle(ad.getHeadline());
        setDescription(ad.getBody());
        if (ad.getImages() != null && ad.getImages().size() > 0 && ad.getImages().get(0) != null
                && ((NativeAd.Image) ad.getImages().get(0)).getUri() != null) {
            setMainImageUrl(((NativeAd.Image) ad.getImages().get(0)).getUri().toString());
        }
        if (ad.getIcon() != null && ad.getIcon().getUri() != null) {
            setIconImageUrl(ad.getIcon().getUri().toString());
        }
        setCallToAction(ad.getCallToAction());
    }

    @Override
    protected void releaseResources() {
        // The pending refresh is cancelled first so it cannot reload after release.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.removeCallbacks(refreshRunnable);
        // The held ad is released only while the host is not loaded; listeners are notified either
        // way.
        if (!getAdHost().isLoaded()) {
            NativeAdHolder nativeAdHolder = this.nativeAd;
            if (nativeAdHolder != null) {
                nativeAdHolder.release();
            }
        }
        notifyListeners();
    }

    /**
     * Without an AdLoader, the failure is reported at most
     * once, guarded by templateReady.
     */
    public void loadAd() {
        AdLog.debug("Admob advanced：loadAd");
        if (this.adLoader != null) {
            AdRequest buildAdRequest = AdMobUtils.buildAdRequest(getSourceConfig());
            this.primaryDelegate.onAdRequest(this);
            // The delegate is told of the request before it is sent and the tracker after.
            this.adLoader.loadAd(buildAdRequest);
            this.tracker.onAdRequested(this);
        } else if (!this.templateReady) {
            this.templateReady = true;
            this.primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "Failed to build AdLoader."));
        }
    }

    NativeAdHolder getNativeAdData() {
        return this.nativeAd;
    }

    private void onNativeAdLoaded(NativeAd ad) {
        // Text, image and icon fields are copied only for the first ad or during a refresh;
        // without refresh, a later ad leaves them as they were.
        if (this.nativeAd == null || this.timeoutEnabled) {
            bindNativeAdData(ad);
        }
        // Clearing customTimeout lets setTimeout schedule again after this load.
        this.customTimeout = false;
        if (ad != null) {
            if (this.nativeAd == null) {
                this.nativeAd = NativeAdHolder.Factory.wrap(ad);
                // If a failure was already reported, the ad is still stored but no success is
                // sent.
                if (!this.templateReady) {
                    this.templateReady = true;
                    this.primaryDelegate.onAdLoadSuccess(this);
                    this.tracker.onAdFilled(this);
                    return;
                }
                return;
            }
            // A new ad while refreshing replaces the one on screen.
            if (this.timeoutEnabled) {
                // The old ad is released before it is replaced. The saved view is then re-rendered
                // and rebound, which, through bindClickableViews, restarts visibility tracking and
                // schedules the next refresh.
                this.nativeAd.release();
                this.nativeAd = NativeAdHolder.Factory.wrap(ad);
                AdLog.info("Admob advanced：onRefresh");
                createViewHolder(this.adView);
                bindSingleView(this.adView);
            }
        }
    }

    public void initAd() {
        AdLog.debug("Admob advanced：initAd");
        AdLog.info("Admob advanced：placementId = " + this.sdkPlacementId);
        AdLoader.Builder builder = new AdLoader.Builder(getAppContext2(), getAdUnitId());
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                AdmobNativeAd.this.onNativeAdLoaded(nativeAd);
                if (nativeAd != null) {
                    // Each loaded ad gets its own paid listener, attached after the ad is handled,
                    // which feeds both the impression tracker and AdMobUtils.
                    nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            AdmobNativeAd.this.impressionTracker.onAdValuePaid(adValue, AdmobNativeAd.this);
                            AdMobUtils.reportAdValue(AdmobNativeAd.this, adValue);
                        }
                    });
                }
            }
        });
        this.adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                AdmobNativeAd.this.tracker.onAdClick(AdmobNativeAd.this);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdmobNativeAd.this.customTimeout = false;
                // A failure after the first outcome, such as a failed refresh, is not reported,
                // and the ad already held stays in place.
                if (!AdmobNativeAd.this.templateReady) {
                    AdmobNativeAd.this.templateReady = true;
                    AdLoadListener3 adListener = AdmobNativeAd.this.primaryDelegate;
                    AdmobNativeAd admobNativeAd = AdmobNativeAd.this;
                    adListener.onAdLoadFailure(admobNativeAd, AdError2.create(admobNativeAd, loadAdError.getCode(), loadAdError.getMessage()));
                }
            }

            @Override
            public void onAdImpression() {
                AdmobNativeAd.this.tracker.onAdImpression(AdmobNativeAd.this);
                AdmobNativeAd.this.impressionTracker.onAdImpression(AdmobNativeAd.this);
            }

            @Override
            public void onAdOpened() {
                // An opened ad is reported to the secondary delegate as a click, in addition to
                // the tracker's click event in onAdClicked.
                AdmobNativeAd.this.secondaryDelegate.onClicked(AdmobNativeAd.this);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(AmberAdSdk.getInstance().getAdChoicesPlacement()).setRequestMultipleImages(false).build()).build();
        ErrorRouter.dispatchEvent(this.ownerController, this);
    }

    @Override
    public void setTimeout(long delayMillis) {
        // Delays under 10000 ms are ignored, as is any call while customTimeout is set: 30000
        // schedules a reload 30 s later, while 5000 does nothing.
        if (!this.customTimeout && delayMillis >= 10000) {
            super.setTimeout(delayMillis);
            TimeTickerManager.AbsTimeTickerRunnable.mHandler.postDelayed(refreshRunnable, delayMillis);
        }
    }

    @Override
    public AdViewHolder createViewHolder(View view) {
        AdLog.debug("Admob advanced：renderAdView");
        // The view is saved even when there is no renderer, so a refresh can still use it.
        this.adView = view;
        AdmobAdvancedRender admobAdvancedRender = this.renderer;
        if (admobAdvancedRender == null) {
            return null;
        }
        return admobAdvancedRender.renderAdView(view, this);
    }

    @Override
    public void bindSingleView(View view) {
        bindClickableViews(view, null);
    }

    @Override
    public View inflateView(ViewGroup viewGroup) {
        AdLog.debug("Admob advanced：createAdView");
        AdmobAdvancedRender admobAdvancedRender = this.renderer;
        if (admobAdvancedRender == null) {
            return null;
        }
        return admobAdvancedRender.createAdView(getAppContext2(), viewGroup);
    }

    @Override
    public void bindClickableViews(View view, List list) {
        AdLog.debug("Admob advanced：prepare");
        AdmobAdvancedRender admobAdvancedRender = this.renderer;
        if (admobAdvancedRender != null) {
            admobAdvancedRender.prepare(view, list, this);
            // Each prepare with refresh on schedules another reload using the stored interval.
            if (this.timeoutEnabled) {
                setTimeout(this.timeoutMillis);
            }
        }
    }
}
