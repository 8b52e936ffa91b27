/*
 * Loads an interstitial ad for an activity and later attaches it for display, doing nothing while
 * VipSupportKt.isVipSupported() is true. When the ad closes, an activity that implements AdHandle
 * is asked to show its own ad.
 */
package galbetor;

import android.app.Activity;

public class InterstitialAdManager {

    private InterstitialAdActivity adLoader;

    public void showAd(Activity activity) {
        if (VipSupportKt.isVipSupported()) {
            return;
        }

        // Each call replaces the loader, and destroy and tryShowAd act only on the latest one.
        adLoader = new InterstitialAdActivity();
        adLoader.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                if (activity instanceof AdHandle) {
                    ((AdHandle) activity).showAd();
                }
            }
        });

        adLoader.loadAd(activity);
    }

    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy3();
        }
    }

    public boolean tryShowAd(Activity activity) {
        // Returns true and attaches the ad only when VIP is off, a load has started, and the
        // loader reports it can show for this activity.
        if (!VipSupportKt.isVipSupported() && adLoader != null && adLoader.canShowAd(activity)) {
            adLoader.attachActivity(activity);
            return true;
        }
        return false;
    }
}
