/*
 * Picks one loading strategy from the controller data's load method and forwards every load
 * callback to it through an inner observer. Replace-parallel methods use
 * ParallelReplaceLoadListenerImpl. Interruptible-parallel methods use
 * ParallelInterruptibleAdapterImpl. All others use OldParallelAdapterImpl with its timeout. The
 * controllers list gives the ad count and feeds any matcher installed on the strategy.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.BiddingAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.IAdMatcherSetter;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.SpecialBiddingAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.controller.IAdController;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.bidding.BiddingHelper;
import com.dorroto.sdk.amberadsdk.config.AdLoadMethodHelper;
import com.lanbelor.ads.data.ControllerData;

import java.util.List;

public class ParallelAdapterProxy {

  /**
   * Chosen once in the constructor. isDesiredAdReturn, returnAdImmediately and the observer all
   * delegate to it.
   */
  private AbsParallelAdapter mAdLoadProcessStrategy;

  /**
   * 广告加载的观察的委托对象，用于观察广告加载的状态
   */
  @NonNull
  private final AdLoadObserver mAdLoadObserver;

  @NonNull
  private List<IAdController> mControllers;

  public ParallelAdapterProxy(@NonNull Context context, int adType, @NonNull String placementId,
      @NonNull String traceId, int requestOption,
      @NonNull AdLifecycleListenerContract.LoadListener loadListener,
      @NonNull AdLifecycleListenerContract.InteractionListener interactionListener,
      @NonNull ControllerData controllerData,
      @NonNull List<IAdController> controllers) {
    this.mControllers = controllers;

    int loadMethod = controllerData.getLoadMethod();
    // One expected result per controller. Strategies compare their failure count with this number
    // to know when every request has failed.
    int adCount = controllers.size();
    // The replace check runs first, so a method that both helpers accept gets the replace
    // strategy.
    if (AdLoadMethodHelper.isBelongToReplaceParallel(loadMethod)) {
      mAdLoadProcessStrategy = new ParallelReplaceLoadListenerImpl(context, adType, placementId,
          traceId, requestOption, loadListener, interactionListener, controllerData, adCount);
    } else if (AdLoadMethodHelper.isBelongToInterruptibleParallel(loadMethod)) {
      mAdLoadProcessStrategy = new ParallelInterruptibleAdapterImpl(loadListener, adCount);
    } else {
      mAdLoadProcessStrategy = new OldParallelAdapterImpl(loadListener, controllerData, adCount);
    }

    // Bidding load methods swap the default matcher for a BiddingAdMatcher, but only on strategies
    // that accept a matcher.
    if (mAdLoadProcessStrategy instanceof IAdMatcherSetter && BiddingHelper
        .isBiddingLoadMethod(loadMethod)) {
      ((IAdMatcherSetter) mAdLoadProcessStrategy).setAdMatcher(new BiddingAdMatcher(controllers));
    }

    mAdLoadObserver = new AdLoadObserver();
  }

  @NonNull
  public AdLifecycleListenerContract.LoadListener<IAd> getAdLoadObserver() {
    return mAdLoadObserver;
  }

  public boolean isDesiredAdReturn() {
    return mAdLoadProcessStrategy.isDesiredAdReturn();
  }

  public void returnAdImmediately() {
    mAdLoadProcessStrategy.returnAdImmediately();
  }

  /**
   * Replaces whatever matcher is set, bidding or default, with a SpecialBiddingAdMatcher over the
   * same controllers. Strategies without matcher support are left unchanged.
   */
  public void setSpecialBiddingAdMatcher() {
    if (mAdLoadProcessStrategy instanceof IAdMatcherSetter) {
      ((IAdMatcherSetter) mAdLoadProcessStrategy)
          .setAdMatcher(new SpecialBiddingAdMatcher(mControllers));
    }
  }

  /**
   * An inner (non-static) class, so each callback reaches the proxy's current strategy. The
   * private constructor limits instances to the one the proxy creates.
   */
  public class AdLoadObserver implements AdLifecycleListenerContract.LoadListener<IAd> {

    private AdLoadObserver() {
    }

    @Override
    public void onAdLoadSuccess(@NonNull IAd ad) {
      mAdLoadProcessStrategy.onAdLoadSuccess(ad);
    }

    @Override
    public void onAdLoadFailure(@NonNull IAd ad, @NonNull AdError<IAd> error) {
      mAdLoadProcessStrategy.onAdLoadFailure(ad, error);
    }

    @Override
    public void onAdRequest(@NonNull IAd ad) {
      mAdLoadProcessStrategy.onAdRequest(ad);
    }
  }

  /**
   * Delegates to the replace strategy's static check, so it works whichever strategy this proxy
   * chose.
   */
  public static boolean isReplaceAd(@NonNull IAd ad) {
    return ParallelReplaceLoadListenerImpl.isReplaceAd(ad);
  }

}
