package com.calculator.velrevel.calculator2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.calculator.velrevel.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hosts a history frame that slides vertically between open (top 0) and closed (top -slideRange)
 * under a ViewDragHelper. Every other child is laid out at top 0.
 */
public class DragLayout extends ViewGroup {

    /**
     * Copy-on-write lets a listener add or remove listeners while it is being notified, without a
     * ConcurrentModificationException.
     */
    private final List<DragListener> dragListeners = new CopyOnWriteArrayList<>();
    /**
     * Last known position of each pointer id. tryCaptureView reads it to hit-test where the
     * grabbing pointer is.
     */
    private final Map<Integer, PointF> pointerPositions = new HashMap<>();
    private final Rect hitRect = new Rect();
    private CloseListener closeListener;
    private ViewDragHelper dragHelper;
    private boolean open;
    private FrameLayout historyFrame;
    private int slideRange;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dispatchOpening() {
        for (DragListener dragListener : dragListeners) {
            dragListener.onOpening();
        }
        historyFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps pointerPositions in step with the gesture. Down and pointer-down add an entry, move
     * updates only ids already tracked, pointer-up removes one, and up and cancel clear all.
     */
    private void trackPointers(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                pointerPositions.clear();
                return;
            }
            if (actionMasked == 2) {
                for (int i = event.getPointerCount() - 1; i >= 0; i--) {
                    int pointerId = event.getPointerId(i);
                    PointF pointF = pointerPositions.get(pointerId);
                    if (pointF != null) {
                        pointF.set(event.getX(i), event.getY(i));
                    }
                }
                return;
            }
            if (actionMasked == MotionEvent.ACTION_CANCEL) {
                pointerPositions.clear();
                return;
            }
            if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    int pointerId2 = event.getPointerId(event.getActionIndex());
                    pointerPositions.remove(pointerId2);
                    return;
                }
                return;
            }
        }
        int actionIndex = event.getActionIndex();
        int pointerId3 = event.getPointerId(actionIndex);
        PointF pointF2 = new PointF(event.getX(actionIndex), event.getY(actionIndex));
        pointerPositions.put(pointerId3, pointF2);
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    /**
     * Returns a zero-length animator when the layout is already in the requested state, so callers
     * can always start the result. The animated value drives nothing; dragHelper runs the slide
     * once the animator starts.
     */
    public Animator createToggleAnimator(boolean z) {
        if (open == z) {
            return ValueAnimator.ofFloat(0f, 1f).setDuration(0L);
        }
        this.open = z;
        historyFrame.setVisibility(View.VISIBLE);
        Animator ofFloat = ValueAnimator.ofFloat(0f, 1f);
        ofFloat.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animator) {
                // Drops any drag in progress so the helper can take the frame for this
                // programmatic slide.
                DragLayout.this.dragHelper.cancel();
                ViewDragHelper viewDragHelper = DragLayout.this.dragHelper;
                FrameLayout historyFrame = DragLayout.this.historyFrame;
                int i = 0;
                boolean z = DragLayout.this.open;
                int i2 = -DragLayout.this.slideRange;
                if (z) {
                    i2 = 0;
                }
                viewDragHelper.smoothSlideViewTo(historyFrame, i, i2);
            }
        });
        return ofFloat;
    }

    /**
     * True while a finger drags the frame or while the frame settles toward a rest position.
     */
    public boolean isDragging() {
        int viewDragState = dragHelper.getViewDragState();
        return viewDragState == 1 || viewDragState == 2;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The child must sit inside this layout. Its hit rect is in its parent's coordinates and is
     * shifted into this layout's coordinates.
     */
    public boolean hitTestChild(View child, int x, int y) {
        child.getHitRect(hitRect);
        offsetDescendantRectToMyCoords((View) child.getParent(), hitRect);
        return hitRect.contains(x, y);
    }

    public void removeDragListener(DragListener listener) {
        dragListeners.remove(listener);
    }

    public void close() {
        open = false;
        historyFrame.setVisibility(View.INVISIBLE);
        CloseListener listener = closeListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Advances the settle by one frame and schedules the next, until the helper reports it has
     * stopped.
     */
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    protected void onFinishInflate() {
        dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
        historyFrame = (FrameLayout) findViewById(R.id.history_frame);
        super.onFinishInflate();
    }

    /**
     * Pointers are recorded before the helper sees the event because tryCaptureView, called from
     * inside it, looks up the down position.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        trackPointers(motionEvent);
        return dragHelper.shouldInterceptTouchEvent(motionEvent);
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5 = 0;
        for (DragListener dragListener : dragListeners) {
            i5 = Math.max(i5, dragListener.getReservedHeight());
        }
        // The largest reserved height stays uncovered when the frame is closed. With no listeners
        // the frame slides its full height. Example: height 1200 and reserved 300 give slideRange
        // 900, so the closed top is -900.
        slideRange = getHeight() - i5;
        int childCount = getChildCount();
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            int top = 0;
            if (childAt == historyFrame) {
                // While the frame is dragged or settling, its current top is kept so a relayout
                // mid-gesture doesn't snap it.
                top = childAt == dragHelper.getCapturedView() && dragHelper.getViewDragState() != 0 ? childAt.getTop() : !open ? -slideRange : 0;
            }
            childAt.layout(0, top, childAt.getMeasuredWidth(), childAt.getMeasuredHeight() + top);
        }
    }

    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        measureChildren(i, i2);
    }

    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // Keys must match onSaveInstanceState. A state that is not a Bundle goes to super
            // unchanged.
            open = bundle.getBoolean("IS_OPEN");
            historyFrame.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
            for (DragListener dragListener : dragListeners) {
                dragListener.onStateRestored(open);
            }
            parcelable = bundle.getParcelable("SUPER_STATE");
        }
        super.onRestoreInstanceState(parcelable);
    }

    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState());
        bundle.putBoolean("IS_OPEN", open);
        return bundle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A move that arrives while dragging but lacks the helper's active pointer ends the drag,
        // instead of handing the helper an event it cannot index.
        if (event.getActionMasked() == 2 && dragHelper.getViewDragState() == 1 && dragHelper.getActivePointerId() != ViewDragHelper.INVALID_POINTER && event.findPointerIndex(dragHelper.getActivePointerId()) == -1) {
            dragHelper.cancel();
            return false;
        }
        trackPointers(event);
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setCloseCallback(CloseListener closeListener2) {
        closeListener = closeListener2;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface DragListener {
        int getReservedHeight();

        /**
         * A drag starts only if every listener returns true; one false vetoes it.
         */
        boolean hitTest(View view, int i, int i2);

        /**
         * Receives 0 when the frame is closed, rising to 1 when it is fully open.
         */
        void onDrag(float f);

        void onOpening();

        void onStateRestored(boolean z);
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {

        /**
         * Keeps the frame between -slideRange (closed) and 0 (open). Horizontal clamping is left
         * at the default, which pins left at 0.
         */
        public int clampViewPositionVertical(View view, int i, int i2) {
            return Math.max(Math.min(i, 0), -slideRange);
        }

        public int getViewVerticalDragRange(View view) {
            return slideRange;
        }

        public void onViewCaptured(View view, int i) {
            super.onViewCaptured(view, i);
            // Grabbing a closed frame counts as opening. If the frame is released closed,
            // onViewDragStateChanged calls close().
            if (!open) {
                open = true;
                dispatchOpening();
            }
        }

        public void onViewDragStateChanged(int i) {
            // A frame that comes to rest above the midpoint is treated as closed. Example:
            // slideRange 900 closes when top < -450.
            if (i == 0 && dragHelper.getCapturedView().getTop() < (-(slideRange / 2))) {
                close();
            }
        }

        public void onViewPositionChanged(View view, int i, int i2, int i3, int i4) {
            for (DragListener dragListener : dragListeners) {
                // Maps top to a fraction. With slideRange 900, top 0 gives 1, top -450 gives 0.5
                // and top -900 gives 0.
                dragListener.onDrag((((float) i2) / ((float) slideRange)) + 1.0f);
            }
        }

        public void onViewReleased(View view, float f, float f2) {
            boolean z = true;
            // A fling down faster than 600 px/s opens and a fling up faster than 600 closes.
            // Otherwise the frame settles to whichever end its top is nearer, and exactly halfway
            // closes.
            if (!(((double) f2) > 600.0d) && (f2 < -600.0f || view.getTop() <= (-(slideRange / 2)))) {
                z = false;
            }
            if (dragHelper.settleCapturedViewAt(0, (!z || !open) ? -slideRange : 0)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        public boolean tryCaptureView(View view, int i) {
            // i is the pointer id. A pointer with no recorded position never captures the view.
            PointF pointF = pointerPositions.get(i);
            if (pointF != null) {
                int i2 = (int) pointF.x;
                int i3 = (int) pointF.y;
                // With no listeners, any tracked pointer can capture.
                for (DragListener dragListener : dragListeners) {
                    if (!dragListener.hitTest(view, i2, i3)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }
}
