/*
 * Declares the ad operations a backing adapter must supply: starting the SDK with an app id and
 * sign value, setting privacy consent, loading signals for one format or a list of requests,
 * showing interstitial and rewarded ads, and placing a banner into a RelativeLayout.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

public interface AdLoaderBridge {
  void loadAds(Context context,  List requests, SignalCollectionListener listener);
  void loadAd(Context context,  String format,  UnityAdFormat adFormat, SignalCollectionListener listener);
  void showInterstitial(Context context,  AdRequestInfo config,  RewardAdCallback callback);
  void showRewardedAd(Context context,  AdRequestInfo config,  RewardedListener listener);
  /**
   * The container is the layout the banner is placed into, alongside two int identifiers and an
   * impression listener.
   */
  void loadBanner(Context context,  RelativeLayout container,  AdRequestInfo config, int adUnit, int adId, ImpressionListener listener);
  void initializeSdk(Activity context,  String appId,  String sign);
  void setPrivacyConsent(Context context, boolean consent, SignalCollectionListener listener);
}
