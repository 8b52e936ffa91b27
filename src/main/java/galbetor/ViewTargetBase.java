/*
 * Image-load target bound to one View. It stores the current Request2 in the view's tag under a
 * fixed Glide id and works out the target size through SizeDeterminer. That helper either answers
 * at once or waits for pre-draw passes until both dimensions are valid, then notifies every
 * pending callback once and unregisters itself. An attach-state listener is added when a load
 * starts and removed when it is cleared.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ViewTargetBase extends TargetBase {
    private View.OnAttachStateChangeListener attachStateListener;
    private boolean isAttachListenerAdded;
    private boolean isClearedOnDetach;

    protected final View view;
    private final SizeDeterminer sizeDeterminer;
    /**
     * Static, so every instance reads and writes the same tag slot on its own view.
     */
    private static int tagId = R.id.glide_custom_view_target_tag;
    /**
     * Set to true by each setTagValue call and never reset in the code here.
     */
    private static boolean isTagged;

    static final class SizeDeterminer {
        /**
         * Lazily computed and shared by all determiners. It is the larger side of the default
         * display, so a rotation does not change it.
         */
        static Integer maxDisplayLength;
        /**
         * When true, a pending layout request makes a size with no usable layout parameter come
         * out as 0 instead of using the current measured size.
         */
        boolean waitForLayout;

        private PreDrawListener preDrawListener;
        /**
         * Pending listeners waiting for valid dimensions; getSize checks contains, so the same
         * listener is queued only once.
         */
        private final List sizeCallbacks = new ArrayList();
        private final View view;

        private static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            /**
             * A weak reference stops the observer registration from keeping the determiner alive;
             * once it has been collected, onPreDraw does nothing and lets drawing continue.
             */
            private final WeakReference sizeDeterminerRef;

            PreDrawListener(SizeDeterminer sizeDeterminer) {
                this.sizeDeterminerRef = new WeakReference(sizeDeterminer);
            }

            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public boolean onPreDraw() {
                Log.isLoggable("ViewTarget", 2);
                SizeDeterminer sizeDeterminer = (SizeDeterminer) this.sizeDeterminerRef.get();
                if (sizeDeterminer == null) {
                    return true;
                }
                sizeDeterminer.checkCurrentDimensions();
                return true;
            }
        }

        SizeDeterminer(View view) {
            this.view = view;
        }

        private boolean areDimensionsValid(int i, int i2) {
            return isDimensionValid(i) && isDimensionValid(i2);
        }

        private static int getMaxDisplayLength(Context context) {
            if (maxDisplayLength == null) {
                // The string "window" is the value of Context.WINDOW_SERVICE, which yields the
                // WindowManager used to read the display size.
                Display defaultDisplay = ((WindowManager) NullGuard.checkNotNull((WindowManager) context.getSystemService("window"))).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                maxDisplayLength = Integer.valueOf(Math.max(point.x, point.y));
            }
            return maxDisplayLength.intValue();
        }

        private int getTargetHeight() {
            int iPaddingTop = this.view.getPaddingTop() + this.view.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Missing layout params count as 0, so the size falls through to the measured height.
            return getTargetDimension(this.view.getHeight(), layoutParams != null ? layoutParams.height : 0, iPaddingTop);
        }

        /**
         * Order of choice: the layout size minus padding, then 0 if waiting for layout, then the
         * measured size minus padding, then the screen maximum for WRAP_CONTENT. Example: a layout
         * height of 300 with padding 20+20 gives 260, while MATCH_PARENT (-1) with a measured 800
         * gives 760.
         */
        private int getTargetDimension(int i, int i2, int i3) {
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
            // -2 is WRAP_CONTENT: fall back to the largest screen dimension
            if (this.view.isLayoutRequested() || i2 != -2) {
                return 0;
            }
            Log.isLoggable("ViewTarget", 4);
            return getMaxDisplayLength(this.view.getContext());
        }

        private int getTargetWidth() {
            int iPaddingLeft = this.view.getPaddingLeft() + this.view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            return getTargetDimension(this.view.getWidth(), layoutParams != null ? layoutParams.width : 0, iPaddingLeft);
        }

        private boolean isDimensionValid(int i) {
            // Zero and other negative sizes are invalid, but Integer.MIN_VALUE is accepted as a
            // special size value.
            return i > 0 || i == Integer.MIN_VALUE;
        }

        private void notifyCallbacks(int i, int i2) {
            // Iterating over a copy lets a callback add or remove listeners during notification
            // without a ConcurrentModificationException.
            Iterator it = new ArrayList(this.sizeCallbacks).iterator();
            while (it.hasNext()) {
                ((SizeChangeListener) it.next()).onSizeChanged(i, i2);
            }
        }

        /**
         * Called from each pre-draw pass. Once a valid size appears, clearing the callbacks and
         * the listener ensures no later pass notifies anyone again.
         */
        void checkCurrentDimensions() {
            if (!this.sizeCallbacks.isEmpty()) {
                int targetWidth = getTargetWidth();
                int targetHeight = getTargetHeight();
                if (areDimensionsValid(targetWidth, targetHeight)) {
                    notifyCallbacks(targetWidth, targetHeight);
                    clearCallbacksAndListener();
                }
            }
        }

        void clearCallbacksAndListener() {
            ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
            // ViewTreeObserver throws IllegalStateException when it is used after it has died, so
            // removal is skipped in that case.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
            }
            this.preDrawListener = null;
            this.sizeCallbacks.clear();
        }

        /**
         * A valid size is reported synchronously and the listener is not queued. Otherwise a
         * single pre-draw listener is shared by all queued callbacks.
         */
        void getSize(SizeChangeListener sizeChangeListener) {
            int targetWidth = getTargetWidth();
            int targetHeight = getTargetHeight();
            if (areDimensionsValid(targetWidth, targetHeight)) {
                sizeChangeListener.onSizeChanged(targetWidth, targetHeight);
                return;
            }
            if (!this.sizeCallbacks.contains(sizeChangeListener)) {
                this.sizeCallbacks.add(sizeChangeListener);
            }
            if (this.preDrawListener == null) {
                ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
                PreDrawListener preDrawListener = new PreDrawListener(this);
                this.preDrawListener = preDrawListener;
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        }

        /**
         * The pre-draw listener stays registered even when the list becomes empty;
         * checkCurrentDimensions then returns early.
         */
        void removeCallback(SizeChangeListener sizeChangeListener) {
            this.sizeCallbacks.remove(sizeChangeListener);
        }
    }

    public ViewTargetBase(View view) {
        this.view = (View) NullGuard.checkNotNull(view);
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    /**
     * The isAttachListenerAdded flag keeps the listener registered at most once and removed only
     * after an add, and both helpers do nothing while attachStateListener is null.
     */
    private void addAttachStateListener() {
        View.OnAttachStateChangeListener onAttachStateChangeListener = this.attachStateListener;
        if (onAttachStateChangeListener == null || this.isAttachListenerAdded) {
            return;
        }
        this.view.addOnAttachStateChangeListener(onAttachStateChangeListener);
        this.isAttachListenerAdded = true;
    }

    private Object getTagValue() {
        return this.view.getTag(tagId);
    }

    private void removeAttachStateListener() {
        View.OnAttachStateChangeListener onAttachStateChangeListener = this.attachStateListener;
        if (onAttachStateChangeListener == null || !this.isAttachListenerAdded) {
            return;
        }
        this.view.removeOnAttachStateChangeListener(onAttachStateChangeListener);
        this.isAttachListenerAdded = false;
    }

    private void setTagValue(Object obj) {
        isTagged = true;
        this.view.setTag(tagId, obj);
    }

    @Override
    public void getSize(SizeChangeListener sizeChangeListener) {
        this.sizeDeterminer.getSize(sizeChangeListener);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Drops pending size callbacks and the pre-draw listener; the attach listener is kept when
        // isClearedOnDetach is true.
        this.sizeDeterminer.clearCallbacksAndListener();
        if (this.isClearedOnDetach) {
            return;
        }
        removeAttachStateListener();
    }

    @Override
    public void removeSizeCallback(SizeChangeListener sizeChangeListener) {
        this.sizeDeterminer.removeCallback(sizeChangeListener);
    }

    @Override
    public void setRequest(Request2 request2) {
        // The request lives in the view tag, so getRequest finds it from any target built on the
        // same view.
        setTagValue(request2);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        addAttachStateListener();
    }

    @Override
    public Request2 getRequest() {
        Object tagValue = getTagValue();
        if (tagValue == null) {
            return null;
        }
        // Any other object stored at this tag id is rejected, while an empty tag simply means
        // there is no request.
        if (!(tagValue instanceof Request2)) {
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
        }
        return (Request2) tagValue;
    }

    @Override
    public String toString() {
        return "Target for: " + this.view;
    }
}
