/*
 * Camera preview surface that turns short taps into focus requests and two-finger pinches into
 * zoom changes on a MagiCameraEngine. A tap goes from onTouchEvent to performClick, which calls
 * focusAt and notifies the focusing listener; the engine reports back through onFocusFinished. A
 * pinch goes through ZoomGestureDetector, which maps the scale into a 0-to-1 progress, curves it
 * into a zoom level and calls setZoomLevel. A handler polls timestamps to tell listeners when to
 * clear the zoom and focus indicators. setCameraEngine must be called before any zoom call.
 */
package com.calculator.velrevel.soldemex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.ViewConfiguration;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.calculator.velrevel.soldemex.cameraengine.MagiCameraEngine;

import java.math.BigDecimal;

/**
 * View to handle user interaction for auto-focusing and focus metering as well as
 * pinch to zoom support.
 */
public class FocusTextureView extends TextureView
        implements MagiCameraEngine.FocusFinishListener {
    /**
     * performClick returns early while this is null, but the zoom methods use it directly.
     */
    private MagiCameraEngine cameraEngine;
    private OnFocusingListener focusingListener;
    private OnZoomingListener zoomingListener;

    /**
     * True from a focusAt call until onFocusFinished, so a tap in between starts no second focus
     * but still notifies onFocusStarted.
     */
    private boolean isFocusing = false;
    private boolean zoomTimerRunning = false;
    private long touchDownTime;
    /**
     * The ACTION_UP event handed to performClick, which reads it once and clears it; when it is
     * null, the focus point is the view's center.
     */
    private MotionEvent pendingEvent;
    private ZoomGestureDetector zoomDetector;

    private final int zoomHideMessage = 1001;
    private final int focusSucceedMessage = 2001;
    private final int focusFailMessage = 2002;

    private long lastZoomTime = 0;
    private long lastFocusSucceedTime = 0;
    private long lastFocusFailTime = 0;

    private long touchElapsed() {
        return System.currentTimeMillis() - touchDownTime;
    }

    public FocusTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initZoomDetector(context);
    }

    private void initZoomDetector(Context context) {
        zoomDetector = new ZoomGestureDetector(context);
    }

    @Override
    public void onFocusFinished(boolean success) {
        // A success with no focusing listener set takes the else branch and is timed as a failure;
        // both branches start a handler loop that later calls onFocusCleared.
        isFocusing = false;

        if (focusingListener != null && success) {
            focusingListener.onFocusSucceeded();
            lastFocusSucceedTime = System.currentTimeMillis();
            messageHandler.sendEmptyMessage(focusSucceedMessage);
        } else {
            lastFocusFailTime = System.currentTimeMillis();
            messageHandler.sendEmptyMessage(focusFailMessage);
        }
    }

    public boolean isZoomAvailable() {
        return cameraEngine.hasZoom();
    }

    /**
     * Bounds come as upper, then lower; for example, clampZoom(1.3f, 1, 0) gives 1.
     */
    float clampZoom(float zoom, float upper, float lower) {
        return Math.min(Math.max(zoom, lower), upper);
    }

    public float getMaxZoomLevel() {
        return cameraEngine.getMaxZoom();
    }

    public float getMinZoomLevel() {
        return cameraEngine.getMinZoom();
    }

    public float getZoomLevel() {
        return cameraEngine.getZoomLevel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first; with two pointers and zoom supported, the
        // event is consumed as a pinch and no tap handling runs.
        zoomDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && isZoomAvailable()) {
            return true;
        }

        // The action is not masked, so pointer-down and pointer-up actions fall to default and
        // return false.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (touchElapsed() < ViewConfiguration.getLongPressTimeout()) {
                    pendingEvent = event;
                    performClick();
                }
                break;
            }
            default:
                return false;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        if (cameraEngine == null) {
            return true;
        }

        // The y given to the listener is the raw screen coordinate, while focusAt and the
        // listener's x use view-local ones; without an event, y is the view's Y position plus half
        // its height.
        float y = pendingEvent != null ? pendingEvent.getRawY() : this.getY() + (getHeight() / 2f);
        float screenX = pendingEvent != null ? pendingEvent.getX() : getWidth() / 2f;
        float screenY = pendingEvent != null ? pendingEvent.getY() : getHeight() / 2f;

        pendingEvent = null;
        if (!isFocusing) {
            isFocusing = true;
            cameraEngine.focusAt(screenX, screenY);
        }

        if (focusingListener != null) {
            focusingListener.onFocusStarted(screenX, y);
        }
        return true;
    }

    public interface OnFocusingListener {
        void onFocusStarted(float screenX, float screenY);

        void onFocusCleared();

        void onFocusSucceeded();
    }

    public interface OnZoomingListener {
        void onZoomChanged(float zoomLevel);

        void onZoomEnded();
    }

    /**
     * Registers this view for focus results and resets the focus and zoom-timer flags, so a flag
     * left from a previous engine cannot block new taps.
     */
    public void setCameraEngine(MagiCameraEngine engine) {
        cameraEngine = engine;
        engine.setOnFocusFinishListener(this);
        isFocusing = false;
        zoomTimerRunning = false;
    }

    public void setOnFocusingListener(OnFocusingListener listener) {
        focusingListener = listener;
    }

    public void setOnZoomingListener(OnZoomingListener listener) {
        zoomingListener = listener;
    }

    @SuppressWarnings("SameParameterValue")
    public void setZoomLevel(float currZoomLevel) {
        if (!zoomTimerRunning) {
            messageHandler.sendEmptyMessage(zoomHideMessage);
            zoomTimerRunning = true;
        }
        //精确到小数点后一位
        BigDecimal bd = new BigDecimal(currZoomLevel);
        // HALF_UP rounding on the float's exact binary value; for example, 4.75 becomes 4.8 before
        // it reaches the engine and the listener.
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        currZoomLevel = (float) bd.doubleValue();

        cameraEngine.setZoom(currZoomLevel);
        if (zoomingListener != null) {
            zoomingListener.onZoomChanged(currZoomLevel);
        }
        lastZoomTime = System.currentTimeMillis();
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the view. Each case re-sends its message with no delay until its quiet period passes. For
     * zoom, that is 3000 ms after the last change, then onZoomEnded. For focus, it is 2000 ms
     * after a success or 1000 ms after a failure, then onFocusCleared.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case zoomHideMessage: {
                    if (System.currentTimeMillis() - lastZoomTime <= 3000) {
                        messageHandler.sendEmptyMessage(zoomHideMessage);
                    } else {
                        zoomTimerRunning = false;
                        if (zoomingListener != null) {
                            zoomingListener.onZoomEnded();
                        }
                    }
                    break;
                }
                case focusSucceedMessage: {
                    if (System.currentTimeMillis() - lastFocusSucceedTime <= 2000) {
                        messageHandler.sendEmptyMessage(focusSucceedMessage);
                    } else {
                        if (focusingListener != null) {
                            focusingListener.onFocusCleared();
                        }
                    }
                    break;
                }
                case focusFailMessage: {
                    if (System.currentTimeMillis() - lastFocusFailTime <= 1000) {
                        messageHandler.sendEmptyMessage(focusFailMessage);
                    } else {
                        if (focusingListener != null) {
                            focusingListener.onFocusCleared();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Forwards scale callbacks to a delegate set after construction, because ZoomGestureDetector
     * cannot pass itself to its own super constructor; onScaleEnd is not forwarded and stays a
     * no-op.
     */
    static class DelegatingScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleGestureDetector.OnScaleGestureListener delegate;

        void setDelegate(ScaleGestureDetector.OnScaleGestureListener listener) {
            delegate = listener;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return delegate.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return delegate.onScaleBegin(detector);
        }
    }

    private class ZoomGestureDetector
            extends ScaleGestureDetector
            implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Factor 2 maps progress t to 1 - (1 - t)^4, so zoom rises fast early in the range and
         * slows near the maximum.
         */
        private final BaseInterpolator zoomInterpolator = new DecelerateInterpolator(2);

        private float zoomProgress = 0;

        ZoomGestureDetector(Context context) {
            this(context, new DelegatingScaleListener());
        }

        ZoomGestureDetector(Context context, DelegatingScaleListener scaleListener) {
            super(context, scaleListener);
            scaleListener.setDelegate(this);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each step moves progress by three quarters of the scale change, clamped to 0 to 1; a
            // factor of 1.2 adds 0.15. With min 1, max 5 and progress 0.5, the curve gives 0.9375
            // and a zoom of 4.75.
            zoomProgress += (detector.getScaleFactor() - 1) * 0.75f;
            zoomProgress = clampZoom(zoomProgress, 1, 0);

            float zoom;
            if (getMaxZoomLevel() == getMinZoomLevel()) {
                zoom = getMinZoomLevel();
            } else {
                float interpolatedZoom = zoomInterpolator.getInterpolation(zoomProgress);
                zoom = (interpolatedZoom * (getMaxZoomLevel() - getMinZoomLevel())) + getMinZoomLevel();
            }
            setZoomLevel(clampZoom(zoom, getMaxZoomLevel(), getMinZoomLevel()));
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            float zoomLevel = getZoomLevel();
            // Equal limits mean there is no range, and checking for them avoids dividing by zero
            // below.
            if (getMaxZoomLevel() == getMinZoomLevel()) {
                zoomProgress = 0;
            } else {
                // Progress starts as the linear position of the current zoom in its range; zoom 3
                // with min 1 and max 5 gives 0.5, which onScale then passes through the curve.
                zoomProgress = (zoomLevel - getMinZoomLevel()) / (getMaxZoomLevel() - getMinZoomLevel());
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
