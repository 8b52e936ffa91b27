/*
 * Lets the user drag the child with id history_frame vertically between open (top 0) and closed
 * (top -slideRange), built on ViewDragHelper. Every touch event first goes through trackPointers,
 * which records where each pointer is, and then to the drag helper. DragHelperCallback lets a drag
 * start only where every DragListener's hitTest accepts that recorded position, reports the open
 * fraction while the frame moves, and settles or closes the frame on release. onLayout derives
 * slideRange from the listeners' reserved heights. onFinishInflate must run before anything else,
 * because it creates dragHelper and finds historyFrame.
 */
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

public class DragLayout extends ViewGroup {

    /**
     * Copy-on-write, so a listener can add or remove listeners while a dispatch loop below is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<DragListener> dragListeners = new CopyOnWriteArrayList<>();
    /**
     * Latest position of each pointer still down, keyed by pointer id, in this layout's
     * coordinates; tryCaptureView hit-tests with it.
     */
    private final Map<Integer, PointF> pointerPositions = new HashMap<>();
    private final Rect hitRect = new Rect();
    private CloseListener closeListener;
    private ViewDragHelper dragHelper;
    private boolean open;
    private FrameLayout historyFrame;
    /**
     * Pixel distance from open (top 0) to closed (top -slideRange); recomputed on every layout.
     */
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
     * DOWN and POINTER_DOWN fall through to the bottom and record the new pointer. MOVE updates
     * only pointers already recorded. POINTER_UP forgets one pointer, UP and CANCEL clear all, and
     * other actions are ignored.
     */
    private void trackPointers(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                pointerPositions.clear();
                return;
            }
            if (actionMasked == MotionEvent.ACTION_MOVE) {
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
                    int pointerId = event.getPointerId(event.getActionIndex());
                    pointerPositions.remove(pointerId);
                    return;
                }
                return;
            }
        }
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        PointF pointF = new PointF(event.getX(actionIndex), event.getY(actionIndex));
        pointerPositions.put(pointerId, pointF);
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    /**
     * The animator's own 0..1 value drives nothing: its start makes the helper slide the frame,
     * and computeScroll advances that slide. When the layout is already in the requested state, a
     * zero-length animator is returned so callers can still play it.
     */
    public Animator createToggleAnimator(boolean toOpen) {
        if (open == toOpen) {
            return ValueAnimator.ofFloat(0f, 1f).setDuration(0L);
        }
        // The state flips now, so isOpen reports the target while the frame is still sliding.
        this.open = toOpen;
        historyFrame.setVisibility(View.VISIBLE);
        Animator toggleAnimator = ValueAnimator.ofFloat(0f, 1f);
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animator) {
                DragLayout.this.dragHelper.cancel();
                ViewDragHelper viewDragHelper = DragLayout.this.dragHelper;
                FrameLayout historyFrame = DragLayout.this.historyFrame;
                int left = 0;
                // Read at start rather than at creation, so the slide follows the latest toggle.
                boolean isOpen = DragLayout.this.open;
                int top = -DragLayout.this.slideRange;
                if (isOpen) {
                    top = 0;
                }
                viewDragHelper.smoothSlideViewTo(historyFrame, left, top);
            }
        });
        return toggleAnimator;
    }

    public boolean isDragging() {
        int viewDragState = dragHelper.getViewDragState();
        // 1 and 2 are STATE_DRAGGING and STATE_SETTLING, so a frame still settling after release
        // counts as dragging.
        return viewDragState == 1 || viewDragState == 2;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Moves the child's hit rectangle from its parent's coordinates into this layout's, so x and y
     * must be in this layout's coordinates.
     */
    public boolean hitTestChild(View child, int x, int y) {
        child.getHitRect(hitRect);
        offsetDescendantRectToMyCoords((View) child.getParent(), hitRect);
        return hitRect.contains(x, y);
    }

    public void removeDragListener(DragListener listener) {
        dragListeners.remove(listener);
    }

    /**
     * Changes only state and visibility; the frame stays where the drag or slide left it.
     */
    public void close() {
        open = false;
        historyFrame.setVisibility(View.INVISIBLE);
        CloseListener listener = closeListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * historyFrame is null if no child has id history_frame.
     */
    protected void onFinishInflate() {
        dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
        historyFrame = findViewById(R.id.history_frame);
        super.onFinishInflate();
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        trackPointers(motionEvent);
        return dragHelper.shouldInterceptTouchEvent(motionEvent);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: height 1000 with reserved heights 200 and 300 gives slideRange 700, so a closed
        // full-height frame leaves its bottom 300 pixels in view. With no listeners the range is
        // the whole height.
        int reservedHeight = 0;
        for (DragListener dragListener : dragListeners) {
            reservedHeight = Math.max(reservedHeight, dragListener.getReservedHeight());
        }
        slideRange = getHeight() - reservedHeight;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            int top = 0;
            if (childAt == historyFrame) {
                // While the helper holds the frame in a drag or settle, its current top is kept so
                // a relayout does not snap it; otherwise the frame goes to 0 when open or
                // -slideRange when closed. Every other child sits at top 0.
                top = childAt == dragHelper.getCapturedView() && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE ? childAt.getTop() : !open ? -slideRange : 0;
            }
            childAt.layout(0, top, childAt.getMeasuredWidth(), childAt.getMeasuredHeight() + top);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads the keys written by onSaveInstanceState; any other Parcelable goes straight to the
     * superclass.
     */
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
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
        // If a drag is in progress but the pointer the helper tracks is absent from this MOVE, the
        // drag is cancelled and the event declined instead of being handed to the helper.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && dragHelper.getActivePointerId() != ViewDragHelper.INVALID_POINTER && event.findPointerIndex(dragHelper.getActivePointerId()) == -1) {
            dragHelper.cancel();
            return false;
        }
        trackPointers(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setCloseCallback(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface DragListener {
        int getReservedHeight();

        boolean hitTest(View view, int x, int y);

        void onDrag(float fraction);

        void onOpening();

        void onStateRestored(boolean open);
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {

        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps top within -slideRange..0; with slideRange 700, a top of 50 becomes 0 and a
            // top of -900 becomes -700.
            return Math.max(Math.min(top, 0), -slideRange);
        }

        public int getViewVerticalDragRange(View view) {
            return slideRange;
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // Grabbing a closed frame counts as opening, so listeners get onOpening and the frame
            // is made visible before it moves.
            if (!open) {
                open = true;
                dispatchOpening();
            }
        }

        public void onViewDragStateChanged(int state) {
            // Once motion stops higher than half the range, the layout closes; with slideRange
            // 700, a top of -400 is below -350 and closes, while -300 does not.
            if (state == ViewDragHelper.STATE_IDLE && dragHelper.getCapturedView().getTop() < (-(slideRange / 2))) {
                close();
            }
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            for (DragListener dragListener : dragListeners) {
                // Open fraction: top 0 gives 1 and top -slideRange gives 0; with slideRange 700, a
                // top of -350 gives 0.5.
                dragListener.onDrag((((float) top) / ((float) slideRange)) + 1.0f);
            }
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean settleOpen = true;
            // A downward fling faster than 600 px/s opens. Otherwise an upward fling faster than
            // 600 or a top at or past half the range closes; with slideRange 700 and yvel 0, a top
            // of -400 closes.
            if (!(((double) yvel) > 600.0d) && (yvel < -600.0f || releasedChild.getTop() <= (-(slideRange / 2)))) {
                settleOpen = false;
            }
            // Closing targets -slideRange, which is past half the range, so onViewDragStateChanged
            // closes the layout once the settle goes idle.
            if (dragHelper.settleCapturedViewAt(0, (!settleOpen || !open) ? -slideRange : 0)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        public boolean tryCaptureView(View child, int pointerId) {
            // A pointer with no recorded position never captures the view.
            PointF pointF = pointerPositions.get(pointerId);
            if (pointF != null) {
                int x = (int) pointF.x;
                int y = (int) pointF.y;
                // Every listener must accept the pointer's last position; with no listeners, any
                // recorded pointer captures the view.
                for (DragListener dragListener : dragListeners) {
                    if (!dragListener.hitTest(child, x, y)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }
}
