/*
 * Interruptible parallel loading with a deadline. After the controller data's maximum load time, a
 * task on the main looper takes the shared lock and forces a result from whatever has loaded so
 * far.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.listener.AdLifecycleListenerContract;
import com.lanbelor.ads.data.ControllerData;

public class OldParallelAdapterImpl extends ParallelInterruptibleAdapterImpl {

  public OldParallelAdapterImpl(@NonNull AdLifecycleListenerContract.LoadListener loadListener,
      @NonNull ControllerData controllerData, int adCount) {
    super(loadListener, adCount);
    // 到达最大加载时间后，处理已加载的广告
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        mReentrantLock.lock();
        try {
          IAd lastIAd = mLastAdImpl;
          if (lastIAd != null) {
            // When the kept ad came from the last step with platform id 50010 and the failures are
            // not exactly one short of all, only the flag is raised. For example, with adCount 3,
            // step 2 and one failure, the next success reports instead of the timer.
            if (lastIAd.getAdStep() + 1 == adCount && lastIAd.getAdPlatformId() == 50010) {
              if (mFailureTimes + 1 != adCount) {
                isReturnAdImmediately = true;
                return;
              }
            }
          }
          returnAdImmediately();
        } finally {
          mReentrantLock.unlock();
        }
      }
    }, controllerData.getLoadMaxTime());

  }


}
