package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards ad events to an optional AdCallback. With a null listener every method does nothing.
 * Each event is cast to AdControllerBase, so any other AdEvent type fails with ClassCastException.
 */
class ForwardingListener implements AdEventSource<AdEvent> {
    @Nullable
    private AdCallback listener;

    public ForwardingListener(@Nullable AdCallback adCallback) {
        this.listener = adCallback;
    }

    @Override
    public void onLoaded(@NonNull AdEvent adEvent) {
        // Reads the field once, so the null check and the call use the same reference.
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onLoaded((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onAdFailed(@NonNull AdError2 error) {
        AdCallback callback = this.listener;
        if (callback != null) {
            // Only the error message text reaches the callback.
            callback.onError(error.getErrorMsg());
        }
    }

    @Override
    public void onShown(@NonNull AdEvent adEvent) {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onShown((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onClicked(@NonNull AdEvent adEvent) {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onClicked((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onDismissed(@NonNull AdEvent adEvent) {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onDismissed((AdControllerBase) adEvent);
        }
    }

    @Override
    public void onCompleted(@NonNull AdEvent adEvent) {
        AdCallback callback = this.listener;
        if (callback != null) {
            callback.onCompleted((AdControllerBase) adEvent);
        }
    }
}
