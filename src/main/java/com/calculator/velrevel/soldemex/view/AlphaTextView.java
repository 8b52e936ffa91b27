/*
 * Text view with the same press feedback as the image view: it fades to half opacity on touch down
 * and back on release. TextAnimationEndListener performs the click when the fade ends, only if the
 * finger lifted inside the view. Unlike the image view, its pressed alpha is fixed and its drawing
 * is not wrapped.
 */
package com.calculator.velrevel.soldemex.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

public class AlphaTextView extends AppCompatTextView {

    private final long animationDuration = 80;
    private final float pressedAlpha = 0.5f;

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the listener on the shared animator keeps a click left by an earlier release from
     * firing at the end of this press fade.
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
                .setListener(new TextAnimationEndListener(this, performClickOnEnd))
                .setDuration(animationDuration)
                .start();
    }

    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch passes to its parent and no fade starts.
        if (!isEnabled()) return false;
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
        return true;
    }
}
