package com.android.launcher3.dragndrop;

/**
 * Whether an icon of the launcher is being dragged. While it is, the icons under the finger do not
 * take taps, so a drop does not also open what lies beneath it.
 */
public class DragController {
    private boolean mDragging;

    public boolean isDragging() {
        return mDragging;
    }

    public void startDrag() {
        mDragging = true;
    }

    public void endDrag() {
        mDragging = false;
    }
}
