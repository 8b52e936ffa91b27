package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards ad events to an optional AdControllerListener. With a null listener every method does
 * nothing. Each event is cast to AdControllerBase, so any other AdEvent type fails with
 * ClassCastException.
 */
class ForwardingListener implements AdEventSource<AdEvent>, AdEventListener2<AdEvent> {
    @Nullable
    private AdControllerListener listener;

    public ForwardingListener(@Nullable AdControllerListener adCallback) {
        this.listener = adCallback;
    }

    @Override
    public void onAdLoaded(@NonNull AdEvent adEvent) {
        // Reads the field once, so the null check and the call use the same reference.
        AdControllerListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onAdFailed(@NonNull AdError2 error) {
        AdControllerListener callback = this.listener;
        if (callback != null) {
            // Only the error message text reaches the callback.
            callback.onError(error.getErrorMsg());
        }
    }

    @Override
    public void onAdShown(@NonNull AdEvent adEvent) {
        AdControllerListener callback = this.listener;
        if (callback != null) {
            callback.onAdImpression((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onAdClicked(@NonNull AdEvent adEvent) {
        AdControllerListener callback = this.listener;
        if (callback != null) {
            callback.onAdClicked((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onAdClosed(@NonNull AdEvent adEvent) {
        AdControllerListener callback = this.listener;
        if (callback != null) {
            callback.onAdClosed((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onAdReady(@NonNull AdEvent adEvent) {
        AdControllerListener callback = this.listener;
        if (callback != null) {
            callback.onAdRequest((AdControllerBase) adEvent);
        }
    }

    /**
     * Bidding between the controllers stays inside the SDK loader; the listener hears none of it.
     */
    @Override
    public void onEvent(BiddingCallback callback) {
    }
}
