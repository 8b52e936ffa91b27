/*
 * Base listener that records an Action, restricted to IN or OUT, and gives every lifecycle
 * callback an empty body, so subclasses override only the events they need.
 */
package com.dorroto.sdk.amberadsdk.listener.ext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

public class ActionAdLifecycleListener implements AdLifecycleListenerContract.AdLifecycleListener {
    /**
     * Public and non-final, so code holding the instance can read or replace it after the
     * constructor's check.
     */
    @NonNull public Action mAction;

    public ActionAdLifecycleListener(@NonNull Action action) {
        this.mAction = action;

        // Rejecting other values here means every subclass, such as the logging listener, inherits
        // the IN/OUT restriction.
        if (this.mAction != Action.IN && mAction != Action.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
    }

    /**
     * Each callback here is a no-op until a subclass overrides it.
     */
    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {

    }

    @Override
    public void onAdRequest(@NonNull IAd ad) {

    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd ad) {

    }

    @Override
    public void onAdLoadFailure(@Nullable IAd ad, @NonNull AdError error) {

    }

    @Override
    public void onAdShow(@NonNull IAd ad) {

    }

    @Override
    public void onAdClick(@NonNull IAd ad) {

    }

    @Override
    public void onAdClosed(@NonNull IAd ad) {

    }

    @Override
    public void onAdFailedToShow(@NonNull IAd ad, @NonNull AdError error) {

    }

    @Override
    public void onUserEarnedReward(@NonNull IAd ad) {

    }
}
