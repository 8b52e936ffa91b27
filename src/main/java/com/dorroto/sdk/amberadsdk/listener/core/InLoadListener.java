/*
 * Wraps a load listener for the inbound side of an ad's lifecycle, tagged with Action.IN. Each
 * request, load success or load failure runs the analytics and log delegates, then the wrapped
 * listener, then the recycle delegate, always in that order and synchronously.
 */
package com.dorroto.sdk.amberadsdk.listener.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract.AdLifecycleListener;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract.LoadListener;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleAnalytics;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleLog;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleRecycle;

import java.util.ArrayList;
import java.util.List;

public class InLoadListener implements LoadListener<IAd> {

    /**
     * Receives every event between the before and after delegates; it is declared with a raw type,
     * so any LoadListener is accepted.
     */
    @NonNull
    private LoadListener mLoadListener;
    private List<AdLifecycleListener> mBeforeAdListenerDelegates = new ArrayList<>();
    private List<AdLifecycleListener> mAfterAdListenerDelegates = new ArrayList<>();

    /**
     * The delegate order is fixed here: analytics then log run before the wrapped listener, and
     * recycle runs after it, so recycling sees each event only once the others have handled it.
     */
    public InLoadListener(@NonNull LoadListener loadListener) {
        mLoadListener = loadListener;
        Action action = Action.IN;
        mBeforeAdListenerDelegates.add(new AdLifecycleAnalytics(action));
        mBeforeAdListenerDelegates.add(new AdLifecycleLog(action));
        mAfterAdListenerDelegates.add(new AdLifecycleRecycle(action));
    }

    @Override
    public void onAdRequest(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdRequest(iAd);
        }
        mLoadListener.onAdRequest(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdRequest(iAd);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdLoadSuccess(iAd);
        }
        mLoadListener.onAdLoadSuccess(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdLoadSuccess(iAd);
        }
    }

    /**
     * A null ad is passed on as is to every delegate and to the wrapped listener. An exception
     * thrown by any of them stops the rest, including recycle.
     */
    @Override
    public void onAdLoadFailure(@Nullable IAd iAd, @NonNull AdError adError) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdLoadFailure(iAd, adError);
        }
        mLoadListener.onAdLoadFailure(iAd, adError);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdLoadFailure(iAd, adError);
        }
    }
}
