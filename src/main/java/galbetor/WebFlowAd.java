/*
 * Ad loader that shows a flow ad as a web page. The constructor builds the AdWebView, loadAd loads
 * the ad's web URL into it and reports it loaded, and onDestroyAd destroys the view before
 * releasing the ad. Link taps inside the page open through AdUtils with the ad's referrer campaign
 * and are reported as clicks.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.lanbelor.ads.data.FlowAdData;

public final class WebFlowAd extends AdLoaderBase {
   private AdWebView webView;

   public WebFlowAd(AdController ownerController, FlowAdData flowAdData) {
      super(ownerController, flowAdData);
      Intrinsics.checkNotNullParameter(ownerController, "ownerController");
      Intrinsics.checkNotNullParameter(flowAdData, "flowAdData");
      // The view is created here, so loadAd reports failure only after onDestroyAd has cleared it.
      this.initWebView();
   }

   @Override
   protected void onDestroyAd() {
      if (this.webView != null) {
         AdWebView view = this.webView;
         if (view != null) {
            view.destroy();
            this.webView = null;
         }
      }

      this.releaseAd();
   }

   @Override
   public void loadAd() {
      loadCallback.onAdRequest(this);
      AdWebView view = this.webView;
      if (view != null) {
         view.loadUrl(this.getAdData().getWebAdUrl());
         this.attachAdView(view);
         // Loaded is reported right after loadUrl is issued, not when the page finishes loading.
         loadCallback.onAdLoaded(this);
      } else {
         loadCallback.onAdLoadFailure(this, AdError2.create(this, "AdWebView is null."));
      }
   }

   protected void initWebView() {
      // MutableContextWrapper lets the base context be swapped without recreating the view.
      AdWebView view = new AdWebView(new MutableContextWrapper(this.getContext()), null, 0, 6, null);
      view.setWebViewClient(new WebViewClientBase() {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            AdUtils.openAdLink(WebFlowAd.this.getContext(), url, WebFlowAd.this.adData.getReferrerCampaign());
            AdEventListener2 listener = WebFlowAd.getEventHandler(WebFlowAd.this);
            listener.onAdClicked(WebFlowAd.this);
            // Returning true stops the WebView from navigating itself, so the page stays put while
            // the link opens elsewhere.
            return true;
         }
      });
      this.webView = view;
   }

   public static final AdEventListener2 getEventHandler(WebFlowAd ad) {
      return ad.eventListener;
   }
}
