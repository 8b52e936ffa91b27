/*
 * Turns a stream of MotionEvents into scale-gesture callbacks on a ScaleListener. Besides
 * two-finger pinch, it supports two one-finger anchored modes: dragging after a double tap, and
 * dragging with the stylus primary button held. Every event of a stream must go through
 * onTouchEvent, which resets at stream boundaries, finds the focal point, derives a span, ends or
 * begins the gesture, and updates the current span on moves. Inside the listener callbacks,
 * getScaleFactor, getCurrentSpan and getPreviousSpan read the span fields that onTouchEvent
 * maintains.
 */
package galbetor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ixrazo.launcher.R;

public class CompatScaleDetector {
    private static final float SCALE_FACTOR = .5f;
    private static final int ANCHORED_SCALE_MODE_NONE = 0;
    private static final int ANCHORED_SCALE_MODE_DOUBLE_TAP = 1;
    private static final int ANCHORED_SCALE_MODE_STYLUS = 2;
    private final Context mContext;
    private final ScaleListener mListener;
    private final Handler mHandler;
    private float mFocusX;
    private float mFocusY;
    private boolean mQuickScaleEnabled;
    private boolean mStylusScaleEnabled;
    private float mCurrSpan;
    private float mPrevSpan;
    private float mInitialSpan;
    private float mCurrSpanX;
    private float mCurrSpanY;
    private float mPrevSpanX;
    private float mPrevSpanY;
    private long mCurrTime;
    private long mPrevTime;
    private boolean mInProgress;
    /**
     * NONE means pinch mode; DOUBLE_TAP or STYLUS means the span is measured vertically from the
     * anchor point.
     */
    private int mDoubleTapMode = ANCHORED_SCALE_MODE_NONE;
    /**
     * A pinch span below this cannot begin a gesture, and it ends one that is in progress.
     */
    private int mMinSpan;
    private float mAnchoredScaleStartX;
    private float mAnchoredScaleStartY;
    // True while the current event lies above the anchored scale start point.
    private boolean mEventAboveAnchor;
    private GestureDetector mDoubleTapDetector;

    /**
     * Twice the touch slop. It is the span change needed before a gesture begins, and the minimum
     * span in anchored mode.
     */
    private int mDoubleTapSlop;

    public CompatScaleDetector(Context context, ScaleListener scaleListener) {
        this(context, scaleListener, null);
    }

    public CompatScaleDetector(Context context, ScaleListener scaleListener, Handler handler) {
        mContext = context;
        mListener = scaleListener;
        mDoubleTapSlop = 2 * ViewConfiguration.get(context).getScaledTouchSlop();

        Resources resources = context.getResources();
        // The platform's config_minScalingSpan is preferred; if the resource is missing, the span
        // stays zero and the app's own dimension is used instead.
        int resId = Resources.getSystem().getIdentifier("config_minScalingSpan", "dimen", "android");
        if (resId > 0) {
            try {
                mMinSpan = Resources.getSystem().getDimensionPixelSize(resId);
            } catch (Resources.NotFoundException e) {
                // Just use the default below.
            }
        }
        if (mMinSpan == 0) {
            mMinSpan = resources.getDimensionPixelSize(R.dimen.config_minScalingSpan);
        }

        mHandler = handler;

        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

        // Apps targeting a level above JELLY_BEAN_MR2 get quick scale on by default, and those
        // above LOLLIPOP_MR1 also get stylus scale; callers can change either setting later.
        if (targetSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setQuickScaleEnabled(true);
        }
        if (targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            setStylusScaleEnabled(true);
        }
    }

    private boolean isQuickScaling() {
        return mDoubleTapMode != ANCHORED_SCALE_MODE_NONE;
    }

    /**
     * The GestureDetector is built on the first enable and kept if scaling is disabled later;
     * onTouchEvent feeds it only while quick scale is enabled.
     */
    public void setQuickScaleEnabled(boolean scales) {
        mQuickScaleEnabled = scales;
        if (mQuickScaleEnabled && mDoubleTapDetector == null) {
            GestureDetector.SimpleOnGestureListener gestureListener =
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // A double tap only arms anchored mode at the tap point; onTouchEvent
                            // begins the gesture once the finger has moved far enough.
                            mAnchoredScaleStartX = e.getX();
                            mAnchoredScaleStartY = e.getY();
                            mDoubleTapMode = ANCHORED_SCALE_MODE_DOUBLE_TAP;
                            return true;
                        }
                    };
            mDoubleTapDetector = new GestureDetector(mContext, gestureListener, mHandler);
        }
    }

    public float getCurrentSpan() {
        return mCurrSpan;
    }

    /**
     * In anchored mode the span is twice the vertical distance from the anchor, and moving
     * downward zooms in on either side of it. Example: a previous span of 100 and a current span
     * of 80, with the finger above the anchor, give scaleUp and 1 + 0.2 × 0.5 = 1.1; the same
     * spans below the anchor give 0.9.
     */
    public float getScaleFactor() {
        if (isQuickScaling()) {
            boolean scaleUp =
                    (mEventAboveAnchor && mCurrSpan < mPrevSpan ||
                            !mEventAboveAnchor && mCurrSpan > mPrevSpan);
            float spanDiff = (Math.abs(1 - (mCurrSpan / mPrevSpan)) * SCALE_FACTOR);
            return mPrevSpan <= 0 ? 1 : scaleUp ? (1 + spanDiff) : (1 - spanDiff);
        }
        // In pinch mode the factor is a plain ratio, for example 120 / 100 = 1.2.
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1;
    }

    public float getPreviousSpan() {
        return mPrevSpan;
    }

    /**
     * Always returns true, consuming every event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mCurrTime = event.getEventTime();
        final int action = event.getActionMasked();

        // Forward the event to check for double tap gesture
        if (mQuickScaleEnabled) {
            mDoubleTapDetector.onTouchEvent(event);
        }

        final int count = event.getPointerCount();
        final boolean isStylusButtonDown =
                (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;

        // Releasing the stylus button in stylus mode ends the stream as ACTION_UP would, and it
        // also counts as a pointer change.
        final boolean anchoredScaleCancelled =
                mDoubleTapMode == ANCHORED_SCALE_MODE_STYLUS && !isStylusButtonDown;
        final boolean streamComplete = action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL || anchoredScaleCancelled;

        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            // Reset any scale in progress with the listener.
            // If it's an ACTION_DOWN we're beginning a new event stream.
            if (mInProgress) {
                mListener.onScaleEnd(this);
                mInProgress = false;
                mInitialSpan = 0;
                mDoubleTapMode = ANCHORED_SCALE_MODE_NONE;
            } else if (isQuickScaling() && streamComplete) {
                mInProgress = false;
                mInitialSpan = 0;
                mDoubleTapMode = ANCHORED_SCALE_MODE_NONE;
            }
            if (streamComplete) {
                return true;
            }
        }

        if (!mInProgress && mStylusScaleEnabled && !isQuickScaling()
                && !streamComplete && isStylusButtonDown) {
            // Start of a button scale gesture
            mAnchoredScaleStartX = event.getX();
            mAnchoredScaleStartY = event.getY();
            mDoubleTapMode = ANCHORED_SCALE_MODE_STYLUS;
            mInitialSpan = 0;
        }

        // When the pointer set changes, the spans are re-baselined below so the factor does not
        // jump.
        final boolean configChange = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
                || anchoredScaleCancelled;
        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // A lifting pointer is still in the event on POINTER_UP, so it is skipped and the divisor
        // drops by one: with three pointers and one lifting, the average is over two.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int div = pointerUp ? count - 1 : count;
        final float focusX;
        final float focusY;
        // Anchored mode uses the fixed anchor as the focus; whether the primary pointer lies above
        // it decides the zoom direction in getScaleFactor.
        if (isQuickScaling()) {
            focusX = mAnchoredScaleStartX;
            focusY = mAnchoredScaleStartY;
            if (event.getY() < focusY) {
                mEventAboveAnchor = true;
            } else {
                mEventAboveAnchor = false;
            }
        } else {
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) continue;
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            focusX = sumX / div;
            focusY = sumY / div;
        }

        // Determine average deviation from focal point
        float devSumX = 0, devSumY = 0;
        // Example: two fingers at x 100 and x 300 on the same row give focus 200, an average
        // deviation of 100 and a spanX of 200, which is their distance apart.
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        final float devX = devSumX / div;
        final float devY = devSumY / div;

        // Span is the average distance between touch points through the focal point;
        // i.e. the diameter of the circle with a radius of the average deviation from
        // the focal point.
        final float spanX = devX * 2;
        final float spanY = devY * 2;
        final float span;
        // Anchored mode measures only the vertical span; pinch combines both axes with hypot.
        if (isQuickScaling()) {
            span = spanY;
        } else {
            span = (float) Math.hypot(spanX, spanY);
        }

        final boolean wasInProgress = mInProgress;
        mFocusX = focusX;
        mFocusY = focusY;
        // A pinch is ended here when its span drops below mMinSpan or its pointer set changes.
        // After a pointer change, the check below can begin it again at once because wasInProgress
        // is true, so the listener sees onScaleEnd followed by onScaleBegin. Anchored gestures end
        // only at stream boundaries.
        if (!isQuickScaling() && mInProgress && (span < mMinSpan || configChange)) {
            mListener.onScaleEnd(this);
            mInProgress = false;
            mInitialSpan = span;
        }
        if (configChange) {
            mCurrSpanX = mPrevSpanX = spanX;
            mCurrSpanY = mPrevSpanY = spanY;
            mCurrSpan = mPrevSpan = mInitialSpan = span;
        }

        final int minSpan = isQuickScaling() ? mDoubleTapSlop : mMinSpan;
        // Unless the gesture was just ended, the span must move more than the slop away from
        // mInitialSpan. With a slop of 16 and an initial span of 200, beginning waits until the
        // span passes 216 or falls below 184.
        if (!mInProgress && span >= minSpan &&
                (wasInProgress || Math.abs(span - mInitialSpan) > mDoubleTapSlop)) {
            mCurrSpanX = mPrevSpanX = spanX;
            mCurrSpanY = mPrevSpanY = spanY;
            mCurrSpan = mPrevSpan = span;
            mPrevTime = mCurrTime;
            // A false return leaves the gesture unstarted, so later events retry the same check.
            mInProgress = mListener.onScaleBegin(this);
        }

        // Handle motion; focal point and span/scale factor are changing.
        if (action == MotionEvent.ACTION_MOVE) {
            mCurrSpanX = spanX;
            mCurrSpanY = spanY;
            mCurrSpan = span;

            boolean updatePrev = true;

            // A false from onScale keeps the previous span, so the change accumulates. With a
            // previous span of 100, a refused update at 105 and then a move to 110, the next
            // factor is 1.1.
            if (mInProgress) {
                updatePrev = mListener.onScale(this);
            }

            if (updatePrev) {
                mPrevSpanX = mCurrSpanX;
                mPrevSpanY = mCurrSpanY;
                mPrevSpan = mCurrSpan;
                mPrevTime = mCurrTime;
            }
        }

        return true;
    }

    public void setStylusScaleEnabled(boolean scales) {
        mStylusScaleEnabled = scales;
    }

    /**
     * The result of onScaleBegin decides whether the gesture starts; the result of onScale decides
     * whether the previous span advances.
     */
    public interface ScaleListener {
        boolean onScale(CompatScaleDetector detector);
        boolean onScaleBegin(CompatScaleDetector detector);
        void onScaleEnd(CompatScaleDetector detector);
    }

    /**
     * Supplies a no-op onScaleEnd; subclasses still implement onScaleBegin and onScale.
     */
    public static abstract class SimpleScaleListener implements ScaleListener {
        @Override
        public void onScaleEnd(CompatScaleDetector detector) {
            // Intentionally empty
        }
    }
}
