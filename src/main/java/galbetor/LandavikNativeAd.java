/*
 * Adapts the ad SDK's NativeAd to a TemplateViewAd. The constructor builds it with a view binder
 * from the config's ViewStyle, and the listener copies the loaded data into the template fields
 * before reporting success. inflateView lets the SDK create the ad view, createViewHolder renders
 * into it, and bindClickableViews registers it for interaction. bindClickableViews also starts an
 * exposure tracker that reports one show per loaded ad. templateReady lets only the first load
 * result reach primaryDelegate.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.nativeads.NativeAd;
import com.lanbelor.ads.avazusdk.nativeads.NativeAdViewBinder;

import java.util.List;

public class LandavikNativeAd extends TemplateViewAd {
    /**
     * Built by initAd and read by every view method, each of which skips its work while it is
     * null.
     */
    private NativeAd nativeAd;
    /**
     * The ad whose exposure has been reported, shared by every tracker made for it.
     */
    private NativeAd exposedAd;
    /**
     * Field initializers run after super() but before initAd, so config is set and this is
     * ready for initAd.
     */
    private final ViewStyle viewBinderConfig = config.settings;

    /**
     * The field initializers have already read config.settings, so initAd can use viewBinderConfig
     * here.
     */
    LandavikNativeAd(LoadableAd loadableAd) {
        super(loadableAd);
        initAd();
    }

    /**
     * Null data leaves the title, description, images and call to action unchanged; otherwise each
     * setter takes one getter's value as written.
     */
    private void bindNativeData(ParamsHolder nativeAdData) {
        if (nativeAdData != null) {
            setTitle(nativeAdData.getPrimaryId());
            setDescription(nativeAdData.getOctonaryValue());
            setMainImageUrl(nativeAdData.getSenaryValue());
            setIconImageUrl(nativeAdData.getQuaternaryValue());
            setCallToAction(nativeAdData.getSecondaryValue());
        }
    }

    @Override
    protected void releaseResources() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Listeners hear of the release even when no SDK ad was built.
        notifyListeners();
    }

    public void loadAd() {
        AdLog.debug("Landavik：loadAd");
        if (nativeAd != null) {
            nativeAd.loadAd();
        } else {
            // The failure goes through templateReady too, so it cannot follow a success or an
            // earlier failure.
            if (!templateReady) {
                templateReady = true;
                primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "Failed to build Native"));
            }
        }
    }

    public void initAd() {
        AdLog.debug("Landavik：initAd==>AmberAppId " + amberAppId + " AmberAdUnitId " + amberPlacementId
                + " SdkAppId " + sdkAppId + " SdkPlacementId " + sdkPlacementId);
        // Each ViewStyle id goes to the binder slot named on its line, so the SDK fills exactly
        // those views when it renders.
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(viewBinderConfig.layoutId)
                .setMainImageId(viewBinderConfig.iconViewId)
                .setIconImageId(viewBinderConfig.containerViewId)
                .setTitleId(viewBinderConfig.titleViewId)
                .setTextId(viewBinderConfig.labelViewId)
                .setCallToActionId(viewBinderConfig.valueViewId)
                .setPrivacyInformationIconImageId(viewBinderConfig.dividerViewId)
                .build();

        nativeAd = new NativeAd(getAppContext2(), sdkAppId, sdkPlacementId, binder);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSuccess(Ad ad) {
                // templateReady lets only the first success or failure, from here or from loadAd,
                // reach primaryDelegate.
                if (!templateReady) {
                    templateReady = true;
                    // Data is bound before success is reported, so the delegate already sees the
                    // title and images.
                    bindNativeData(nativeAd.getNativeAdData());
                    primaryDelegate.onAdLoadSuccess(LandavikNativeAd.this);

                }
            }

            @Override
            public void onAdLoadFailure(Ad ad, AdError adError) {
                if (!templateReady) {
                    templateReady = true;
                    // The SDK's error code and message are wrapped in an AdError2 with this ad as
                    // the source.
                    primaryDelegate.onAdLoadFailure(LandavikNativeAd.this,AdError2.create(LandavikNativeAd.this,adError.getErrorCode(),adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdRequest(Ad ad) {
                // Request events are forwarded every time, outside the templateReady gate.
                primaryDelegate.onAdRequest(LandavikNativeAd.this);
            }

            @Override
            public void onAdShow(Ad ad) {

            }

            @Override
            public void onAdClose(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks reach secondaryDelegate on every event; shows come from the exposure
                // tracker instead.
                LandavikNativeAd.this.secondaryDelegate.onClicked(LandavikNativeAd.this);

            }
        });
    }

    @Override
    public AdViewHolder createViewHolder(View adView) {
        if (nativeAd != null) {
            AdLog.debug("Landavik：renderAdView");
            // The SDK fills the view before the holder binds it, so the holder sees rendered
            // content.
            nativeAd.renderAdView(adView);
        }
        if (adView == null) {
            return null;
        }
        // Holds the ad view with the same ViewStyle used to build the binder.
        return AdViewHolder.bind(adView, viewBinderConfig);
    }

    @Override
    public void bindSingleView(View targetView) {
        // A null customViews list leaves the choice of clickable views to the SDK.
        bindClickableViews(targetView, null);
    }

    @Override
    public View inflateView(ViewGroup parentContainer) {
        if (nativeAd != null) {
            AdLog.debug("Landavik：createAdView");
            if (parentContainer != null) {
                // removeAllViewsInLayout empties the container without requesting a layout pass,
                // before the SDK adds the new view.
                parentContainer.removeAllViewsInLayout();
            }
            View adView = nativeAd.createAdView(parentContainer);
            // The style is applied after the SDK creates the view, so its settings override the
            // SDK's.
            viewBinderConfig.applyStyle(adView);
            return adView;
        } else {
            return null;
        }
    }

    @Override
    public void bindClickableViews(View containerView, List customViews) {
        // Both the SDK ad and the container must exist; otherwise nothing is registered and no
        // tracker starts.
        if (null != nativeAd && null != containerView) {
            AdLog.debug("Landavik：prepare");
            nativeAd.registerViewForInteraction(containerView, customViews);
            setupClickHandling(containerView, this);
        }
    }

    public void setupClickHandling(View adView, LandavikNativeAd nativeAd) {
        // A new tracker is made on every bind, so binding twice gives two trackers watching the
        // same ad.
        ExposureTracker exposureTracker = new ExposureTracker(adView.getContext());
        // Captures the ad current at bind time, so a tracker stays tied to that ad even if the
        // field later changes.
        final NativeAd loaded = this.nativeAd;
        exposureTracker.track(adView, new ExposureCallback() {
            @Override
            public int getExposurePercent() {
                // The tracker is given 50 as the exposure percent and 1000 as the exposure
                // duration.
                return 50;
            }


            @Override
            public int getExposureDuration() {
                return 1000;
            }

            @Override
            public void onExposed(View view) {
            }

            @Override
            public void markExposed() {
                // Returns early once this ad has been marked, so however many trackers fire,
                // onShown runs once per NativeAd. With a null ad, onShown runs on every call.
                if (loaded != null && exposedAd == loaded) {
                    return;
                }
                // exposedAd is set before onShown runs, so a call made during that callback
                // already sees the ad as exposed.
                exposedAd = loaded;
                LandavikNativeAd.this.secondaryDelegate.onShown(LandavikNativeAd.this);
            }

            @Override
            public boolean isExposed() {
                // True once markExposed has run for this ad, so binding its view again does not
                // report it again.
                return loaded != null && exposedAd == loaded;
            }
        });

    }
}
