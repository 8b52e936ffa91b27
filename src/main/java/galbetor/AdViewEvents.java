/*
 * Static helpers that each forward one ad view event to an AdapterAdViewListener with a single
 * listener call. No helper reads its Map argument, and a null listener fails with
 * NullPointerException.
 */
package galbetor;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdViewListener;

import java.util.Map;

public abstract class AdViewEvents {

    public static void notifyAdLeftApplication(
            AdapterAdViewListener adapterAdViewListener, Map map) {

    adapterAdViewListener.onAdLeftApplication();

  }

    public static void notifyAdLoadSuccess(
            AdapterAdViewListener adapterAdViewListener,
            View view,
            FrameLayout.LayoutParams layoutparams,
            Map map) {

    // The loaded view and its layout params are passed to the listener unchanged.
    adapterAdViewListener.onAdLoadSuccess(view, layoutparams);
  }

    public static void notifyAdScreenDismissed(
            AdapterAdViewListener adapterAdViewListener, Map map) {

        adapterAdViewListener.onAdScreenDismissed();
    }

    public static void notifyAdScreenPresented(
            AdapterAdViewListener adapterAdViewListener, Map map) {

        adapterAdViewListener.onAdScreenPresented();
    }

}
