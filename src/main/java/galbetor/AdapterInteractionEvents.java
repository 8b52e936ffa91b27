/*
 * Static helpers that relay ad interaction events to an AdapterAdInteractionListener: show success
 * or failure, visible, started, ended and closed. Each helper makes exactly one listener call and
 * ignores its Map argument, so that map may be null.
 */
package galbetor;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

import java.util.Map;

public abstract class AdapterInteractionEvents {

    public static void notifyAdClosed(AdapterAdInteractionListener adapterAdOperationListener, Map map) {
    adapterAdOperationListener.onAdClosed();
  }

    public static void notifyAdEnded(AdapterAdInteractionListener adapterAdOperationListener, Map map) {
    adapterAdOperationListener.onAdEnded();
    }

    /**
     * The error code and message reach onAdShowFailed unchanged, with no check or default value
     * applied.
     */
    public static void notifyAdShowFailed(AdapterAdInteractionListener adapterAdOperationListener, int i, String str, Map map) {
        adapterAdOperationListener.onAdShowFailed(i, str);
    }

    public static void notifyAdShowSuccess(AdapterAdInteractionListener adapterAdOperationListener, Map map) {
        adapterAdOperationListener.onAdShowSuccess();
    }

    public static void notifyAdVisible(AdapterAdInteractionListener adapterAdOperationListener, Map map) {
        adapterAdOperationListener.onAdVisible();
    }

    public static void notifyAdStarted(AdapterAdInteractionListener listener, Map data) {
        listener.onAdStarted();
    }

}
