/*
 * Adapts an InMobi native ad to the app's native ad view base. The constructor builds a
 * NativeAdRenderer from the ad slot's item style and the controller, then initNativeAd parses the
 * active placement id and either reports failure at once or creates the InMobiNative with a
 * listener. loadAd reports the load start and loads only when an ad object exists; requestDone
 * lets only the first of load success or failure reach adCallback, and on success the ad's texts
 * and icon URL are copied into the base class.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import java.util.List;

public final class InMobiNativeAdAdapter extends NativeAdViewBase {
   /**
    * Stays null when the parsed placement id is 0.
    */
   private InMobiNative nativeAd;
   private final NativeAdRenderer viewRenderer;
   public static final InMobiNativeAdAdapter.Companion COMPANION = new InMobiNativeAdAdapter.Companion(null);

   public InMobiNativeAdAdapter(AdController ownerAdController) {
      super(ownerAdController);
      Intrinsics.checkNotNullParameter(ownerAdController, "ownerAdController");
      Intrinsics.checkNotNullExpressionValue(this.controller, "mOwnerController");
      // The renderer is built before initNativeAd, so it exists even when the placement id fails
      // to parse.
      this.viewRenderer = new NativeAdRenderer(this.adSlot.itemStyle, this.controller);
      this.initNativeAd();
   }

   /**
    * Copies title, description, icon URL and call-to-action text from the loaded ad into the base
    * class setters.
    */
   private final void bindAdData(InMobiNative nativeAd) {
      this.setTitle(nativeAd.getAdTitle());
      this.setDescription(nativeAd.getAdDescription());
      this.setIconImageUrl(nativeAd.getAdIconUrl());
      this.setCallToAction(nativeAd.getAdCtaText());
   }

   @Override
   protected void onDestroyAd() {
      InMobiNative ad = this.nativeAd;
      if (ad != null) {
         ad.destroy();
      }

      this.notifyListeners();
   }

   public void loadAd() {
      // Load start is reported even when nativeAd is null, as happens after a failed placement
      // parse.
      this.adCallback.reportLoadStart(this);
      InMobiNative ad = this.nativeAd;
      if (ad != null) {
         ad.load();
      }

   }

   protected void initNativeAd() {
      AdLogger.debug("InMobi_Native: initAd");
      AdLogger.info("InMobi_Native: placementId = " + this.getActivePlacementId());
      String placementId = this.getActivePlacementId();
      Intrinsics.checkNotNullExpressionValue(placementId, "requestSdkPlacementId");
      long parsedPlacementId = PlacementIdParser.parse(placementId);
      // A parsed id of 0 is treated as an uninitialized SDK: the failure goes straight to
      // adCallback and no ad object is created.
      if (parsedPlacementId == 0L) {
         this.adCallback.onAdFailed(this, AdError2.create(this, "InMobi Sdk not Initialized"));
      } else {
         this.nativeAd = new InMobiNative(this.getContext(), parsedPlacementId, new NativeAdEventListener() {
            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
               Intrinsics.checkNotNullParameter(inMobiNative, "inMobiNative");
               InteractionListenerHolder listener = InMobiNativeAdAdapter.getListener(InMobiNativeAdAdapter.this);
               InMobiNativeAdAdapter adapter = InMobiNativeAdAdapter.this;
               listener.onAdFailed(adapter);
            }

            @Override
            public void onAdImpression(InMobiNative p0) {
               Intrinsics.checkNotNullParameter(p0, "p0");
               InMobiNativeAdAdapter.getListener(InMobiNativeAdAdapter.this).onAdLoaded(InMobiNativeAdAdapter.this);
            }

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo info) {
               Intrinsics.checkNotNullParameter(inMobiNative, "inMobiNative");
               Intrinsics.checkNotNullParameter(info, "info");
               // requestDone is checked and set here and in onAdLoadFailed, so only the first
               // outcome is forwarded; e.g. a failure arriving after a success is ignored.
               if (!InMobiNativeAdAdapter.isRequestDone(InMobiNativeAdAdapter.this)) {
                  InMobiNativeAdAdapter.setRequestDone(InMobiNativeAdAdapter.this, true);
                  // setNativeAd only binds the ad's display fields; the nativeAd field itself was
                  // set when the ad was created.
                  InMobiNativeAdAdapter.setNativeAd(InMobiNativeAdAdapter.this, inMobiNative);
                  InMobiNativeAdAdapter.getAdCallback(InMobiNativeAdAdapter.this).onAdImpression(InMobiNativeAdAdapter.this);
                  AdLogger.config("load success with bid: " + info.getBidInfo() + "; creativeId: " + info.getCreativeID());
               }

            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
               Intrinsics.checkNotNullParameter(inMobiNative, "inMobiNative");
               Intrinsics.checkNotNullParameter(status, "status");
               if (!InMobiNativeAdAdapter.isRequestDone(InMobiNativeAdAdapter.this)) {
                  InMobiNativeAdAdapter.setRequestDone(InMobiNativeAdAdapter.this, true);
                  AdLoadCallback4 callback = InMobiNativeAdAdapter.getAdCallback(InMobiNativeAdAdapter.this);
                  InMobiNativeAdAdapter adapter = InMobiNativeAdAdapter.this;
                  // The error text is the status code's enum name followed by a space and the
                  // status message.
                  callback.onAdFailed(adapter, AdError2.fromMessage(status.getStatusCode().name() + " " + status.getMessage()));
                  AdLogger.config("load failed with code " + status.getStatusCode().name() + "; message: " + status.getMessage());
               }

            }
         });
      }
   }

   public final InMobiNative getNativeAd() {
      return this.nativeAd;
   }

   @Override
   protected void registerViewForInteraction(View view, List<View> clickableViews) {
      // A null or empty clickable list falls back to registering the whole view; registerView
      // always takes that path by passing null.
      if (clickableViews != null && !clickableViews.isEmpty()) {
         this.viewRenderer.registerViewWithList(view, clickableViews, this);
      } else {
         this.viewRenderer.registerView(view, this);
      }

   }

   @Override
   protected void registerView(View view) {
      this.registerViewForInteraction(view, null);
   }

   @Override
   protected View createAdView(ViewGroup parent) {
      // View creation here and holder binding below are both delegated to the renderer made in the
      // constructor.
      NativeAdRenderer renderer = this.viewRenderer;
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "appContext");
      return renderer.createAdView(context, parent);
   }

   @Override
   protected ViewHolder createAdViewHolder(View view) {
      return this.viewRenderer.bindView(view, this);
   }

   /**
    * Static accessors let the anonymous SDK listener reach the adapter's fields and bind the
    * loaded ad.
    */
   public static final void setNativeAd(InMobiNativeAdAdapter $this, InMobiNative nativeAd) {
      $this.bindAdData(nativeAd);
   }

   public static final InteractionListenerHolder getListener(InMobiNativeAdAdapter $this) {
      return $this.interactionListener;
   }

   public static final AdLoadCallback4 getAdCallback(InMobiNativeAdAdapter $this) {
      return $this.adCallback;
   }

   public static final void setRequestDone(InMobiNativeAdAdapter $this, boolean requestDone) {
      $this.requestDone = requestDone;
   }

   public static final boolean isRequestDone(InMobiNativeAdAdapter $this) {
      return $this.requestDone;
   }

   /**
    * Holds no state; the marker constructor only forwards to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
