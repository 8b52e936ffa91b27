/*
 * Image-loading target whose size is fixed at construction and reported synchronously to every
 * size callback. The no-argument constructor uses Integer.MIN_VALUE for both sides, which the
 * error message names Target#SIZE_ORIGINAL. The request is kept in a plain field rather than on a
 * view, and the lifecycle hooks do nothing.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public abstract class SimpleSizeTarget implements Target {
    private final int height;
    private Request2 request;
    private final int width;

    public SimpleSizeTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SimpleSizeTarget(int i, int i2) {
        // Bad sizes fail at construction rather than when a load asks for them.
        if (CollectionUtils.isValidDimensions(i, i2)) {
            this.width = i;
            this.height = i2;
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + i + " and height: " + i2);
    }

    public final void getSize(SizeCallback sizeCallback) {
        // Answers immediately and never queues the callback.
        sizeCallback.onSizeChanged(this.width, this.height);
    }

    public void onDestroy() {
    }

    public void onLoadFailed(Drawable drawable) {
    }

    public void onLoadStarted(Drawable drawable) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Nothing to remove, because callbacks are never stored.
     */
    public final void removeCallback(SizeCallback sizeCallback) {
    }

    public final void setRequest(Request2 request2) {
        this.request = request2;
    }

    public final Request2 getRequest() {
        return this.request;
    }
}
