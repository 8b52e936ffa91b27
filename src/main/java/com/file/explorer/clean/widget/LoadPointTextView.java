/*
 * Text view that shows a cycling run of one to three dots by replacing its whole text on each
 * animator update, so any other text set on it is overwritten. The ValueAnimator is built once in
 * the constructor and repeats endlessly every 1.5 seconds. The dots change only between
 * startLoading and advanceDots.
 */
package com.file.explorer.clean.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class LoadPointTextView extends TextView {

    private ValueAnimator animator;
    private String[] dots = {" .", " ..", " ..."};

    public LoadPointTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadPointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (animator == null) {
            // A repeat count of -1 means infinite repetition, so the cycle runs until the animator
            // is cancelled.
            animator = ValueAnimator.ofInt(0, 3).setDuration(1500);
            animator.setRepeatCount(-1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int index = (Integer) animation.getAnimatedValue();
                    // ofInt(0, 3) reaches 3 at the end of each cycle, and the modulo wraps it: the
                    // values 0, 1, 2 and 3 show " .", " ..", " ..." and then " ." again.
                    LoadPointTextView.this.setText(dots[index % dots.length]);
                }
            });
        }
    }

    /** Starts cycling the dots (the boost's count is running). */
    public void startLoading() {
        animator.start();
    }

    /** Stops the dots where they stand (the count has finished). */
    public void advanceDots() {
        animator.cancel();
    }

}
