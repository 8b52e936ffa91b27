package com.lanbelor.ads.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.data.ControllerData;

@Keep
public abstract class TestManager {

  protected TestManager() {}

  @Nullable
  protected static TestManager getInstance() {
    try {
      if (AmberAdSdk.getInstance().isTestAd()) {
        return ImplUtil.getInstance(TestManager.class);
      }
    } catch (Exception e) {
      //do nothing
    }
    return null;
  }

  /**
   * Outside test mode, or with no implementation, the controller data is returned unchanged.
   */
  @Nullable
  public static ControllerData tryOverrideControllerData(@Nullable String adPosition,
      @Nullable ControllerData controllerData) {
    if (getInstance() != null) {
      return getInstance().innerTryOverrideControllerData(adPosition, controllerData);
    }
    return controllerData;
  }

  @Nullable
  abstract ControllerData innerTryOverrideControllerData(@Nullable String adPosition,
      @Nullable ControllerData controllerData);

  /**
   * Without a test implementation, the original listener is returned unwrapped. The loaders of
   * each generation pass their own load listener type and get the same type back.
   */
  @NonNull
  public static <L> L createInLoadListenerProxy(
      @NonNull L loadListener) {
    if (getInstance() != null) {
      return getInstance().innerCreateInLoadListenerProxy(loadListener);
    }
    return loadListener;
  }

  @NonNull
  abstract <L> L innerCreateInLoadListenerProxy(
      @NonNull L loadListener);
}
