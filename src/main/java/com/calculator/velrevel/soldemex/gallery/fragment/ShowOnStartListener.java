/*
 * Makes the mask view visible as soon as an animation starts; the end, cancel and repeat callbacks
 * do nothing, so the mask keeps whatever visibility it has after the animation.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

public final class ShowOnStartListener implements Animator.AnimatorListener {

    final View mask;

    public ShowOnStartListener(View mask) {
        this.mask = mask;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
        mask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
