/*
 * Logs each lifecycle callback as one verbose line through AmberAdLog, tagged with the direction
 * set at construction. Every override builds a message naming the callback and hands it to logInfo
 * together with the ad; nothing is forwarded elsewhere and no state changes after the tag is
 * built.
 */
package com.dorroto.sdk.amberadsdk.listener.ext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog;

public class AdLifecycleLog extends ActionAdLifecycleListener {
    /**
     * Built once in the constructor, for example "AdLifecycleLog:in:" for IN and
     * "AdLifecycleLog:out:" for OUT.
     */
    private String mTag;

    public AdLifecycleLog(@NonNull Action action) {
        super(action);
        // Any action other than IN yields "out"; super has already thrown for values outside IN
        // and OUT.
        this.mTag = String.format("%s:%s:", "AdLifecycleLog", action == Action.IN ? "in" : "out");
    }

    private void logInfo(@Nullable IAd ad, @NonNull String str) {
        // Produces lines like "AdLifecycleLog:in: ==> onAdShow # " followed by the ad's string
        // form; String.format prints a null ad as "null".
        AmberAdLog.v(String.format("%s ==> %s # %s", mTag, str, ad));
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {
        // No ad exists yet at chain start, so the ad space's simple class name goes into the
        // message instead.
        logInfo(null, "onAdChainBeginRun " + adSpace.getClass().getSimpleName());
    }

    @Override
    public void onAdRequest(@NonNull IAd ad) {
        logInfo(ad, "onAdRequest");
    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd ad) {
        logInfo(ad, "onAdLoadSuccess");
    }

    @Override
    public void onAdLoadFailure(@NonNull IAd ad, @NonNull AdError error) {
        // Only the callback name is logged; the AdError's contents are not included, and the same
        // holds for onAdFailedToShow.
        logInfo(ad, "onAdLoadFailure");
    }

    @Override
    public void onAdShow(@NonNull IAd ad) {
        logInfo(ad, "onAdShow");
    }

    @Override
    public void onAdClick(@NonNull IAd ad) {
        logInfo(ad, "onAdClick");
    }

    @Override
    public void onAdClosed(@NonNull IAd ad) {
        logInfo(ad, "onAdClosed");
    }

    @Override
    public void onAdFailedToShow(@NonNull IAd ad, @NonNull AdError error) {
        logInfo(ad, "onAdFailedToShow");
    }

    @Override
    public void onUserEarnedReward(@NonNull IAd ad) {
        logInfo(ad, "onUserEarnedReward");
    }
}
