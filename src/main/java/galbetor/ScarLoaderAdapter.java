/*
 * Loads interstitial and rewarded ads for a placement using the QueryInfo stored under that
 * placement id. The registry is shared with the SignalRetriever set as adLoader in the
 * constructor, and both load methods read from it. Each load method builds its ad object on the
 * calling thread and posts the load to the main thread through MainThreadHandler. Only when the
 * load reports success is the ad put into the inherited ads map under the placement id.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.OooO00o;

public class ScarLoaderAdapter extends AbstractAdManager {

  private TypedRegistry<QueryInfo> queryInfoHolder = new TypedRegistry<>();

  public ScarLoaderAdapter(ErrorCallback<OooO00o> callback) {
    super(callback);
    adLoader = new SignalRetriever(queryInfoHolder);
  }

  @Override
  public void loadInterstitialAd(
          final Context context, final AdRequest request, final ScarInterstitialListener interstitialAdLoadCallback) {
    final ScarInterstitialAd interstitialLoader =
            new ScarInterstitialAd(
                    context,
                    queryInfoHolder.get(request.getPlacementId()),
                    request,
                    callback,
                    interstitialAdLoadCallback);
    // Posting means this method returns before loading starts, so the caller learns the outcome
    // only through the callbacks.
    MainThreadHandler.post(
            new Runnable() {
              @Override
              public void run() {
                interstitialLoader.load(new AdLoadedListener() {
                  @Override
                  public void onAdLoaded() {
                    // Reached only on a successful load, so a failed load adds nothing to ads for
                    // this placement.
                    ads.put(request.getPlacementId(), interstitialLoader);
                  }
                });
              }
            });
  }

  @Override
  public void loadRewardedAd(
          final Context context, final AdRequest request, final ScarRewardedListener rewardedAdLoadCallback) {
    final ScarRewardedAd renderer =
            new ScarRewardedAd(
                    context,
                    queryInfoHolder.get(request.getPlacementId()),
                    request,
                    callback,
                    rewardedAdLoadCallback);
    MainThreadHandler.post(
            new Runnable() {
              @Override
              public void run() {
                renderer.load(new AdLoadedListener() {
                  @Override
                  public void onAdLoaded() {
                    // Same rule as for interstitials: only a loaded rewarded ad is stored under
                    // its placement id.
                    ads.put(request.getPlacementId(), renderer);
                  }
                });
              }
            });
  }
}
