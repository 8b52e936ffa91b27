/*
 * Defines the operations an ad SDK implementation must offer. These are collecting signals, either
 * plainly or for given ad units and utm values, opening a privacy page, and loading and showing
 * rewarded ads, each reporting back through a callback or listener.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

public interface AdSdkDelegate {
    void collectSignals(Context context, SignalsCallback callback);

    void collectSignalsWith(Context context, String[] adUnits,
                            String[] utms, SignalsCallback callback);

    void openPrivacyPage(Activity activity, String remark, String title);

    void loadRewardedAd(Context context, AdRequestParams params, RewardedAdCallback2 callback);

    void showRewardedAd(Context context, AdRequestParams params,
                        AdShowListener adShowListener);
}
