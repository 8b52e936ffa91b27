/*
 * Ad task that turns the end of an animation into a close signal. Once onAnimationEnd fires, the
 * latest request callback and every callback added afterwards get onAdClosed, and the inherited
 * loader is stopped.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class BaseAdTask extends AdManager implements AnimationCallback {
    private boolean cancelled;
    private AdLoadTask pendingCallback;

    public BaseAdTask(@NonNull Activity activity, int prepareTimeout, @NonNull String cacheKey, @NonNull String configKey,
                      @NonNull AdEventListener3 eventListener) {
        super(activity, prepareTimeout, cacheKey, configKey, eventListener);
    }

    @Override
    public synchronized void onAnimationEnd() {
        cancelled = true;
        if (pendingCallback != null) {
            pendingCallback.onAdClosed();
        }
        loader.stop();
    }

    @Override
    public void addRequest(AdLoadTask callback) {
        super.addRequest(callback);
        // Only the most recent callback is kept, so onAnimationEnd notifies that one and none
        // added before it.
        pendingCallback = callback;
        if (cancelled) {
            callback.onAdClosed();
        }
    }

}
