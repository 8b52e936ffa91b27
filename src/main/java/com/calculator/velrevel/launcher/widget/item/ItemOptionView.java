package com.calculator.velrevel.launcher.widget.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import galbetor.DropTarget;
import galbetor.LauncherItem;

/**
 * Full-screen layer over the inner desktop that carries a dragged item: it hands the finger's
 * moves to the drop targets (edges, desktop pages, dock) and draws the highlight of the cell an
 * item would merge into.
 */
public class ItemOptionView extends FrameLayout {
    private final List<DropTarget> targets = new ArrayList<>();
    private final List<DropTarget> entered = new ArrayList<>();
    private final PointF downPoint = new PointF();
    private final PointF point = new PointF();
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private LauncherItem dragItem;
    private boolean dragging;
    private boolean dragExceedThreshold;
    private boolean highlight;
    private float highlightX;
    private float highlightY;
    private Runnable onDragStartListener;
    private Runnable pendingDragAction;

    public ItemOptionView(Context context) {
        this(context, null);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        highlightPaint.setColor(0x33FFFFFF);
    }

    public void addTouchTarget(DropTarget target) {
        targets.add(target);
    }

    /** Runs once when the finger held on an item moves past the touch slop. */
    public void setOnDragStartListener(Runnable listener) {
        onDragStartListener = listener;
    }

    /** Like setOnDragStartListener; the action starts the drag of an item that shows a menu first. */
    public void setPendingDragAction(Runnable action) {
        pendingDragAction = action;
    }

    public boolean getDragExceedThreshold() {
        return dragExceedThreshold;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void startDrag(LauncherItem item) {
        dragItem = item;
        dragging = true;
        onDragStartListener = null;
        pendingDragAction = null;
        for (DropTarget target : targets) {
            target.onStartDrag(new PointF(point.x, point.y), item);
        }
    }

    /** Shows the merge highlight at (x, y) of view. */
    public void showAt(View view, float x, float y) {
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        view.getLocationInWindow(other);
        highlightX = x + other[0] - own[0];
        highlightY = y + other[1] - own[1];
        highlight = true;
        invalidate();
    }

    public void clearHighlight() {
        if (highlight) {
            highlight = false;
            invalidate();
        }
    }

    public void resetDragPreview() {
        clearHighlight();
    }

    /** Ends any drag without a drop and forgets pending drag starts. */
    public void reset() {
        if (dragging) {
            finishDrag(false);
        }
        onDragStartListener = null;
        pendingDragAction = null;
        dragExceedThreshold = false;
        clearHighlight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging || super.onTouchEvent(ev);
    }

    private void track(MotionEvent ev) {
        point.set(ev.getX(), ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(point);
                dragExceedThreshold = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragExceedThreshold && Math.hypot(point.x - downPoint.x, point.y - downPoint.y) > touchSlop) {
                    dragExceedThreshold = true;
                    Runnable start = pendingDragAction != null ? pendingDragAction : onDragStartListener;
                    pendingDragAction = null;
                    onDragStartListener = null;
                    if (start != null) {
                        start.run();
                    }
                }
                if (dragging) {
                    dispatchMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag(true);
                }
                onDragStartListener = null;
                pendingDragAction = null;
                dragExceedThreshold = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
    }

    private boolean contains(DropTarget target, PointF p) {
        View view = target.getView();
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        view.getLocationInWindow(other);
        Rect rect = new Rect(other[0] - own[0], other[1] - own[1],
                other[0] - own[0] + view.getWidth(), other[1] - own[1] + view.getHeight());
        return rect.contains((int) p.x, (int) p.y);
    }

    private void dispatchMove() {
        for (DropTarget target : targets) {
            PointF p = new PointF(point.x, point.y);
            if (contains(target, p)) {
                if (!entered.contains(target)) {
                    entered.add(target);
                    target.onEnter(p);
                }
                target.onMove(p);
            } else if (entered.remove(target)) {
                target.onExit(p);
            }
        }
    }

    private void finishDrag(boolean drop) {
        LauncherItem item = dragItem;
        dragging = false;
        dragItem = null;
        if (drop) {
            for (DropTarget target : targets) {
                PointF p = new PointF(point.x, point.y);
                if (contains(target, p) && target.canAccept(p, true)) {
                    target.onDrop(p, item);
                    break;
                }
            }
        }
        entered.clear();
        for (DropTarget target : targets) {
            target.onEnd();
        }
        clearHighlight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight) {
            canvas.drawCircle(highlightX, highlightY, getResources().getDisplayMetrics().density * 36, highlightPaint);
        }
    }
}
