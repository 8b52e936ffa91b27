/*
 * Holds process-wide SDK settings in static fields. init stores the application context and the
 * configuration string once, ignores later calls, and starts logging on a background executor.
 * Bidders read these values when they are built, so init and setGlobalTimeoutMs must run first.
 * Timeout, debug flag and init state are guarded by the class lock, and context and configuration
 * are volatile for reads without it.
 */
package com.facebook.biddingkit.bridge;

import android.content.Context;

import com.facebook.biddingkit.logging.Logging;
import galbetor.AdTaskExecutor;
import com.facebook.biddingkit.utils.Utils;

public class BiddingKit {

  public static final int DEFAULT_TIMEOUT_MS = 10000;

  private static boolean initialized;
  private static volatile Context sAppContext;
  private static boolean sDebugBuild;
  private static int sGlobalTimeoutMs = DEFAULT_TIMEOUT_MS;

  // Configuration params
  private static volatile String sConfiguration;

  public static Context getAppContext() {
    return sAppContext;
  }
  public static String getConfiguration() {
    return sConfiguration;
  }

  public static synchronized int getGlobalTimeoutMs() {
    return sGlobalTimeoutMs;
  }

  public static synchronized void init(Context context) {
    init(context, "");
  }

  public static synchronized void init(final Context context,
                                       final String configuration) {

    // Repeat calls return before the null check, so a null context is rejected only on the first
    // call.
    if (initialized) {
      return;
    }
    if (context == null) {
      throw new IllegalArgumentException("Missing Context");
    }

    sAppContext = context.getApplicationContext();
    initialized = true;
    sConfiguration = configuration;

    AdTaskExecutor.GENERAL_EXECUTOR.execute(new Runnable() {
      @Override public void run() {
        Logging.initialize(context, Utils.getIdfa(context), BiddingKitSdkVersion.BUILD, configuration);
      }
    });
  }

  public static synchronized boolean isDebugBuild() {
    return sDebugBuild;
  }

  public static synchronized void setDebugBuild(boolean debugBuild) {
    sDebugBuild = debugBuild;
    Logging.setDebugBuild(debugBuild);
  }

  public static synchronized void setGlobalTimeoutMs(int globalTimeoutMs) {
    sGlobalTimeoutMs = globalTimeoutMs;
  }
}
