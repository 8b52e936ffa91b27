/*
 * Composite launch view that inflates its layout into itself, then reads an icon drawable, a label
 * and a show flag from XML attributes and applies them to the inflated icon, label and Lottie
 * animation views. Showing and hiding both go through setVisible, which keeps visibility and
 * animation in step: shown means VISIBLE and playing, hidden means GONE and cancelled. While
 * visible, the view consumes the touches it receives.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;

/**
 * 用来显示启动图标
 */
public final class AppStartView extends ConstraintLayout {
    private final ImageView iconView;
    private final LottieAnimationView lottieView;
    private final TextView iconNameTv;

    public AppStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppStartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(2131624831, this);
        // Attributes must be read before recycle(). A missing label becomes an empty string and a
        // missing show flag defaults to true, so an unconfigured view starts shown with its
        // animation playing.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AppStartView);
        boolean mShow = mTypedArray.getBoolean(2, true);
        String iconNameText = mTypedArray.getString(1);
        if (iconNameText == null) {
            iconNameText = "";
        }

        Drawable iconDrawable = mTypedArray.getDrawable(0);
        mTypedArray.recycle();
        // These lookups only find the children because the inflate above has already attached
        // them. The fields are final, so they are bound once here.
        iconView = findViewById(R.id.iconView);
        iconNameTv = findViewById(R.id.iconNameTv);
        lottieView = findViewById(R.id.lottieView);
        iconView.setImageDrawable(iconDrawable);
        iconNameTv.setText(iconNameText);
        setVisible(mShow);
        setBackgroundColor(ContextCompat.getColor(context, 2131099793));
    }

    private void setVisible(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        if (show) {
            lottieView.playAnimation();
        } else {
            lottieView.cancelAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true while VISIBLE claims the whole gesture, so views behind this one get no
        // touches.
        return getVisibility() == VISIBLE;
    }

    /**
     * Public toggle that shares setVisible, so the Lottie animation state always matches the
     * visibility.
     */
    public void setShow(boolean show) {
        setVisible(show);
    }

    public void setIconView(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconName(int resId) {
        iconNameTv.setText(resId);
    }

}
