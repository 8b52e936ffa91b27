/*
 * Presents one banner-style ad through a Google Mobile Ads AdView held in mBillingClientState. The
 * constructor runs initAd, which builds the view, sets its size, unit id and paid-event
 * forwarding, and routes the view's callbacks to adHelper, adCallback and loadCallback. loadAd
 * builds the request with the current consent result and reports the request. Whichever of the
 * load or failure callbacks fires first sets loadingFlag, so only one outcome reaches
 * loadCallback.
 */
package galbetor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class BannerAdView extends AdPresenterBase implements ValueProvider {
   private final String logTag;
   /**
    * The AdView shown by this presenter; initAd replaces it each time it runs.
    */
   private AdView mBillingClientState;
   /**
    * Receives the consent flag in loadAd and may hide the view after it loads.
    */
   private AdGate impressionTracker;

   public BannerAdView(@NonNull AdController controller) {
      super(controller);
      this.logTag = BannerAdView.class.getSimpleName();
      // Created before initAd, because the load listener set there uses it.
      this.impressionTracker = new AdGate<>(this);
      this.initAd();
   }

   @Nullable
   @Override
   public AdEventReporter provide() {
      return this.adHelper;
   }

   @Override
   protected void onClickHandled() {
   }

   @Override
   protected void onDestroyAd() {
      // The view is destroyed only while the controller is not ready; listeners are notified
      // either way.
      if (!this.getController().isReady() && this.mBillingClientState != null) {
         this.mBillingClientState.destroy();
      }

      this.notifyListeners();
   }

   @SuppressLint({"MissingPermission"})
   public void loadAd() {
      AdLog.debug(this.logTag + " loadAd");
      boolean isPersonalized = AdConsentChecker.canLoadAd(this.getContext());
      this.impressionTracker.setPersonalized(isPersonalized);
      AdMobHelper.buildAdRequest(isPersonalized, this.getAdRequest());
      // loadCallback hears of the request before the view reports any result.
      this.loadCallback.onAdLoaded2(this);
      this.adHelper.onAdRequested(this);
   }

   protected void initAd() {
      AdLog.debug(this.logTag + " initAd");
      // Releases any earlier view before replacing it.
      if (this.mBillingClientState != null) {
         this.mBillingClientState.destroy();
         this.mBillingClientState = null;
      }

      // typeCode 1003 selects a fixed medium rectangle; any other code gets an adaptive banner
      // size for the current context.
      AdSize adSize = this.typeCode == 1003 ? AdSize.MEDIUM_RECTANGLE : AdMobHelper.createAdaptiveBannerSize(this.getContext());
      this.mBillingClientState = new AdView(this.getContext());
      this.mBillingClientState.setOnPaidEventListener(new OnPaidEventListener() {
         public void onPaidEvent(AdValue adValue) {
            AdMobHelper.sendAdValuePingback(BannerAdView.this, adValue);
         }
      });
      this.mBillingClientState.setAdSize(adSize);
      this.mBillingClientState.setAdUnitId(this.getAdUnitId());
      AdLog.info(this.logTag + " placementId = " + this.placementId);
      this.mBillingClientState.setAdListener(new AdListener() {
         public void onAdClicked() {
            BannerAdView.this.adHelper.onAdClicked(BannerAdView.this);
         }

         public void onAdClosed() {
            BannerAdView.this.adCallback.onAdClosed(BannerAdView.this);
         }

         public void onAdFailedToLoad(LoadAdError adError) {
            // loadingFlag is shared with onAdLoaded, so whichever of the two fires first wins and
            // the other is ignored.
            if (!BannerAdView.this.loadingFlag) {
               BannerAdView.this.loadingFlag = true;
               AdLoadCallback4 callback = BannerAdView.this.loadCallback;
               Emitter emitter = Emitter.create(BannerAdView.this, adError.getCode(), adError.getMessage());
               callback.onAdFailed(BannerAdView.this, emitter);
            }

         }

         public void onAdImpression() {
            BannerAdView.this.adHelper.onAdImpression(BannerAdView.this);
            AdEvents.getInstance().reportImpression(BannerAdView.this);
         }

         public void onAdLoaded() {
            if (!BannerAdView.this.loadingFlag) {
               BannerAdView.this.loadingFlag = true;
               // Binds the view before the tracker may hide it and before the callbacks report the
               // fill.
               BannerAdView.this.bindAdView(BannerAdView.this.mBillingClientState);
               BannerAdView.this.impressionTracker.hideViewWhenNotAllowed(BannerAdView.this.mBillingClientState);
               BannerAdView.this.loadCallback.onAdImpression(BannerAdView.this);
               BannerAdView.this.adHelper.onAdFilled(BannerAdView.this);
            }

         }

         public void onAdOpened() {
            BannerAdView.this.adCallback.onAdOpened(BannerAdView.this);
         }
      });
      PaidAdNotifier.forwardEventFor(this.controller, this);
   }
}
