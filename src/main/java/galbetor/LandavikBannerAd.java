/*
 * Wraps the ad SDK's banner AdView as an AbstractViewAd. The constructor builds the view through
 * initAd, and loadAd starts the request. The listener sends the load outcome to primaryDelegate
 * and clicks to secondaryDelegate. releaseResources destroys the view before notifying listeners.
 */
package galbetor;

import com.lanbelor.ads.avazusdk.banner.AdSize;
import com.lanbelor.ads.avazusdk.banner.AdView;
import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;

public class LandavikBannerAd extends AbstractViewAd {

    /**
     * Prefix for every debug line from this ad.
     */
    private final String logTag;
    /**
     * Null until initAd runs; the constructor calls initAd, so loadAd always finds a view.
     */
    private AdView bannerView;

    protected LandavikBannerAd(LoadableAd loadableAd) {
        super(loadableAd);
        logTag = LandavikBannerAd.class.getSimpleName();
        initAd();
    }

    @Override
    protected void releaseResources() {
        // Guards a release that happens before any view exists.
        if (bannerView != null) {
            bannerView.destroy();
        }
        notifyListeners();
    }

    public void loadAd() {
        AdLog.debug(logTag + " loadAd");
        bannerView.loadAd();
    }

    protected void initAd() {
        AdLog.debug(logTag + "initAd==>AmberAppId " + amberAppId
                + " AmberAdUnitId " + amberPlacementId + " SdkAppId " + sdkAppId
                + " SdkPlacementId " + sdkPlacementId);


        // bannerSize 1003 picks the 250-height banner; 1001 or any other value falls to the
        // 50-height one.
        AdSize adSize;
        switch (bannerSize) {
            case 1003:
                adSize = AdSize.BANNER_HEIGHT_250;
                break;
            case 1001:
            default:
                adSize = AdSize.BANNER_HEIGHT_50;
                break;
        }

        // A repeated initAd destroys the previous view first, so only one view stays live.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        bannerView = new AdView(getAppContext2(), sdkAppId, sdkPlacementId, adSize);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSuccess(Ad ad) {
                // The shown flag lets only the first of load success or failure reach
                // primaryDelegate.
                if (!shown) {
                    shown = true;
                    //创建成功
                    bindView2(bannerView);
                    // The view is bound before primaryDelegate is told about success.
                    primaryDelegate.onAdLoadSuccess(LandavikBannerAd.this);
                }
            }

            @Override
            public void onAdLoadFailure(Ad ad, AdError adError) {
                // Shares the shown flag with onAdLoadSuccess, so a failure after a success, or a
                // second failure, is dropped.
                if (!shown) {
                    shown = true;
                    primaryDelegate.onAdLoadFailure(LandavikBannerAd.this, (AdError2.create(LandavikBannerAd.this, adError.getErrorCode(), adError.getErrorMessage())));
                }
            }

            @Override
            public void onAdRequest(Ad ad) {
                // Request events are not gated by shown and are forwarded each time.
                primaryDelegate.onAdRequest(LandavikBannerAd.this);
            }

            @Override
            public void onAdShow(Ad ad) {

            }

            @Override
            public void onAdClose(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks go to secondaryDelegate on every event, with no once-only flag.
                LandavikBannerAd.this.secondaryDelegate.onClicked(LandavikBannerAd.this);
            }
        });
    }
}
