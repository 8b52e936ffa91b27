/*
 * Release-fade listener for AlphaTextView: when the fade ends, it posts the view's click to the
 * message queue if the release counted. It then removes itself from the view's animator so later
 * press or release fades don't click again.
 */
package com.calculator.velrevel.soldemex.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

class TextAnimationEndListener extends ViewPropertyAnimatorListenerAdapter {

    final AlphaTextView textView;
    final boolean performClickOnEnd;

    TextAnimationEndListener(AlphaTextView textView, boolean performClickOnEnd) {
        this.textView = textView;
        this.performClickOnEnd = performClickOnEnd;
    }

    @Override
    public void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        if (performClickOnEnd) {
            view.post(() -> textView.performClick());
        }
        ViewCompat.animate(textView).setListener(null);
    }
}
