// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads is not served
// here): load(...) answers "no fill", so no instance is ever handed out.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFillLoads;
import com.google.android.gms.ads.OnPaidEventListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        NoFillLoads.answer(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
