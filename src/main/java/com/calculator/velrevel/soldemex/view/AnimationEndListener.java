/*
 * Release-fade listener for AlphaImageView: when the fade ends, it posts the view's click to the
 * message queue if the release counted. It then removes itself from the view's animator so later
 * press or release fades don't click again.
 */
package com.calculator.velrevel.soldemex.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {

    final AlphaImageView imageView;
    final boolean performClickOnEnd;

    AnimationEndListener(AlphaImageView imageView, boolean performClickOnEnd) {
        this.imageView = imageView;
        this.performClickOnEnd = performClickOnEnd;
    }

    @Override
    public void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        if (performClickOnEnd) {
            view.post(() -> imageView.performClick());
        }
        ViewCompat.animate(imageView).setListener(null);
    }
}
