/*
 * Image-loading target bound to a View. It keeps its request in a tag on that view and reports the
 * view's usable size to size callbacks. SizeDeterminer works out the width and height from layout
 * params, measured size and padding. If either is not known yet, it queues the callback and
 * registers a pre-draw listener. That listener retries before each frame until both sizes are
 * valid, then notifies every queued callback once and unregisters itself. onLoadCleared stops any
 * waiting and hands the placeholder to the subclass through setResource.
 */
package galbetor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bumptech.glide.R;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class CustomViewTarget implements Target {

    /**
     * A dedicated tag id keeps the request out of the view's plain tag.
     */
    private static final int VIEW_TAG_ID = R.id.glide_custom_view_target_tag;
    private boolean isAttachWaiting;
    private View.OnAttachStateChangeListener attachListener;
    private boolean isAttachListenerAdded;
    protected final View view;
    private final SizeDeterminer sizeDeterminer;

    /**
     * Computes the view's content size and defers callers until that size is usable.
     */
    static final class SizeDeterminer {
        /**
         * Static cache shared by all instances, filled on first use and never refreshed.
         */
        static Integer screenMaxDimension;
        /**
         * Callbacks waiting for a size; addCallback never adds the same one twice.
         */
        private final List callbacks = new ArrayList();
        /**
         * When true, a pending layout makes the size count as unknown instead of trusting the
         * current measured size.
         */
        boolean waitForLayout;
        private PreDrawListener preDrawListener;
        private final View view;

        private static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            /**
             * Held weakly so the view tree observer does not keep the determiner alive.
             */
            private final WeakReference sizeDeterminerRef;

            PreDrawListener(SizeDeterminer sizeDeterminer) {
                this.sizeDeterminerRef = new WeakReference(sizeDeterminer);
            }

            public boolean onPreDraw() {
                if (Log.isLoggable("CustomViewTarget", 2)) {
                }
                SizeDeterminer sizeDeterminer = (SizeDeterminer) this.sizeDeterminerRef.get();
                if (sizeDeterminer != null) {
                    sizeDeterminer.notifyIfSizeKnown();
                }
                // Returning true lets the frame draw normally.
                return true;
            }
        }

        SizeDeterminer(View view) {
            this.view = view;
        }

        void notifyIfSizeKnown() {
            // With nothing queued there is nobody to notify, so no size is computed.
            if (!this.callbacks.isEmpty()) {
                int targetWidth = getTargetWidth();
                int targetHeight = getTargetHeight();
                if (isValidDimension(targetWidth, targetHeight)) {
                    notifyCallbacks(targetWidth, targetHeight);
                    // Also clears the queue, so each callback is notified only once.
                    removePreDrawListener();
                }
            }
        }

        private void notifyCallbacks(int i, int i2) {
            // Iterates over a copy so a callback can call removeCallback during notification
            // without breaking the loop.
            for (Object callback : new ArrayList(this.callbacks)) {
                ((SizeCallback) callback).onSizeChanged(i, i2);
            }
        }

        void removePreDrawListener() {
            ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            // ViewTreeObserver throws IllegalStateException when used after it is no longer alive,
            // so removal is skipped in that case.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
            }
            this.preDrawListener = null;
            this.callbacks.clear();
        }

        private int getTargetHeight() {
            int i;
            // Padding on both sides is subtracted later, so the result is the content height.
            int paddingTop = this.view.getPaddingTop() + this.view.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                i = layoutParams.height;
            } else {
                // Missing layout params count as 0, which sends getTargetDimension on to the
                // measured size.
                i = 0;
            }
            return getTargetDimension(this.view.getHeight(), i, paddingTop);
        }

        private int getTargetWidth() {
            int i;
            int paddingLeft = this.view.getPaddingLeft() + this.view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                i = layoutParams.width;
            } else {
                i = 0;
            }
            return getTargetDimension(this.view.getWidth(), i, paddingLeft);
        }

        private boolean isValidDimension(int i, int i2) {
            if (isPositiveOrUnset(i) && isPositiveOrUnset(i2)) {
                return true;
            }
            return false;
        }

        private boolean isPositiveOrUnset(int i) {
            // Integer.MIN_VALUE is accepted as well, matching Glide's SIZE_ORIGINAL marker.
            if (i > 0 || i == Integer.MIN_VALUE) {
                return true;
            }
            return false;
        }

        // Layout param size first, then measured size; wrap_content falls back to the screen size
        private int getTargetDimension(int i, int i2, int i3) {
            // Example: a layout height of 200 with padding 10 and 10 gives 180. A layout value of
            // -1 or -2 (match_parent or wrap_content) goes negative here and moves on to the later
            // checks.
            int i4 = i2 - i3;
            if (i4 > 0) {
                return i4;
            }
            if (this.waitForLayout && this.view.isLayoutRequested()) {
                return 0;
            }
            int i5 = i - i3;
            if (i5 > 0) {
                return i5;
            }
            // Only wrap_content with no pending layout falls through. match_parent or a pending
            // layout gives 0, so the caller keeps waiting.
            if (this.view.isLayoutRequested() || i2 != -2) {
                return 0;
            }
            if (Log.isLoggable("CustomViewTarget", 4)) {
            }
            return getMaxDisplayDimension(this.view.getContext());
        }

        private static int getMaxDisplayDimension(Context context) {
            if (screenMaxDimension == null) {
                // "window" is Context.WINDOW_SERVICE.
                Display defaultDisplay = ((WindowManager) NullGuard.checkNotNull((WindowManager) context.getSystemService("window"))).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                // The larger side is used so the size fits the screen in either orientation.
                screenMaxDimension = Integer.valueOf(Math.max(point.x, point.y));
            }
            return screenMaxDimension.intValue();
        }

        void addCallback(SizeCallback sizeCallback) {
            int targetWidth = getTargetWidth();
            int targetHeight = getTargetHeight();
            // When the size is already known, the callback is answered at once and not queued.
            if (isValidDimension(targetWidth, targetHeight)) {
                sizeCallback.onSizeChanged(targetWidth, targetHeight);
                return;
            }
            if (!this.callbacks.contains(sizeCallback)) {
                this.callbacks.add(sizeCallback);
            }
            // A single listener serves all queued callbacks.
            if (this.preDrawListener == null) {
                ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
                this.preDrawListener = new PreDrawListener(this);
                viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
            }
        }

        void removeCallback(SizeCallback sizeCallback) {
            this.callbacks.remove(sizeCallback);
        }
    }

    public CustomViewTarget(View view2) {
        // The null check runs before the determiner is built, so both always refer to the same
        // non-null view.
        this.view = (View) NullGuard.checkNotNull(view2);
        this.sizeDeterminer = new SizeDeterminer(view2);
    }

    private Object getTagValue() {
        return this.view.getTag(VIEW_TAG_ID);
    }

    private void setTagValue(Object obj) {
        this.view.setTag(VIEW_TAG_ID, obj);
    }

    public final void getSize(SizeCallback sizeCallback) {
        this.sizeDeterminer.addCallback(sizeCallback);
    }

    public final void setRequest(Request2 request) {
        // The request lives on the view itself, so any target built on the same view reads the
        // same request.
        setTagValue(request);
    }

    public final Request2 getRequest() {
        Object tagValue = getTagValue();
        if (tagValue == null) {
            return null;
        }
        if (tagValue instanceof Request2) {
            return (Request2) tagValue;
        }
        // Any non-null tag that is not a Request2 is treated as misuse of the tag id.
        throw new IllegalArgumentException("You must not pass non-R.id ids to setTag(id)");
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // Registers the attach listener before the subclass sees the placeholder.
        addAttachListener();
        onResourceCleared(placeholder);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Drops pending size callbacks and the pre-draw listener before the placeholder is shown.
        this.sizeDeterminer.removePreDrawListener();
        setResource(placeholder);
        // The attach listener stays registered while isAttachWaiting is set.
        if (!this.isAttachWaiting) {
            removeAttachListener();
        }
    }

    private void addAttachListener() {
        // The flag keeps the listener from being added twice; removeAttachListener clears it
        // again.
        if (this.attachListener != null && !this.isAttachListenerAdded) {
            this.view.addOnAttachStateChangeListener(this.attachListener);
            this.isAttachListenerAdded = true;
        }
    }

    private void removeAttachListener() {
        if (this.attachListener != null && this.isAttachListenerAdded) {
            this.view.removeOnAttachStateChangeListener(this.attachListener);
            this.isAttachListenerAdded = false;
        }
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void onResourceCleared(Drawable placeholder) {
    }

    protected abstract void setResource(Drawable drawable);

    public final void removeCallback(SizeCallback sizeCallback) {
        this.sizeDeterminer.removeCallback(sizeCallback);
    }

    public String toString() {
        return "Target for: " + this.view;
    }
}
