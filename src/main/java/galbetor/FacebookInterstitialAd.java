/*
 * Wraps a Facebook interstitial as an ActivityAdBase. The constructor builds the SDK ad and one
 * reusable load config. That config's listener forwards SDK events to primaryDelegate (load
 * outcome), secondaryDelegate (shown, clicked, closed) and the event tracker. loadAd or
 * loadAdWithBidToken starts a load, and doShow shows the ad once isReady reports it loaded. initAd
 * runs in the constructor because isReady, doShow and loading all use interstitialAd.
 */
package galbetor;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd extends ActivityAdBase implements ViewModelProvider2 {

    private InterstitialAd interstitialAd;
    private InterstitialAd.InterstitialAdLoadConfigBuilder loadConfigBuilder;
    private String placementId;

    public FacebookInterstitialAd(LoadableAd controller) {
        this(controller,null);
    }

    /**
     * biddingPlacementId is stored before initAd runs; it is null when the one-argument
     * constructor is used.
     */
    public FacebookInterstitialAd(LoadableAd controller, String biddingPlacementId) {
        super(controller);
        placementId = biddingPlacementId;
        initAd();
    }

    @Override
    public AdEventTracker3 getViewModel() {
        return tracker;
    }

    /**
     * Whether or not the interstitial ad is loaded.
     *
     */
    @Override
    public boolean isReady(){
        return interstitialAd.isAdLoaded();
    }

    @Override
    protected void releaseResources() {
        // An ad that is still ready to show is not destroyed here.
        if(!isReady() && interstitialAd != null){
            interstitialAd.destroy();
        }

        notifyListeners();
    }

    @Override
    public void doShow(Activity activity) {
        interstitialAd.show();
    }

    public void loadAd(){
        loadAdInternal("");
    }

    public void loadAdWithBidToken(String bidToken) {
        loadAdInternal(bidToken);
    }

    private void loadAdInternal(String bidToken){
        AdLog.debug("FacebookInterstitialAd：loadAd");
        // The builder is reused across loads, so an empty token sets the bid to null explicitly
        // rather than keeping a bid from an earlier load.
        if(!TextUtils.isEmpty(bidToken)){
            loadConfigBuilder.withBid(bidToken);
        } else {
            loadConfigBuilder.withBid(null);
        }
        // The delegate and the bidding analysis learn of the request before the SDK load starts;
        // the tracker learns of it afterwards.
        this.primaryDelegate.onAdRequest(this);
        BiddingAnalysis.INSTANCE.onBidWon(this);
        interstitialAd.loadAd(loadConfigBuilder.build());
        tracker.onAdRequested(this);
    }

    protected void initAd(){
        AdLog.debug("FacebookInterstitialAd：initAd");
        String realPlacementId = getEffectiveSdkPlacementId();
        // The SDK ad uses the placement id from getEffectiveSdkPlacementId, while the log line
        // prints the sdkPlacementId field.
        interstitialAd = new InterstitialAd(getAppContext2(),realPlacementId);
        AdLog.info("FacebookInterstitialAd：placementId = " + sdkPlacementId);

        loadConfigBuilder = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A dismissal is reported to the delegate as the ad closing.
                secondaryDelegate.onClosed(FacebookInterstitialAd.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The loaded flag lets only the first of onError and onAdLoaded reach
                // primaryDelegate. Later calls are ignored.
                if(!loaded){
                    loaded = true;
                    primaryDelegate.onAdLoadFailure(FacebookInterstitialAd.this,AdError2.create(FacebookInterstitialAd.this,adError.getErrorCode(),adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (!loaded) {
                    loaded = true;
                    primaryDelegate.onAdLoadSuccess(FacebookInterstitialAd.this);
                    tracker.onAdFilled(FacebookInterstitialAd.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                secondaryDelegate.onClicked(FacebookInterstitialAd.this);
                tracker.onAdClick(FacebookInterstitialAd.this);
            }

            // One impression is passed on to the delegate, the tracker, the impression counter,
            // the bidding analysis and the revenue reporter.
            @Override
            public void onLoggingImpression(Ad ad) {
                secondaryDelegate.onShown(FacebookInterstitialAd.this);
                tracker.onAdImpression(FacebookInterstitialAd.this);
                AdEventManager.getInstance().addAdImpression(FacebookInterstitialAd.this);
                BiddingAnalysis.INSTANCE.onBidShown(FacebookInterstitialAd.this);
                AdRevenueReporter.INSTANCE.reportAdRevenue(FacebookInterstitialAd.this);
            }
        });
    }
}
