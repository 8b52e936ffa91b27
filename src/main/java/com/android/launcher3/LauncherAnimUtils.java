package com.android.launcher3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

/** Animators of the launcher's views (folder previews, resize frames). */
public class LauncherAnimUtils {

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ObjectAnimator ofFloat(View target, Property<View, Float> property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }

    /** Takes the view to this alpha and scale together. */
    public static ObjectAnimator ofViewAlphaAndScale(View target, float alpha, float scaleX, float scaleY) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, alpha),
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY));
    }
}
