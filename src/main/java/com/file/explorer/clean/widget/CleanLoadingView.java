/*
 * Spinner overlay: a FrameLayout with a background color that holds one full-size ImageView, which
 * an ObjectAnimator turns once a second without end. The shown flag is set by show and cleared by
 * hide; together with the fades it decides whether the view is visible and whether rotation should
 * run. Both methods fade alpha over 200 ms. The view starts shown because init ends with show.
 * Attaching to a window restarts rotation if the view is shown, and detaching cancels it so the
 * endless animator stops.
 */
package com.file.explorer.clean.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.file.explorer.clean.R;

public class CleanLoadingView extends FrameLayout {


    private ObjectAnimator rotationAnimator;

    /**
     * Guards show and hide so that repeated calls with the same intent start no new fade.
     */
    private boolean shown = false;

    public CleanLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CleanLoadingView);
        // A missing bgColor gives 0, a fully transparent color; a missing indicatorIcon falls back
        // to ic_clean_loading.
        final int bgColor = typedArray.getColor(R.styleable.CleanLoadingView_bgColor, 0);
        final Drawable indicatorDrawable = typedArray.getDrawable(R.styleable.CleanLoadingView_indicatorIcon);
        typedArray.recycle();

        this.setBackgroundColor(bgColor);

        final ImageView loadingView = new ImageView(context);
        if(indicatorDrawable == null) {
            loadingView.setImageResource(R.drawable.ic_clean_loading);
        }else {
            loadingView.setImageDrawable(indicatorDrawable);
        }
        // The indicator fills the frame and stays centred.
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.addView(loadingView,layoutParams);

        // Rotating the image view rather than the frame keeps the background still. One turn of 0
        // to 360 degrees takes 1000 ms at a linear rate and restarts endlessly.
        this.rotationAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(1000);

        // This sets shown and starts rotation during construction; onAttachedToWindow only needs
        // to restart it after a detach has cancelled it.
        this.show();
    }

    /**
     * Fades out over 200 ms; the shown flag clears at once, while visibility and the rotation
     * pause change only when the fade ends.
     */
    public void hide() {

        if(shown) {
            shown = false;
            final ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(this);
            viewPropertyAnimatorCompat.alpha(0).setDuration(200).setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    CleanLoadingView.this.setVisibility(View.INVISIBLE);
                    // Pausing keeps the current angle so that a later show resumes from it.
                    rotationAnimator.pause();
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            }).start();
        }
    }

    public void show() {
        if(!shown) {
            // Visibility is restored before the fade-in so the rise in alpha can be seen.
            this.setVisibility(View.VISIBLE);
            shown = true;

            // After hide the animator is paused and resumes at its last angle; after a detach
            // cancel it is not started and begins again from 0.
            if(rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            }else if(!rotationAnimator.isStarted()) {
                rotationAnimator.start();
            }


            final ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(this);
            // Clearing the listener keeps a hide fade that has not finished from setting INVISIBLE
            // and pausing rotation once this fade-in takes over.
            viewPropertyAnimatorCompat.setListener(null);
            viewPropertyAnimatorCompat.alpha(1).setDuration(200).start();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(shown && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Uses cancel rather than pause, so isStarted becomes false and onAttachedToWindow can
        // start the animator again.
        rotationAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
