/*
 * Image view that dims while pressed and fades back on release, and clicks only after that fade
 * ends and only if the finger lifted inside the view's screen bounds. The press and release fades
 * run on the view's shared ViewCompat animator. The release fade attaches an AnimationEndListener
 * that posts the click. Exceptions thrown while the image draws are caught, reported to analytics
 * and logged, so that frame is skipped rather than crashing.
 */
package com.calculator.velrevel.soldemex.view;

import galbetor.AnalyticsEvents;
import galbetor.VelrevelLog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class AlphaImageView extends AppCompatImageView {

    private final long animationDuration = 80;
    /**
     * Alpha used while pressed; it is protected so a subclass can change it before the next press.
     */
    protected float pressedAlpha = 0.5f;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Clearing the listener stops an end listener left by an earlier release from clicking again
     * when this press fade ends.
     */
    private void animatePressed() {
        ViewCompat.animate(this)
                .alpha(pressedAlpha)
                .setListener(null)
                .setDuration(animationDuration)
                .start();
    }

    private void animateRelease(boolean performClickOnEnd) {
        ViewCompat.animate(this)
                .alpha(1f)
                .setListener(new AnimationEndListener(this, performClickOnEnd))
                .setDuration(animationDuration)
                .start();
    }

    /**
     * Builds the view's bounds in screen pixels, so they can be compared with the raw touch
     * coordinates used in onTouchEvent.
     */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            AnalyticsEvents.INSTANCE.trackCameraGalleryDrawError();
            VelrevelLog.errorWithFile(this, "ImageView onDraw error", e);
            e.printStackTrace();
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture goes to its parent and no fade starts.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                animatePressed();
                break;
            case MotionEvent.ACTION_CANCEL:
                animateRelease(false);
                break;
            case MotionEvent.ACTION_UP:
                // click only when the finger is released inside the view
                boolean inside = getScreenRect(this).contains(event.getRawX(), event.getRawY());
                animateRelease(inside);
                break;
        }
        // Claiming every action, moves included, keeps the rest of the gesture coming to this view
        // so ACTION_UP or ACTION_CANCEL can restore full opacity.
        return true;
    }
}
