/*
 * Image view that gives press feedback by fading: a touch down fades it to half opacity over 80
 * ms, and lifting or cancelling fades it back to full. A click is performed only when the finger
 * lifts inside the view's on-screen bounds, and only after the fade-back ends, so click listeners
 * run once the view already looks released.
 */
package com.calculator.velrevel.launcher.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class AlphaImageView extends AppCompatImageView {
    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animatePressed() {
        ViewCompat.animate(this).alpha(0.5f)
                .setDuration(80).start();
    }

    private void animateRelease(final boolean pressed) {
        ViewCompat.animate(this).alpha(1.0f)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    private void performClickAction() {
                        AlphaImageView.this.performClick();
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        if (pressed) {
                            view.post(this::performClickAction);
                        }

                        // The listener stays on the view's shared animator, so it is cleared here;
                        // otherwise the next press fade would end by firing this callback and its
                        // click again.
                        ViewCompat.animate(AlphaImageView.this).setListener(null);
                    }
                }).setDuration(80).start();
    }

    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int posX = location[0];
        int posY = location[1];
        return new RectF(posX, posY, posX + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN:
                animatePressed();
                break;

            case MotionEvent.ACTION_UP:
                // Raw coordinates and getScreenRect are both in screen space, so lifting after
                // sliding off the view fades back without clicking; e.g. a 100x40 view at (20,
                // 300) accepts a release at (60, 320) but not at (60, 350).
                animateRelease(getScreenRect(this).contains(x, y));
                break;

            case MotionEvent.ACTION_CANCEL:
                animateRelease(false);
                break;
        }
        return true;
    }
}
