/*
 * Loads a rewarded ad and shows it once an Activity is ready. Load results go to a
 * RewardedAdController created around the reward callback, and the controller's reward listener is
 * used when showing. Showing requires a prior successful load that set data; otherwise an
 * ad-not-loaded error is reported.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdLoader2 extends AdLoaderBase4 implements ActivityReadyListener {
    public RewardedAdLoader2(Context context, AdCache cache, AdRequestInfo requestInfo, AdContext adContext, RewardAdCallback callback) {
        super(context, requestInfo, cache, adContext);
        // The controller receives both the caller's callback and this loader.
        listener = new RewardedAdController(callback, this);
    }

    @Override
    public void onActivityReady(Activity activity) {
        // With no loaded ad, nothing is shown and the failure goes to callbacks as
        // GmaError.adNotLoaded for the current config.
        if (this.data != null) {
            ((RewardedAd)this.data).show(activity, ((RewardedAdController)this.listener).getRewardListener());
        } else {
            this.callbacks.handleError(GmaError.adNotLoaded(this.config));
        }

    }

    @Override
    protected void doLoad(AdRequest request, AdLoadListener2 loadListener) {
        // The config label is passed as the ad unit id, and results arrive through the
        // controller's load callback.
        RewardedAd.load(this.context, this.config.getLabel(), request, ((RewardedAdController)this.listener).getLoadCallback());
    }
}
