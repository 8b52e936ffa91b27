/*
 * Loads and shows a rewarded ad. The constructor puts a RewardedAdHolder into listener, and both
 * methods cast it back. doLoad requests the ad with config's label and the holder's load callback.
 * onActivityReady shows the RewardedAd held in tag, or reports adNotLoaded through tracker while
 * tag is null.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdWrapper extends AdLoader3 implements ActivityReadyListener {
    public RewardedAdWrapper(Context context, AdRequestProvider requestProvider, AdRequestInfo config, AdContext configContext, RewardAdCallback callback) {
        super(context, config, requestProvider, configContext);
        listener = new RewardedAdHolder(callback, this);
    }

    @Override
    public void onActivityReady(Activity activity) {
        Object ad = this.tag;
        if (ad != null) {
            ((RewardedAd) ad).show(activity, ((RewardedAdHolder) listener).getRewardListener());
        } else {
            tracker.handleError(GmaError.adNotLoaded(config));
        }
    }

    @Override
    protected void doLoad(AdRequest request, AdLoadListener2 loadListener) {
        RewardedAd.load(context, config.getLabel(), request, ((RewardedAdHolder) listener).getLoadCallback());
    }
}
