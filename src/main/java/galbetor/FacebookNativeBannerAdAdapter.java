/*
 * Adapts a Facebook native banner ad to the app's ad presenter. The constructor builds a
 * FlowBannerAdBinder from the interaction listener and calls initNativeAd, which replaces any
 * previous ad with one for the placement picked by PlacementIdSelector and stores a load-config
 * builder carrying the SDK listener. loadAd and loadWithBid both go through loadAdWithBid, which
 * optionally attaches a bid, reports the start, loads and notifies adHelper. In the listener,
 * loadingFlag lets only the first of onAdLoaded and onError reach adCallback, and createView
 * builds the ad view once and caches it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lanbelor.ads.view.AdViewWrapper;

public final class FacebookNativeBannerAdAdapter extends AdPresenterBase implements ValueProvider {
   private final FlowBannerAdBinder adViewFactory;
   /**
    * Null until initNativeAd creates it; each later initNativeAd call destroys the old ad before
    * replacing it.
    */
   private NativeBannerAd nativeBannerAd;
   private NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder;
   /**
    * Null when the mask constructor is called with bit 2 set.
    */
   private final String placementId;

   @Override
   public View createView(ViewGroup parent) {
      View result = this.adView;
      // The view is built only on the first call; later calls return the cached adView.
      if (result == null) {
         FlowBannerAdBinder factory = this.adViewFactory;
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "appContext");
         View view = factory.createView(context, parent);
         // A factory view that is not already an AdViewWrapper is wrapped together with this
         // adapter, so the stored view is a wrapper.
         if (!(view instanceof AdViewWrapper)) {
            Context wrapperContext = this.getContext();
            Intrinsics.checkNotNullExpressionValue(wrapperContext, "appContext");
            view = new AdViewWrapper(wrapperContext, null, 0, view, this, 6, null);
         }

         // adView is stored before bindView runs, and the method returns that field.
         this.adView = view;
         FlowBannerAdBinder binder = this.adViewFactory;
         Intrinsics.checkNotNullExpressionValue(view, "adView");
         binder.bindView(view, this);
         result = this.adView;
      }

      return result;
   }

   @Override
   public AdEventReporter provide() {
      return this.adHelper;
   }

   @Override
   protected void onDestroyAd() {
      // Destroys the SDK ad if one exists, then notifies listeners.
      NativeAdBase ad = this.nativeBannerAd;
      if (ad != null) {
         ad.destroy();
      }

      this.notifyListeners();
   }

   public void loadAd() {
      // An empty bid makes loadAdWithBid skip withBid.
      this.loadAdWithBid("");
   }

   protected void initNativeAd() {
      AdLogger.debug(NativeBannerTag.getTag() + " initAd placementId = " + this.sdkPlacementId);
      // Destroying the old ad first keeps one SDK ad per adapter when initNativeAd is called
      // again.
      NativeAdBase previousAd = this.nativeBannerAd;
      if (previousAd != null) {
         previousAd.destroy();
         this.nativeBannerAd = null;
      }

      NativeBannerAd nativeBannerAd = new NativeBannerAd(this.getContext(), PlacementIdSelector.selectRequestPlacementId(this.sdkPlacementId, this.placementId, this.adPlacementId));
      NativeAdBase.NativeAdLoadConfigBuilder builder = nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
         @Override
         public void onAdLoaded(com.facebook.ads.Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            // loadingFlag is checked and set here and in onError, so whichever arrives first is
            // forwarded and later load or error callbacks are dropped.
            if (!FacebookNativeBannerAdAdapter.isLoaded(FacebookNativeBannerAdAdapter.this)) {
               FacebookNativeBannerAdAdapter.setLoaded(FacebookNativeBannerAdAdapter.this, true);
               FacebookNativeBannerAdAdapter.getAdCallback(FacebookNativeBannerAdAdapter.this).onAdImpression(FacebookNativeBannerAdAdapter.this);
               FacebookNativeBannerAdAdapter.getEventListener(FacebookNativeBannerAdAdapter.this).onAdFilled(FacebookNativeBannerAdAdapter.this);
            }

         }

         @Override
         public void onAdClicked(com.facebook.ads.Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            FacebookNativeBannerAdAdapter.getInteractionListener(FacebookNativeBannerAdAdapter.this).onAdFailed(FacebookNativeBannerAdAdapter.this);
            FacebookNativeBannerAdAdapter.getEventListener(FacebookNativeBannerAdAdapter.this).onAdClicked(FacebookNativeBannerAdAdapter.this);
         }

         @Override
         public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
         }

         @Override
         public void onError(com.facebook.ads.Ad ad, AdError adError) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            Intrinsics.checkNotNullParameter(adError, "adError");
            if (!FacebookNativeBannerAdAdapter.isLoaded(FacebookNativeBannerAdAdapter.this)) {
                FacebookNativeBannerAdAdapter.setLoaded(FacebookNativeBannerAdAdapter.this, true);
                // The SDK error code and message are turned into an AdError2 for the callback.
                FacebookNativeBannerAdAdapter.getAdCallback(FacebookNativeBannerAdAdapter.this).onAdFailed(FacebookNativeBannerAdAdapter.this, AdError2.fromCode(FacebookNativeBannerAdAdapter.this, adError.getErrorCode(), adError.getErrorMessage()));
            }

         }

         @Override
         public void onLoggingImpression(com.facebook.ads.Ad ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            FacebookNativeBannerAdAdapter.getEventListener(FacebookNativeBannerAdAdapter.this).onAdImpression(FacebookNativeBannerAdAdapter.this);
            AdEvents.getInstance().logImpression(FacebookNativeBannerAdAdapter.this);
            BiddingAnalysis.INSTANCE.onBidOneShown(FacebookNativeBannerAdAdapter.this);
         }
      });
      // The string is only the label used if the builder were null.
      Intrinsics.checkNotNullExpressionValue(builder, "override fun initAd() {\n\u2026)\n                }\n    }");
      this.loadConfigBuilder = builder;
      this.nativeBannerAd = nativeBannerAd;
   }

   public final NativeBannerAd getNativeBannerAd() {
      return this.nativeBannerAd;
   }

   public final void loadAdWithBid(String bid) {
      AdLogger.debug(NativeBannerTag.getTag() + " loadAd");
      NativeAdBase.NativeAdLoadConfigBuilder builder;
      // TextUtils.isEmpty treats null and an empty bid alike, so neither attaches a bid.
      if (!TextUtils.isEmpty(bid)) {
         builder = this.loadConfigBuilder;
         if (builder == null) {
            // If no builder was stored, the Kotlin intrinsic throws an
            // UninitializedPropertyAccessException naming mAdLoadConfigBuilder.
            Intrinsics.throwUninitializedPropertyAccessException("mAdLoadConfigBuilder");
            builder = null;
         }

         builder.withBid(bid);
      }

      // Load start and bid win are reported even when no ad exists. Only the load itself is skipped then.
      this.adCallback.reportLoadStart(this);
      BiddingAnalysis.INSTANCE.onBidWin(this);
      if (this.nativeBannerAd != null) {
         builder = this.loadConfigBuilder;
         if (builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdLoadConfigBuilder");
            builder = null;
         }

         this.nativeBannerAd.loadAd(builder.build());
      }

      // adHelper hears of the request after the load step, whether or not an ad existed.
      this.adHelper.onAdRequested(this);
   }

   public final void loadWithBid(String bid) {
      // Unlike loadAd, this entry rejects a null bid before delegating.
      Intrinsics.checkNotNullParameter(bid, "bid");
      this.loadAdWithBid(bid);
   }

   public FacebookNativeBannerAdAdapter(AdController ownerController, String placementId) {
      super(ownerController);
      Intrinsics.checkNotNullParameter(ownerController, "ownerController");


      this.placementId = placementId;

      // The binder is created from the listener the superclass constructor left in
      // interactionListener, before initNativeAd builds the first ad.
      InteractionListenerHolder listener = this.interactionListener;
      Intrinsics.checkNotNullExpressionValue(listener, "mInteractionListener");
      this.adViewFactory = new FlowBannerAdBinder(listener);
      this.initNativeAd();
   }

   public FacebookNativeBannerAdAdapter(AdController ownerController, String placementId, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask replaces placementId with null; e.g. mask 2 gives null, mask 0 keeps the
      // argument.
      this(ownerController, (mask & 2) != 0 ? null : placementId);
   }

   /**
    * Static accessors let the anonymous SDK listener read and set the loading flag and reach the
    * adapter's callbacks.
    */
   public static final boolean isLoaded(FacebookNativeBannerAdAdapter $this) {
      return $this.loadingFlag;
   }

   public static final AdEventReporter getEventListener(FacebookNativeBannerAdAdapter $this) {
      return $this.adHelper;
   }

   public static final InteractionListenerHolder getInteractionListener(FacebookNativeBannerAdAdapter $this) {
      return $this.interactionListener;
   }

   public static final AdLoadCallback4 getAdCallback(FacebookNativeBannerAdAdapter $this) {
      return $this.adCallback;
   }

   public static final void setLoaded(FacebookNativeBannerAdAdapter $this, boolean isLoadingFlag) {
      $this.loadingFlag = isLoadingFlag;
   }
}
