/*
 * Wraps a Google Mobile Ads native ad in the SDK's native ad base class. The constructor builds a
 * renderer and an AdLoader once, and loadAd issues requests on that loader. The loader's callbacks
 * feed onAdLoaded, which copies the headline, body, image, icon and call to action into base
 * fields, wraps the first ad as the source and reports success through the hasCallback guard. When
 * refreshing is enabled, prepare schedules a delayed reload on a shared ticker handler. A later
 * load then destroys the old source, wraps the new one and re-renders into the view last passed to
 * renderAdView. destroyAd cancels any pending reload and destroys the current source.
 */
package com.dorroto.sdk.amberadsdk.admob.native_;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.ticker.TimeTickerManager;
import com.dorroto.sdk.amberadsdk.AmberAdSdk;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAdImpl;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;
import com.dorroto.sdk.amberadsdk.utils.privacy.AdPrivacyChecker;
import com.dorroto.sdk.amberadsdk.value.EcpmUtil;
import com.dorroto.sdk.amberadsdk.value.v3.UAC3EventManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.List;

public class AdMobNativeAd extends AmberNativeAdImpl {


    @Nullable
    private NativeAdSourceCompat mNativeAdSource;
    @Nullable
    private AdLoader mAdLoader;
    @Nullable
    private AdMobAdvancedRender admobAdvancedRender;
    private final String TAG = "Admob advanced：";
    /**
     * startRefresh posts this on the shared ticker handler, and each run issues another request on
     * the same loader, so refreshes reuse every listener set up in initAd.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };


    public AdMobNativeAd(@NonNull Context context, @NonNull IAdController adControllerProvider) {
        super(context, adControllerProvider);

        // The renderer starts with the view binder from the base config; setViewBinder can replace
        // it later.
        admobAdvancedRender = new AdMobAdvancedRender(mNativeAdConfig.viewBinder,
                adControllerProvider);

        // Building the loader here means mAdLoader exists before any loadAd call; without it
        // loadAd reports "Failed to build AdLoader." instead of requesting.
        initAd();
    }

    @Override
    public void initAd() {
        AmberAdLog.v(TAG + "initAd");
        AmberAdLog.i(TAG + "placementId = " + mSdkPlacementId);
        AdLoader.Builder builder = new AdLoader.Builder(getAppContext(),
                mSdkPlacementId);
        // onAdLoaded runs before the paid-event listener is attached, so load handling never waits
        // on revenue wiring.
        builder.forNativeAd(nativeAd -> {
            onAdLoaded(nativeAd);
            if (nativeAd != null) {
                nativeAd.setOnPaidEventListener(adEvent -> {
                    AmberAdLog.d("onPaidEvent:" + adEvent.toString());
                    AmberAdValue amberAdValue = new AmberAdValue();
                    // The ad source id and name fall back to an empty string when the ad carries
                    // no response info.
                    amberAdValue.adSourcePrecision = nativeAd.getResponseInfo() == null ? "" : nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceId();
                    amberAdValue.adSourceName = nativeAd.getResponseInfo() == null ? "" : nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
                    amberAdValue.adValue = adEvent;
                    amberAdValue.adUnitId = mSdkPlacementId;
                    mAdValueListener.onPaidEvent(AdMobNativeAd.this, amberAdValue);
                });
            }
        });
        mAdLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // startRefresh returns early while onRefresh is true, so every load outcome clears
                // it to let the next refresh be scheduled.
                onRefresh = false;
                // hasCallback lets the load listener hear only one result, so a failure after an
                // earlier success is not reported as a load failure.
                if (!hasCallback) {
                    hasCallback = true;
                    mLoadListener.onAdLoadFailure(
                            AdMobNativeAd.this,
                            AdError.create(AdMobNativeAd.this, error.getCode(), error.getMessage()));
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {
                // A single impression goes to three consumers: the tracking listener, ad value
                // reporting and the UAC3 impression record.
                mAdTrackListener.onAdImpression(AdMobNativeAd.this);
                EcpmUtil.trySendUserAdValue(AdMobNativeAd.this);
                UAC3EventManager.getInstance().tryAddAdImpressionInfo(AdMobNativeAd.this);
            }

            @Override
            public void onAdOpened() {
                // Opening the ad counts as a click for the interaction listener, while onAdClicked
                // below reports to the tracking listener only.
                mInteractionListener.onAdClick(AdMobNativeAd.this);
            }

            @Override
            public void onAdClicked() {
                mAdTrackListener.onAdClick(AdMobNativeAd.this);
            }

        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setAdChoicesPlacement(AmberAdSdk.getInstance().getAdChoicesPlacement())
                .setRequestMultipleImages(false).build())
                .build();
    }

    /**
     * Only the first image is used. A missing image list, image, icon or URI leaves that field as
     * it was.
     */
    private void transformSource(NativeAd nativeAd) {
        setTitle(nativeAd.getHeadline());
        setDescription(nativeAd.getBody());
        if (nativeAd.getImages() != null) {
            if (nativeAd.getImages().size() > 0) {
                if (nativeAd.getImages().get(0) != null && nativeAd.getImages().get(0).getUri() != null) {
                    setMainImageUrl(nativeAd.getImages().get(0).getUri().toString());
                }
            }
        }
        if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
            setIconImageUrl(nativeAd.getIcon().getUri().toString());
        }
        setCallToAction(nativeAd.getCallToAction());
    }

    private void onAdLoaded(NativeAd nativeAd) {
        // Fields are copied for the first ad or during a refresh; any other later ad leaves the
        // displayed text unchanged.
        if (mNativeAdSource == null || startRefresh) {
            transformSource(nativeAd);
        }
        onRefresh = false;
        if (nativeAd != null) {
            // The first ad becomes the source and triggers success to both listeners, guarded by
            // hasCallback.
            if (mNativeAdSource == null) {
                mNativeAdSource = NativeAdSourceCompat.Companion.createBySource(nativeAd);
                if (!hasCallback) {
                    hasCallback = true;
                    mLoadListener.onAdLoadSuccess(AdMobNativeAd.this);
                    mAdTrackListener.onAdLoadSuccess(AdMobNativeAd.this);
                }
            } else if (startRefresh) {
                mNativeAdSource.destroy();
                mNativeAdSource = NativeAdSourceCompat.Companion.createBySource(nativeAd);
                AmberAdLog.i(TAG + "onRefresh");
                renderAdView(adView);
                prepare(adView);
            }
        }
    }

    @Override
    public void startRefresh(long refreshInterval) {
        // Intervals under 10000 ms are ignored: 5000 does nothing, while 30000 posts a reload 30
        // seconds later.
        if (onRefresh || refreshInterval < 10000) {
            return;
        }
        super.startRefresh(refreshInterval);
        // The reload goes through the shared ticker handler, and destroyAd removes it from that
        // handler.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.postDelayed(mRefreshRunnable, refreshInterval);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void loadAd() {
        AmberAdLog.v(TAG + "loadAd");
        if (mAdLoader != null) {
            // Start loading ads here...
            AdRequest adRequest;
            // The check runs on every request, so a consent change takes effect on the next load
            // or refresh.
            if (!AdPrivacyChecker.isAgreeAuthorizeDataCollection(getAppContext())) {
                //  未同意数据收集授权时，设置 npa 为 1，请求非个性化广告。
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                 adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else {
                 adRequest = new AdRequest.Builder().build();
            }
            // The load listener hears of the request before it is sent, and the tracking listener
            // after loadAd returns.
            mLoadListener.onAdRequest(this);
            mAdLoader.loadAd(adRequest);
            mAdTrackListener.onAdRequest(this);
        } else {
            if (!hasCallback) {
                hasCallback = true;
                mLoadListener.onAdLoadFailure(AdMobNativeAd.this, AdError.create(AdMobNativeAd.this, "Failed to build AdLoader."));
            }
        }
    }

    /**
     * Kept so that a refresh can re-render into the same view the caller rendered last.
     */
    private View adView = null;

    @Override
    public @Nullable
    View createAdView(@Nullable ViewGroup viewGroup) {
        AmberAdLog.v(TAG + "createAdView");
        return admobAdvancedRender == null ? null : admobAdvancedRender.createAdView(getAppContext(), viewGroup);
    }

    @Override
    public @Nullable
    AmberNativeViewHolder renderAdView(@Nullable View adView) {
        AmberAdLog.v(TAG + "renderAdView");
        // The view is stored before rendering, even when the renderer is null, so a later refresh
        // targets it.
        this.adView = adView;
        return admobAdvancedRender == null ? null : admobAdvancedRender.renderAdView(adView, this);
    }

    @Override
    public void prepare(@Nullable View view) {
        prepare(view, null);
    }

    @Override
    public void prepare(@Nullable View view, @Nullable List<View> clickViewList) {
        AmberAdLog.v(TAG + "prepare");
        if (admobAdvancedRender != null) {
            admobAdvancedRender.prepare(view, clickViewList, this);
            // The startRefresh flag differs from the method of the same name. While it is set,
            // each prepare posts the next reload, so refreshes chain through onAdLoaded and
            // prepare.
            if (startRefresh) {
                startRefresh(refreshInterval);
            }
        }
    }

    @Override
    public void setViewBinder(AmberViewBinder viewBinder) {
        // A null binder is ignored and the current one stays in use.
        if (this.admobAdvancedRender != null && viewBinder != null) {
            this.admobAdvancedRender.setViewBinder(viewBinder);
        }
    }

    @Override
    public void destroyAd() {
        // The pending reload is cancelled first so that it cannot start a new request after the
        // source is destroyed.
        TimeTickerManager.AbsTimeTickerRunnable.mHandler.removeCallbacks(mRefreshRunnable);
        if (mNativeAdSource != null) {
            mNativeAdSource.destroy();
        }
        notifyAdDestroy();
    }

    @Nullable
    public NativeAdSourceCompat getNativeAdSource() {
        return mNativeAdSource;
    }
}
