/*
 * Wraps a target listener and forwards ad lifecycle callbacks to it, dropping repeats according to
 * the Action given at construction. The constructor splits the target into up to three role
 * references: chain start, load and interaction. Each callback forwards only through the reference
 * it needs and skips when that reference is null. Three volatile flags record whether a request, a
 * load result and a show have already been delivered. They are never reset, so one instance
 * filters for its whole life, and clicks, closes, rewards and show failures pass through
 * unfiltered.
 */
package com.dorroto.sdk.amberadsdk.listener.core;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.ParallelAdapterProxy;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.core.extra.IAdSpace;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;
import com.lanbelor.ads.ad.listener.delegate.core.Action;
import com.dorroto.sdk.amberadsdk.ad.manager.BaseAdManger;
import com.dorroto.sdk.amberadsdk.config.AdLoadMethodHelper;

// 转发广告回调：load 结果和 show 只回调一次；IN 模式下 request 也只回调一次
public class StrictAdLifecycleListener implements AdLifecycleListenerContract.AdLifecycleListener {
    /**
     * Only IN or OUT reach here: OUT forwards every request, IN only the first.
     */
    @NonNull private Action mAction;

    /**
     * Despite the annotations, these stay null for any role the target does not fill, which is why
     * every callback checks before forwarding.
     */
    @NonNull private IOnAdChainBeginRunListener mOnAdChainBeginRunListener;
    @NonNull private AdLifecycleListenerContract.LoadListener mLoadListener;
    @NonNull private AdLifecycleListenerContract.InteractionListener mInteractionListener;

    /**
     * Set once and never cleared; volatile so a flag written on one thread is seen by callbacks on
     * another.
     */
    private volatile boolean hasRequest;
    private volatile boolean hasLoad;
    private volatile boolean hasShow;

    public StrictAdLifecycleListener(@NonNull Object target, @NonNull Action action) {
        this.mAction = action;
        if (this.mAction != Action.IN && mAction != Action.OUT) {
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }

        // A full lifecycle listener fills all three roles; a load-only target leaves interaction
        // and chain-start null, and an interaction-only target leaves load and chain-start null.
        if (target instanceof AdLifecycleListenerContract.AdLifecycleListener) {
            this.mOnAdChainBeginRunListener = (IOnAdChainBeginRunListener) target;
            this.mLoadListener = (AdLifecycleListenerContract.LoadListener) target;
            this.mInteractionListener =
                    (AdLifecycleListenerContract.InteractionListener) target;
        } else if (target instanceof  AdLifecycleListenerContract.LoadListener) {
            this.mLoadListener = (AdLifecycleListenerContract.LoadListener) target;
        } else if (target instanceof  AdLifecycleListenerContract.InteractionListener) {
            this.mInteractionListener =
                    (AdLifecycleListenerContract.InteractionListener) target;
        } else {
            // Any other object is rejected, so a constructed instance always has at least a load
            // or an interaction target.
            throw new RuntimeException("target is error.");
        }
    }

    /**
     * Forwards the manager only when the chain-start target is an OutAdLifecycleListener;
     * otherwise, including when that target is null, the call does nothing.
     */
    public void attachAdManager(@NonNull BaseAdManger adManger) {
        if (mOnAdChainBeginRunListener instanceof OutAdLifecycleListener) {
            ((OutAdLifecycleListener) mOnAdChainBeginRunListener).attachAdManager(adManger);
        }
    }

    @Override
    public void onAdChainBeginRun(@NonNull IAdSpace adSpace) {
        // Only set for a full lifecycle listener target, so load-only and interaction-only targets
        // never see chain starts.
        if (mOnAdChainBeginRunListener != null) {
            mOnAdChainBeginRunListener.onAdChainBeginRun(adSpace);
        }
    }

    @Override
    public void onAdRequest(@NonNull IAd ad) {
        if (mLoadListener == null) {
            return;
        }
        if (mAction == Action.OUT) {
            mLoadListener.onAdRequest(ad);
        } else if (mAction == Action.IN) {
            // In IN mode the first request of this instance wins; for example, three ads requested
            // in turn produce one onAdRequest, for the first ad.
            if (!hasRequest) {
                hasRequest = true;
                mLoadListener.onAdRequest(ad);
            }
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd ad) {
        if (mLoadListener == null) {
            return;
        }
        // hasLoad is shared with onAdLoadFailure, so the first load result of either kind is the
        // only one delivered; a failure followed by a success reports just the failure.
        if (!hasLoad) {
            hasLoad = true;
            mLoadListener.onAdLoadSuccess(ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull IAd ad, @NonNull AdError error) {
        if (mLoadListener == null) {
            return;
        }
        if (!hasLoad) {
            hasLoad = true;
            mLoadListener.onAdLoadFailure(ad, error);
        }
    }

    @Override
    public void onAdShow(@NonNull IAd ad) {
        if (mInteractionListener == null) {
            return;
        }
        // An ad whose load method is not replace-parallel claims the single show. Under
        // replace-parallel only a replace ad may claim it; other ads are dropped without setting
        // the flag, so a later replace ad can still report.
        if (!hasShow) {
            // 策略：当 私有广告 或者 并行广告的替换广告、替换并行广告 只回调一遍。若已经回调，就不再回调
            if (!AdLoadMethodHelper.isBelongToReplaceParallel(ad.getAdLoadMethod())) {
                // 普通广告仅调用一次
                hasShow = true;
                mInteractionListener.onAdShow(ad);
            } else if (ParallelAdapterProxy.isReplaceAd(ad)) {
                // 替换广告，若已经回调，则不再回调
                // 但只拦截onAdShow的回调，其他回调仍然进行
                hasShow = true;
                mInteractionListener.onAdShow(ad);
            }
        }
    }

    @Override
    public void onAdClick(@NonNull IAd ad) {
        // This and the callbacks below are forwarded every time, with no once-only filtering.
        if (mInteractionListener != null) {
            mInteractionListener.onAdClick(ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull IAd ad) {
        if (mInteractionListener != null) {
            mInteractionListener.onAdClosed(ad);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull IAd ad) {
        if (mInteractionListener != null) {
            mInteractionListener.onUserEarnedReward(ad);
        }
    }

    @Override
    public void onAdFailedToShow(@NonNull IAd ad, @NonNull AdError error) {
        if (mInteractionListener != null) {
            mInteractionListener.onAdFailedToShow(ad, error);
        }
    }
}
