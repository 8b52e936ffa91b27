/*
 * Gathers the results of several parallel ad requests and reports a single outcome to the load
 * listener. That outcome is either one success, or one failure whose message joins every error
 * with '#'. A matcher ranks each success, and at most one loaded ad is kept. The kept ad is
 * reported once the matcher matches or an immediate return has been requested. All callbacks share
 * one reentrant lock. After an outcome is reported, later successes are destroyed and later
 * failures are ignored.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.DefaultAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.IAdMatcher;
import com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher.IAdMatcherSetter;
import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.dorroto.sdk.amberadsdk.business.AdResourceRecycleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Listener of parallel load policy, that can handle the callback of ad loading.
 *
 */
public class ParallelInterruptibleAdapterImpl extends AbsParallelAdapter implements IAdMatcherSetter {

  private static final String TAG = "BiddingAdMatcher";

  /**
   * 锁，用于解决加载回调之间的线程同步问题
   */
  public final ReentrantLock mReentrantLock = new ReentrantLock();

  /**
   * Set only when a success is reported, and exposed through isDesiredAdReturn.
   */
  private boolean isDesiredAdReturn;

  /**
   * Makes the outcome reportable at most once. It is raised on a reported success or when every
   * request has failed.
   */
  private boolean hasResponseCallback = false;

  /**
   * Counted only until an outcome is reported. For example, with mAdCount 3, the third failure
   * reports the combined error.
   */
  public int mFailureTimes = 0;

  /**
   * The best ad kept so far. OldParallelAdapterImpl's timer also reads it.
   */
  public IAd mLastAdImpl;

  private final List<String> mAdErrorMsgList = new ArrayList<>();

  /**
   * Once true, a kept ad is reported without waiting for the matcher.
   */
  public boolean isReturnAdImmediately;

  public final int mAdCount;

  @NonNull
  private final AdLifecycleListenerContract.LoadListener mLoadListener;

  private IAdMatcher mAdMatcher = new DefaultAdMatcher();

  public ParallelInterruptibleAdapterImpl(@NonNull AdLifecycleListenerContract.LoadListener loadListener,
      int adCount) {
    mAdCount = adCount;
    mLoadListener = loadListener;
  }

  /**
   * Called from methods that already hold the lock; the reentrant lock lets it be taken again.
   */
  private void onAdLoadSuccessCallback(@NonNull IAd ad) {

    mReentrantLock.lock();
    // Set before the try, so the flag is raised even if the matcher or the listener throws.
    hasResponseCallback = true;
    try {
      isDesiredAdReturn = true;//预期返回
      mAdMatcher.notifyAdLoadComplete(AbstractAd.getOwnerController(ad));
      if (null != mLoadListener) {
        mLoadListener.onAdLoadSuccess(ad);
      }
    } finally {
      mReentrantLock.unlock();
    }
  }

  @Override
  public boolean isDesiredAdReturn() {
    return isDesiredAdReturn;
  }

  @Override
  public void onAdLoadFailure(@NonNull IAd ad, @NonNull AdError error) {
    mReentrantLock.lock();
    try {
      if (hasResponseCallback) {
        return;
      }

      //single request failure
      mAdMatcher.notifyAdLoadFailure(AbstractAd.getOwnerController(ad));
      mAdErrorMsgList.add(error.getErrorMsg());

      //all request failure
      mFailureTimes = mFailureTimes + 1;
      if (mFailureTimes == mAdCount) {
        hasResponseCallback = true;
        mAdMatcher.notifyAdLoadComplete(null);
        if (null != mLoadListener) {
          mLoadListener.onAdLoadFailure(ad, AdError
              .create(ad, TextUtils.join("#", mAdErrorMsgList)));
        }
      } else {
        //某些情况下，在加载失败时决定上一次加载成功的广告进行返回
        if (mLastAdImpl != null && mAdMatcher.match()) {
          // The failure was passed to the matcher first, so match() may now hold for the ad kept
          // earlier.
          onAdLoadSuccessCallback(mLastAdImpl);
        }
      }
    } finally {
      mReentrantLock.unlock();
    }
  }

  @Override
  public void onAdLoadSuccess(@NonNull IAd ad) {
    mReentrantLock.lock();
    try {
      if (hasResponseCallback) {
        // Late successes are destroyed so their resources are released rather than held.
        AdResourceRecycleManager.getInstance().destroy(ad, 1);
        return;
      }

      mAdMatcher.notifyAdLoadSuccess(AbstractAd.getOwnerController(ad));

      // Only an ad the matcher ranks higher is kept, or any ad while returnAdImmediately waits with
      // none kept. Otherwise the previously kept ad or this one is destroyed, so at most one loaded
      // ad is held.
      if (mAdMatcher.isHighPriority()) {
        AdResourceRecycleManager.getInstance().destroy(mLastAdImpl, 1);
        mLastAdImpl = ad;
      } else if (isReturnAdImmediately && mLastAdImpl == null) {
        mLastAdImpl = ad;
      } else {
        AdResourceRecycleManager.getInstance().destroy(ad, 1);
      }

      // This reports either a newly kept ad or one kept earlier. For example, when a lower-ranked
      // ad is destroyed, the earlier ad is still reported if match() now holds.
      if (mLastAdImpl != null && (isReturnAdImmediately || mAdMatcher.match())) {
        onAdLoadSuccessCallback(mLastAdImpl);
      }
    } finally {
      mReentrantLock.unlock();
    }
  }


  @Override
  public void onAdRequest(@NonNull IAd ad) {
    mReentrantLock.lock();
    try {
      mLoadListener.onAdRequest(ad);
    } finally {
      mReentrantLock.unlock();
    }
  }

  /**
   * 立即返回当前已经加载好的广告
   */
  @Override
  public void returnAdImmediately() {
    mReentrantLock.lock();
    try {
      // Set before the outcome check so that, if no ad is kept yet, the next success is reported
      // as soon as it arrives.
      isReturnAdImmediately = true;
      if (hasResponseCallback) {
        return;
      }
      if (mLastAdImpl != null) {
        onAdLoadSuccessCallback(mLastAdImpl);
      }
    } finally {
      mReentrantLock.unlock();
    }
  }

  /**
   * The new matcher has not seen earlier notifications, so set it before loads start reporting.
   */
  @Override
  public void setAdMatcher(@NonNull IAdMatcher adMatcher) {
    mAdMatcher = adMatcher;
  }
}
