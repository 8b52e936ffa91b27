/*
 * Full-area loading overlay: a background colour from XML behind a centred spinning image sized as
 * a fraction of the screen width. It starts transparent and INVISIBLE, and show() and hide() fade
 * its alpha over 200 ms while the showing flag records the requested state. The rotation repeats
 * without end from construction. It stops when a fade-out completes or the view detaches, and
 * show() restarts it. While visible, the overlay consumes touches, blocking what lies beneath.
 */
package com.calculator.velrevel.views;

import galbetor.MediaUtils2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.calculator.velrevel.R;

/**
 * 封装了一个loading ui，用来展示loading 过程
 */
public final class LoadingView extends FrameLayout {

    private boolean showing;
    private ObjectAnimator rotationAnimator;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Falls back to a colour resource when the attribute is absent.
        int bg = typeArr.getColor(0, context.getResources().getColor(2131099812));
        typeArr.recycle();
        setBackgroundColor(bg);
        ImageView loadingImageView = new ImageView(context);
        loadingImageView.setImageResource(2131231891);
        // 中间的Loading 图的大小为屏幕宽度的 0.111 倍
        float ratio = 0.111f;
        // On a 1080 px wide screen, 1080 × 0.111 = 119.88, truncated to a 119 px square.
        int defaultSize = (int) (MediaUtils2.getScreenWidth() * ratio);
        LayoutParams lp = new LayoutParams(defaultSize, defaultSize, Gravity.CENTER);
        addView(loadingImageView, lp);
        //默认不展示，所以可见性为 INVISIBLE
        setAlpha(0);
        setVisibility(INVISIBLE);

        // 配置旋转的属性动画
        rotationAnimator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 0f, 360f);
        // The spinner starts here while the view is still invisible. It stops only after a
        // completed fade-out or on detach, because hide() returns early if show() was never
        // called.
        if (rotationAnimator != null) {
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(1000);
            rotationAnimator.start();
        }
    }

    public void hide() {
        // showing turns false as soon as the 200 ms fade-out begins, so show() called during the fade
        // fades the view back in.
        if (!showing) {
            return;
        }
        showing = false;
        ViewCompat.animate(this).alpha(0).setDuration(200).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // Runs only if the fade ends with this listener still attached. show() clears it,
                // so a fade-out that show() interrupts cannot hide the view afterwards.
                setVisibility(INVISIBLE);
                showing = false;
                if (rotationAnimator != null && rotationAnimator.isRunning()) {
                    rotationAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    public final boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        setVisibility(VISIBLE);
        showing = true;
        // ViewCompat.animate returns the same animator for this view each time. Without clearing,
        // the hide listener would also run when the fade-in ends, making the view INVISIBLE and
        // stopping the spinner.
        ViewCompat.animate(this).setListener(null); // 清除先前动画的结束监听函数
        ViewCompat.animate(this).alpha(1).setDuration(200).start();
        // Restarts the spinner if a completed fade-out cancelled it.
        if (rotationAnimator != null && !rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null) {
            // Stops the rotation, which would otherwise repeat indefinitely after the view
            // detaches.
            rotationAnimator.cancel();
        }
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true while VISIBLE takes the whole gesture, so content beneath can't be tapped
        // during loading. During a fade-out it still blocks touches until the end callback sets
        // INVISIBLE.
        return getVisibility() == VISIBLE;
    }
}
