/*
 * Loads InMobi ads for one ad configuration. loadAd checks the placement id and that the SDK is
 * initialized. It then hands itself to a banner or an interstitial adapter chosen by ad type.
 * Every failure is reported through AdCallbackDispatcher. Non-null listeners from setListener
 * build up in a list, reportAdEvent attaches this config's bid id to an ad's tracker, and the
 * revenue, timeout and paid-event callbacks do nothing.
 */
package galbetor;

import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;
import com.lanbelor.ads.excetion.AdException;

import java.util.ArrayList;
import java.util.List;

public final class InMobiAdLoader extends AdBaseWrapper implements RevenueListener {
    /**
     * Grows with each non-null listener passed to setListener; duplicates are kept, and no code
     * here removes entries.
     */
    private final ArrayList<BidLoadListener> loadedAds = new ArrayList();
    
    public InMobiAdLoader(PageHost adManager, AdInfo2 adConfig) throws AdException {
        super(adManager, adConfig);
    }

    @Override
    public void onRevenue(double v) {
    }

    @Override
    public void setListener(BidLoadListener listener) {
        if(listener != null) {
            this.loadedAds.add(listener);
        }
    }

    @Override
    public void onTimeout(double v) {
    }

    @Override
    public void onPaidEvent(String platformName, double revenue, String currency, double precision) {
    }


    public final List<BidLoadListener> getLoadedAds() {
        return CollectionsKt.unmodifiableList(this.loadedAds);
    }

    public final void reportAdEvent(AdRequestInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdEventTracker3 tracker = null;
        // Only ads that implement ValueProvider can supply a tracker; all other ads are ignored
        // without any error.
        if(ad instanceof ValueProvider) {
            tracker = ((ValueProvider)ad).provide();
        }

        if(tracker != null) {
            // Only the bid id is recorded; the other two arguments are passed as null.
            tracker.putBidInfo(adConfig.bidId, null, null);
        }
    }

    @Override
    public void loadAd() {
        // TextUtils.isEmpty treats a null id and an empty id alike, so both fail before the SDK is
        // touched.
        if (TextUtils.isEmpty(sdkPlacementId)) {
            AdLogger.warn(AdTypeNames.getTypeName(adTypeId) + ' ' + AdPlatformNames.getPlatformName(adPlatformId) + " placementId is null.");
            AdCallbackDispatcher.dispatchFailure(this, AdError2.create(this, "placementId is null"));
            return;
        }

        if (!InMobiSdk.isSDKInitialized()) {
            AdLogger.error(AdPlatformNames.getPlatformName(adPlatformId) + " SDK is not initialized");
            AdCallbackDispatcher.dispatchFailure(this, AdError2.create(this, "SDK not initialized"));
            return;
        }

        // Type 2 loads a banner and type 3 an interstitial. Any other id fails with its value in
        // the message; for example, 5 gives "Don't support AdTypeId:5.".
        switch (adConfig.adTypeId) {
            case 2:
                InMobiBannerAdapter bannerAdapter = new InMobiBannerAdapter(this);
                bannerAdapter.loadAd();
                return;
            case 3:
                InMobiInterstitialAd2 interstitialAd = new InMobiInterstitialAd2(this);
                interstitialAd.loadAd();
                return;
            default:
                AdCallbackDispatcher.dispatchFailure(this, AdError2.create(this, ("Don't support AdTypeId:" + this.adConfig.adTypeId) + '.'));
                return;
        }
    }
}
