/*
 * Pairs a RewardedAd with a RewardedAdCallback2 and owns one load callback and one show callback,
 * each an anonymous subclass with no overrides. The getters return those same instances on every
 * call, and a listener can be stored through setServerSideListener.
 */
package galbetor;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHolder2 {
   private AdLoadedListener serverSideListener;
   private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
   };
   private RewardedAdCallback showCallback = new RewardedAdCallback() {
   };
   private RewardedAd rewardedAd;
   private RewardedAdCallback2 adUnit;

   public RewardedAdHolder2(RewardedAd rewardedAd, RewardedAdCallback2 adUnit) {
      this.rewardedAd = rewardedAd;
      this.adUnit = adUnit;
   }

   public RewardedAdCallback getShowCallback() {
      return this.showCallback;
   }

   public RewardedAdLoadCallback getLoadCallback() {
      return this.loadCallback;
   }

   public void setServerSideListener(AdLoadedListener listener) {
      this.serverSideListener = listener;
   }
}
