/*
 * Static helpers that forward each banner lifecycle event to the matching BannerSmashListener
 * callback. Each method passes on only the arguments that callback takes. The trailing map
 * parameter is accepted but never read, so callers may pass any map, including null. A null
 * listener throws NullPointerException on the first call.
 */
package galbetor;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;

import java.util.Map;

public abstract class BannerSmashEvents {
    public static void notifyBannerInitSuccess(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerInitSuccess();
    }

    public static void notifyBannerClicked(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerAdClicked();
    }

    public static void notifyBannerLeftApplication(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerAdLeftApplication();
    }

    /**
     * The error object goes to the listener as it is, with no wrapping or translation.
     */
    public static void notifyBannerLoadFailed(BannerSmashListener listener, IronSourceError ironSourceError, Map<String, Object> map) {
        listener.onBannerAdLoadFailed(ironSourceError);
    }

    /**
     * The view and its layout parameters reach the listener unchanged.
     */
    public static void notifyBannerLoaded(BannerSmashListener listener, View bannerView, FrameLayout.LayoutParams layoutParams, Map<String, Object> map) {
        listener.onBannerAdLoaded(bannerView, layoutParams);
    }

    public static void notifyBannerScreenPresented(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerAdScreenPresented();
    }

    public static void notifyBannerScreenDismissed(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerAdScreenDismissed();
    }

    public static void notifyBannerShown(BannerSmashListener listener, Map<String, Object> map) {
        listener.onBannerAdShown();
    }

    /**
     * Init failure carries an error just as load failure does; the other events take no payload.
     */
    public static void notifyBannerInitFailed(BannerSmashListener listener, IronSourceError ironSourceError, Map<String, Object> map) {
        listener.onBannerInitFailed(ironSourceError);
    }
}
