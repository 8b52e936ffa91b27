/*
 * Shows a full-screen interstitial ad from a FlowAdData passed in the launching intent, either as
 * a web page or as a native layout of images and texts. start builds the intent. onCreate reads
 * the data and the broadcast identifier, wires the close button, calls showAd and then broadcasts
 * show. A click opens the ad link and broadcasts click, and every call to finish broadcasts
 * dismiss. Each event carries the identifier given to start.
 */
package com.lanbelor.ads.interstitial.flow;

import galbetor.AdRenderer;
import galbetor.AdUtils;
import com.dorroto.sdk.amberadsdk.view.AdWebView;
import galbetor.AdWebViewClientBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.lib.config.GlobalConfig;
import com.safedk.android.utils.Logger;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;
import com.lanbelor.ads.impl.R;

public class FlowInterstitialActivity extends Activity {
  private FlowAdData adData;

  /**
   * Stays -1 when the intent carries no identifier, and is sent with every broadcast.
   */
  private long broadcastIdentifier = -1;

  private RelativeLayout adContainer;

  private ImageView closeButton;

  public static void start(Context context, FlowAdData adData,
      long broadcastIdentifier) {
    // A class stored under this config key becomes the launch target instead of this activity.
    Class clazz = (Class) GlobalConfig.getInstance()
        .getGlobalConfig("key_flow_interstitial_activity");
    if (clazz == null) {
      clazz = FlowInterstitialActivity.class;
    }
    Intent intent = new Intent(context, clazz);
    intent.putExtra("key_flow_data", (Parcelable) adData);
    intent.putExtra("flow_broadcast_identifier", broadcastIdentifier);
    // Needed because the context may not be an activity, and Android requires a new task to start
    // an activity from such a context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
  }

  private void showAd() {
    // For a web ad, every navigation the page starts is intercepted and returned as handled. The
    // WebView never follows it, and it is reported as a click instead.
    if (FlowAdData.isWebAd(adData)) {
      WebView webView = new AdWebView(
          new MutableContextWrapper(getApplicationContext()));
      webView.setWebViewClient(new AdWebViewClientBase() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
          onAdClick(url, adData.getReferrerCampaign());
          return true;
        }
      });
      adContainer.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
      webView.loadUrl(adData.getWebAdUrl());
    } else if (FlowAdData.isSourceSetAd(adData)) {
      // Inflated without a parent, then added at match-parent size. The findViewById calls below
      // find these views only because the content is now inside the activity's view tree.
      View adContentView = LayoutInflater.from(getApplicationContext())
          .inflate(R.layout._default_flow_intersitial_ad_content, null);
      adContainer.addView(adContentView, new RelativeLayout.LayoutParams(-1, -1));
      ImageView bigImageView = findViewById(R.id.mFlowInterstitialAdBigImgIv);
      ImageView iconView = findViewById(R.id.mFlowInterstitialAdIconIv);
      TextView titleView = findViewById(R.id.mFlowInterstitialAdTitleTv);
      TextView contentView = findViewById(R.id.mFlowInterstitialAdDescTv);
      TextView ctaView = findViewById(R.id.mFlowInterstitialAdCtaTv);
      ImageView bgView = findViewById(R.id.mFlowInterstitialBgIv);
      // Posted so that the width is known after layout. The height keeps a 1.91 to 1 ratio, so a
      // width of 955 pixels gives a height of 500.
      bigImageView.post(() -> {
        int bigImageWidth = bigImageView.getWidth();
        ViewGroup.LayoutParams params = bigImageView.getLayoutParams();
        params.height = (int) (((float) bigImageWidth) / 1.91F);
        bigImageView.setLayoutParams(params);
      });
      FlowMsg msg = AdUtils.selectLocalizedMsg(adData);
      // Without a localized message, the texts keep whatever the layout defines.
      if (msg != null) {
        titleView.setText(msg.getTitle());
        contentView.setText(msg.getDesc());
        ctaView.setText(msg.getCallToAction());
      }
      ctaView.setOnClickListener(v -> onAdClick(adData.getJumpLink(),
          adData.getReferrerCampaign()));

      AdRenderer adRenderer = AdRenderer.INSTANCE;
      adRenderer.show(this, bgView, adData.getBackgroundImg());
      adRenderer.show(this, iconView, adData.getIconImg());
      adRenderer.show(this, bigImageView, adData.getMainImg());
    } else {
      // Unsupported data closes at once. Because onCreate broadcasts show after showAd returns,
      // this case sends dismiss and then show.
      finish();
    }
  }

  /**
   * The activity stays open after a click.
   */
  private void onAdClick(String jumpLink, String referrer) {
    AdUtils.openLink(this, jumpLink, referrer);
    sendAdEvent("com.renrafen.action.interstitial.click");
  }

  public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
      Context context, Intent intent) {
    Logger.d(
        "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // The call is logged first, and a null intent then returns without starting anything.
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

  public void sendAdEvent(String action) {
    Intent intent = new Intent(action);
    intent.putExtra("flow_broadcast_identifier",
        broadcastIdentifier);
    // LocalBroadcastManager delivers only to receivers registered in this process.
    LocalBroadcastManager.getInstance(getApplicationContext())
        .sendBroadcast(intent);
  }

  @Override
  public void finish() {
    // Every path that closes through finish sends dismiss, including the case of missing data in
    // onCreate.
    super.finish();
    sendAdEvent("com.renrafen.action.interstitial.dismiss");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, since window features cannot be requested once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout._default_flow_intersitial_ad_layout);
    if (getIntent() != null) {
      adData = getIntent().getParcelableExtra("key_flow_data");
      broadcastIdentifier = getIntent()
          .getLongExtra("flow_broadcast_identifier", -1);
    }
    // Without ad data nothing is shown. finish still broadcasts dismiss, but show is never sent.
    if (adData == null) {
      finish();
      return;
    }
    adContainer = findViewById(R.id.adContentView);
    closeButton = findViewById(R.id.mFlowInterstitialAdCloseIv);
    closeButton.setOnClickListener(v -> finish());
    showAd();
    sendAdEvent("com.renrafen.action.interstitial.show");
  }

  @Override
  protected void onPause() {
    // Turns off the transition animation as the activity leaves the foreground.
    overridePendingTransition(0, 0);
    super.onPause();
  }
}
