/*
 * Sits between the ad chain and the app's listener for the outbound side of the lifecycle, tagged
 * with Action.OUT. Each event first goes to an inner AdListenerOut, which forwards it to the app's
 * listener unless the attached ad manager is destroyed, and always to a detected global
 * dispatcher. It then goes to the log, analytics and recycle delegates, in that order.
 * attachAdManager has to be called before the first event, since every AdListenerOut dispatch
 * reads the manager. Show failures and earned rewards are turned into show/close and
 * completed/rewarded callback pairs.
 */
package com.dorroto.sdk.amberadsdk.listener.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.GlobalAdListenerDispatcher;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.IRewardVideoAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract.AdLifecycleListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.AdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IRewardVideoAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdClosedListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.dorroto.sdk.amberadsdk.ad.manager.BaseAdManger;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleAnalytics;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleLog;
import com.dorroto.sdk.amberadsdk.listener.ext.AdLifecycleRecycle;

import java.util.ArrayList;
import java.util.List;

public class OutAdLifecycleListener implements AdLifecycleListener {

    @NonNull
    private AdListenerOut mAdListener;
    /**
     * The constructor adds nothing to the before list, so events reach the wrapped listener first
     * and the delegates only after it.
     */
    private List<AdLifecycleListener> mBeforeAdListenerDelegates = new ArrayList<>();
    private List<AdLifecycleListener> mAfterAdListenerDelegates = new ArrayList<>();

    /**
     * The order differs from the inbound wrapper: log, then analytics, then recycle, all after the
     * app listener.
     */
    public OutAdLifecycleListener(@NonNull IAdListener iAdListener) {
        mAdListener = new AdListenerOut(iAdListener);
        Action action = Action.OUT;
        mAfterAdListenerDelegates.add(new AdLifecycleLog(action));
        mAfterAdListenerDelegates.add(new AdLifecycleAnalytics(action));
        mAfterAdListenerDelegates.add(new AdLifecycleRecycle(action));
    }

    /**
     * Has to be called before any event is dispatched; see AdListenerOut.
     */
    public void attachAdManager(@NonNull BaseAdManger adManger) {
        mAdListener.attachAdManager(adManger);
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace iAdSpace) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdChainBeginRun(iAdSpace);
        }
        mAdListener.onAdChainBeginRun(iAdSpace);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdChainBeginRun(iAdSpace);
        }
    }

    @Override
    public void onAdRequest(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdRequest(iAd);
        }
        mAdListener.onAdRequest(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdRequest(iAd);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdLoadSuccess(iAd);
        }
        mAdListener.onAdLoadSuccess(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdLoadSuccess(iAd);
        }
    }

    @Override
    public void onAdLoadFailure(@Nullable IAd iAd, @NonNull AdError adError) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdLoadFailure(iAd, adError);
        }
        // The ad is dropped here because AdListener's failure callback takes only the error.
        mAdListener.onAdLoadFailure(adError);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdLoadFailure(iAd, adError);
        }
    }

    @Override
    public void onAdShow(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdShow(iAd);
        }
        mAdListener.onAdShow(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdShow(iAd);
        }
    }

    @Override
    public void onAdClick(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdClick(iAd);
        }
        mAdListener.onAdClick(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdClick(iAd);
        }
    }

    @Override
    public void onAdFailedToShow(@NonNull IAd iAd, @NonNull AdError adError) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdFailedToShow(iAd, adError);
        }
        // The error is not forwarded; AdListenerOut reports a failed show as a show followed by a
        // close.
        mAdListener.onAdFailedToShow(iAd, adError);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdFailedToShow(iAd, adError);
        }
    }

    @Override
    public void onAdClosed(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onAdClosed(iAd);
        }
        mAdListener.onAdClosed(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onAdClosed(iAd);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull IAd iAd) {
        for (AdLifecycleListener adListener : mBeforeAdListenerDelegates) {
            adListener.onUserEarnedReward(iAd);
        }
        // AdListenerOut reports this as a completed callback followed by a rewarded one.
        mAdListener.onUserEarnedReward(iAd);
        for (AdLifecycleListener adListener : mAfterAdListenerDelegates) {
            adListener.onUserEarnedReward(iAd);
        }
    }

    /**
     * Fans each event out to the app's listener and to any global dispatcher. It casts them to the
     * narrower listener interfaces per event, so every target must implement the interface for the
     * events it receives, or the cast throws a ClassCastException.
     */
    public static class AdListenerOut implements AdListener {

        @NonNull
        private IAdListener mAdListener;
        @NonNull
        private BaseAdManger mAdManger;
        /**
         * Holds at most one entry, the dispatcher detected for the app's listener in the
         * constructor; that entry still receives events after the manager is destroyed.
         */
        @NonNull
        private List<IAdListener> mAdListenerList = new ArrayList<>();

        public AdListenerOut(IAdListener adListener) {
            mAdListener = adListener;
            // Null means no global dispatcher applies, and the list stays empty.
            IAdListener adDispatcher = GlobalAdListenerDispatcher.detectAdDispatcher(adListener);
            if (adDispatcher != null && !mAdListenerList.contains(adDispatcher)) {
                mAdListenerList.add(adDispatcher);
            }
        }

        /**
         * Replaces any manager attached earlier; later events check the new one.
         */
        public void attachAdManager(@NonNull BaseAdManger adManger) {
            mAdManger = adManger;
        }

        @Override
        public void onAdChainBeginRun(@NonNull IAdSpace iAdSpace) {
            // The destroy check gates only the app listener; list listeners are called regardless.
            if (!mAdManger.isDestroy()) {
                ((IOnAdChainBeginRunListener) mAdListener).onAdChainBeginRun(iAdSpace);
            }
            for (IAdListener adListener : mAdListenerList) {
                ((IOnAdChainBeginRunListener) adListener).onAdChainBeginRun(iAdSpace);
            }
        }

        @Override
        public void onAdLoadSuccess(@NonNull IAd iAd) {
            if (!mAdManger.isDestroy()) {
                mAdListener.onAdLoadSuccess(iAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                adListener.onAdLoadSuccess(iAd);
            }
        }

        @Override
        public void onAdLoadFailure(@NonNull AdError adError) {
            if (!mAdManger.isDestroy()) {
                mAdListener.onAdLoadFailure(adError);
            }
            for (IAdListener adListener : mAdListenerList) {
                adListener.onAdLoadFailure(adError);
            }
        }

        @Override
        public void onAdShow(@NonNull IAd iAd) {
            // Which callback fires depends on the app listener's type. A show listener gets
            // onAdShow on itself and the dispatchers. A reward video listener gets
            // onRewardVideoStarted instead. A listener implementing both gets only onAdShow, and
            // any other listener gets nothing.
            if (mAdListener instanceof IOnAdShowListener) {
                if (!mAdManger.isDestroy()) {
                    ((IOnAdShowListener) mAdListener).onAdShow(iAd);
                }
                for (IAdListener adListener : mAdListenerList) {
                    ((IOnAdShowListener) adListener).onAdShow(iAd);
                }
            } else if (mAdListener instanceof IRewardVideoAdListener) {
                // iAd has to be an IRewardVideoAd here, since it is cast without a check.
                onRewardVideoStarted((IRewardVideoAd) iAd);
            }
        }

        @Override
        public void onAdClick(@NonNull IAd iAd) {
            if (!mAdManger.isDestroy()) {
                mAdListener.onAdClick(iAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                adListener.onAdClick(iAd);
            }
        }

        @Override
        public void onAdRequest(@NonNull IAd iAd) {
            if (!mAdManger.isDestroy()) {
                mAdListener.onAdRequest(iAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                adListener.onAdRequest(iAd);
            }
        }

        /**
         * The app listener and every dispatcher have to implement IOnAdClosedListener for this
         * cast.
         */
        @Override
        public void onAdClosed(@NonNull IAd iAd) {
            if (!mAdManger.isDestroy()) {
                ((IOnAdClosedListener) mAdListener).onAdClosed(iAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                ((IOnAdClosedListener) adListener).onAdClosed(iAd);
            }
        }

        /**
         * The error is dropped, so the app sees an ordinary show and close; for example, a reward
         * video listener gets onRewardVideoStarted and then onAdClosed.
         */
        public void onAdFailedToShow(@NonNull IAd iAd, @NonNull AdError adError) {
            onAdShow(iAd);
            onAdClosed(iAd);
        }

        @Override
        public void onRewardVideoStarted(@NonNull IRewardVideoAd iRewardVideoAd) {
            if (!mAdManger.isDestroy()) {
                ((IRewardVideoAdListener) mAdListener).onRewardVideoStarted(iRewardVideoAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                ((IRewardVideoAdListener) adListener).onRewardVideoStarted(iRewardVideoAd);
            }
        }

        @Override
        public void onRewarded(@NonNull IRewardVideoAd iRewardVideoAd) {
            if (!mAdManger.isDestroy()) {
                ((IRewardVideoAdListener) mAdListener).onRewarded(iRewardVideoAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                ((IRewardVideoAdListener) adListener).onRewarded(iRewardVideoAd);
            }
        }

        /**
         * The order is completed, then rewarded. Both casts require iAd to be an IRewardVideoAd
         * and the listeners to be reward video listeners.
         */
        public void onUserEarnedReward(@NonNull IAd iAd) {
            onRewardVideoCompleted((IRewardVideoAd) iAd);
            onRewarded((IRewardVideoAd) iAd);
        }

        @Override
        public void onRewardVideoCompleted(@NonNull IRewardVideoAd iRewardVideoAd) {
            if (!mAdManger.isDestroy()) {
                ((IRewardVideoAdListener) mAdListener).onRewardVideoCompleted(iRewardVideoAd);
            }
            for (IAdListener adListener : mAdListenerList) {
                ((IRewardVideoAdListener) adListener).onRewardVideoCompleted(iRewardVideoAd);
            }
        }
    }

}
