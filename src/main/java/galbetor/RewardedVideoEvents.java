/*
 * Forwards rewarded video events to a RewardedVideoSmashListener, with one static method per
 * callback and each calling only its matching listener method. Failure events pass the
 * IronSourceError on as received, and the availability event passes its flag. Every method calls
 * the listener directly, so a null listener throws NullPointerException.
 */
package galbetor;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Map;

public abstract class RewardedVideoEvents {

    /**
     * Both true and false reach the listener, so it is told when availability is lost as well as
     * when it is gained.
     */
    public static void notifyAvailabilityChanged(RewardedVideoSmashListener listener, boolean isAvailable, Map<String, Object> params) {
        listener.onRewardedVideoAvailabilityChanged(isAvailable);
    }

    public static void notifyAdClicked(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdClicked();
    }

    public static void notifyAdClosed(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdClosed();
    }

    public static void notifyAdEnded(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdEnded();
    }

    public static void notifyAdOpened(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdOpened();
    }

    /**
     * The error object reaches the listener as given, including when it is null.
     */
    public static void notifyAdShowFailed(RewardedVideoSmashListener listener, IronSourceError adError, Map<String, Object> params) {
        listener.onRewardedVideoAdShowFailed(adError);
    }

    public static void notifyAdRewarded(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdRewarded();
    }

    public static void notifyAdStarted(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdStarted();
    }

    public static void notifyAdVisible(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoAdVisible();
    }

    /**
     * Init and load failures are forwarded the same way as show failures, with the error passed as
     * given.
     */
    public static void notifyInitFailed(RewardedVideoSmashListener listener, IronSourceError adError, Map<String, Object> params) {
        listener.onRewardedVideoInitFailed(adError);
    }

    public static void notifyInitSuccess(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoInitSuccess();
    }

    public static void notifyLoadFailed(RewardedVideoSmashListener listener, IronSourceError error, Map<String, Object> params) {
        listener.onRewardedVideoLoadFailed(error);
    }

    public static void notifyLoadSuccess(RewardedVideoSmashListener listener, Map<String, Object> params) {
        listener.onRewardedVideoLoadSuccess();
    }
}
