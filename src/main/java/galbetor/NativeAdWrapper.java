/*
 * Wraps the SDK's NativeAd so that it fits NativeAdViewBase. The constructor calls initAd, which
 * builds the SDK ad from a view binder based on the fixed adConfig3 style and installs its
 * listener. loadAd starts the request. The listener passes success or failure to loaderFactory and
 * clicks to adCallback. The destroyed2 flag is shared by loadAd and both result callbacks and is
 * set on the first result, so loaderFactory receives at most one of onAdImpression or onAdFailed.
 * Callers then build the view with createAdView, fill it with renderAdView and register it with
 * prepareView, which also starts visibility tracking.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.nativeads.NativeAd;
import com.lanbelor.ads.avazusdk.nativeads.NativeAdViewBinder;

import java.util.List;

/**
 * === 作用 ===
 * Landavik 原生广告封装，负责广告加载、广告视图创建/渲染、曝光跟踪与点击回调分发。
 *
 * === 业务逻辑 ===
 * - 加载成功后将原生广告数据填充到标题、描述、图片与按钮文案；
 * - 加载结果只回调一次。
 */
public class NativeAdWrapper extends NativeAdViewBase {
    /**
     * A fixed style whose ids feed the view binder, the styling in createAdView and the ViewHolder
     * built by renderAdView.
     */
    @NonNull
    private final ItemStyle adConfig3 = DefaultStyles.DEFAULT;
    @NonNull
    private NativeAd nativeAd;
    
    /**
     * initAd runs after super(adCallback) and reads getContext(), sdkAppId and sdkPlacementId from
     * the base class.
     */
    NativeAdWrapper(@NonNull AdController adCallback) {
        super(adCallback);
        this.initAd();
    }
    
    /**
     * Copies the SDK fields into the base-class setters: url becomes the description, token the
     * main image, label the icon and packageName the call-to-action text. A null model changes
     * nothing.
     */
    private void bindNativeData(AppInfo2 model3) {
        if (model3 != null) {
            setTitle(model3.getTitle());
            setDescription(model3.getUrl());
            setMainImageUrl(model3.getToken());
            setIconImageUrl(model3.getLabel());
            setCallToAction(model3.getPackageName());
        }
    }
    
    /**
     * Releases the SDK ad when one exists, then calls notifyListeners in every case.
     */
    @Override
    protected void onDestroyAd() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        this.notifyListeners();
    }
    
    public void loadAd() {
        AdLogger.debug("Landavik：loadAd");
        // With no SDK ad and no result reported yet, this reports a failure and sets destroyed2,
        // so a second call reports nothing.
        if (this.nativeAd == null && !this.destroyed2) {
            this.destroyed2 = true;
            this.loaderFactory.onAdFailed(this, AdError2.create(this, "Failed to build Native"));
        } else if (this.nativeAd != null) {
            this.nativeAd.loadAd();
        }
    }
    
    public void initAd() {
        AdLogger.debug("Landavik：initAd==>AmberAppId " + this.amberAppId + " AmberAdUnitId " + this.amberPlacementId + " SdkAppId " + this.sdkAppId + " SdkPlacementId " + this.sdkPlacementId);
        // Maps the style ids onto the binder: badgeId becomes the main image, dividerId the icon,
        // subtitleId the text, captionId the call-to-action and actionId the privacy icon.
        NativeAdViewBinder viewBinder = new NativeAdViewBinder.Builder(this.adConfig3.layoutId).setMainImageId(this.adConfig3.badgeId).setIconImageId(this.adConfig3.dividerId).setTitleId(this.adConfig3.titleId).setTextId(this.adConfig3.subtitleId).setCallToActionId(this.adConfig3.captionId).setPrivacyInformationIconImageId(this.adConfig3.actionId).build();
        this.nativeAd = new NativeAd(this.getContext(), this.sdkAppId, this.sdkPlacementId, viewBinder);
        this.nativeAd.setAdListener(new AdListener() {
            // Calls loaderFactory.onAdLoaded2 on every request event, without the destroyed2
            // guard.
            @Override
            public void onAdRequest(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad) {
                NativeAdWrapper.this.loaderFactory.onAdLoaded2(NativeAdWrapper.this);
            }
            
            @Override
            public void onAdLoadSuccess(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad) {
                if (!NativeAdWrapper.this.destroyed2) {
                    NativeAdWrapper.this.destroyed2 = true;
                    // The ad data is bound before onAdImpression, so whatever handles that call
                    // already sees the filled fields.
                    NativeAdWrapper.this.bindNativeData(NativeAdWrapper.this.nativeAd.getNativeAdData());
                    NativeAdWrapper.this.loaderFactory.onAdImpression(NativeAdWrapper.this);
                }
            }
            
            @Override
            public void onAdLoadFailure(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad, @NonNull AdError localAdError) {
                if (!NativeAdWrapper.this.destroyed2) {
                    NativeAdWrapper.this.destroyed2 = true;
                    // Passes the SDK error code and message through AdError2.create.
                    NativeAdWrapper.this.loaderFactory.onAdFailed(NativeAdWrapper.this, AdError2.create(NativeAdWrapper.this, localAdError.getErrorCode(), localAdError.getErrorMessage()));
                }
            }
            
            // Close and show events are ignored. Viewed events come from the tracker in
            // bindClickListener instead.
            @Override
            public void onAdClose(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad) {
            }
            
            @Override
            public void onAdShow(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad) {
            }
            
            @Override
            public void onAdClicked(@NonNull com.lanbelor.ads.avazusdk.base.Ad ad) {
                // Forwards every click to adCallback, with no guard.
                NativeAdWrapper.this.adCallback.onAdClicked(NativeAdWrapper.this);
            }
        });
    }
    
    /**
     * Creates a new ImpressionTracker on each call, so each prepareView call adds another tracking
     * of the container. The tracker is never paused; it is given a minimum duration of 1000 and a
     * minimum visible percent of 50, and on visibility it calls adCallback.onAdViewed. Clicks are
     * left to the SDK's registerViewForInteraction.
     */
    public void bindClickListener(@NonNull final View container, @NonNull final NativeAdWrapper ad) {
        new ImpressionTracker(container.getContext()).track(container, (new ViewCallback() {
            @Override
            public void onViewVisible() {
                NativeAdWrapper.this.adCallback.onAdViewed(NativeAdWrapper.this);
            }
            
            @Override
            public int getMinDurationMs() {
                return 1000;
            }
            
            @Override
            public void onViewClicked(View view) {
            }
            
            @Override
            public boolean isTrackingPaused() {
                return false;
            }
            
            @Override
            public int getMinVisiblePercent() {
                return 50;
            }
        }));
    }
    
    @Override
    public void prepareView(@Nullable View container, @Nullable List<View> clickViews) {
        // Does nothing unless both the SDK ad and the container exist. clickViews may be null, as
        // prepareViewSimple passes.
        if (this.nativeAd != null && container != null) {
            AdLogger.debug("Landavik：prepare");
            this.nativeAd.registerViewForInteraction(container, clickViews);
            this.bindClickListener(container, this);
        }
    }
    
    @Override
    public void prepareViewSimple(@Nullable View container) {
        this.prepareView(container, null);
    }
    
    @Override
    @Nullable
    public View createAdView(@Nullable ViewGroup container) {
        View adView = null;
        if (this.nativeAd != null) {
            AdLogger.debug("Landavik：createAdView");
            if (container != null) {
                // removeAllViewsInLayout clears earlier content before the SDK creates the new
                // view.
                container.removeAllViewsInLayout();
            }
            adView = this.nativeAd.createAdView(container);
            // The style is applied to the view the SDK returned. Without an SDK ad the method
            // returns null.
            this.adConfig3.apply(adView);
        }
        
        return adView;
    }
    
    @Override
    @Nullable
    public ViewHolder renderAdView(@Nullable View container) {
        if (this.nativeAd != null) {
            AdLogger.debug("Landavik：renderAdView");
            this.nativeAd.renderAdView(container);
        }
        
        // A ViewHolder is bound whenever the container is non-null, even if no SDK ad was rendered
        // into it.
        return container == null ? null : ViewHolder.bind(container, this.adConfig3);
    }
}
