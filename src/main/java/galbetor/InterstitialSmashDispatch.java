/*
 * Static forwarders from interstitial events to an InterstitialSmashListener. Each takes the
 * listener, in some cases an IronSourceError, and an extra-info map, and calls the matching
 * listener method with nothing added or changed.
 */
package galbetor;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;

import java.util.Map;

public abstract class InterstitialSmashDispatch {
    /**
     * None of the forwarders read the extraInfo map, so callers can pass null for it. The listener
     * must not be null, because each forwarder calls it directly.
     */
    public static void dispatchInitFailed(InterstitialSmashListener listener, IronSourceError error, Map extraInfo) {
        listener.onInterstitialInitFailed(error);
    }

    public static void dispatchAdClicked(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdClicked();
    }

    public static void dispatchAdClosed(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdClosed();
    }

    /**
     * The error object reaches the listener as the same instance, with no wrapping or mapping.
     */
    public static void dispatchAdLoadFailed(InterstitialSmashListener listener, IronSourceError error, Map extraInfo) {
        listener.onInterstitialAdLoadFailed(error);
    }

    public static void dispatchAdOpened(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdOpened();
    }

    /**
     * Show failures carry the error through, in the same way as init and load failures.
     */
    public static void dispatchAdShowFailed(InterstitialSmashListener listener, IronSourceError error, Map extraInfo) {
        listener.onInterstitialAdShowFailed(error);
    }

    public static void dispatchAdReady(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdReady();
    }

    public static void dispatchAdShowSucceeded(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdShowSucceeded();
    }

    public static void dispatchAdVisible(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialAdVisible();
    }

    public static void dispatchInitSuccess(InterstitialSmashListener listener, Map extraInfo) {
        listener.onInterstitialInitSuccess();
    }
}
