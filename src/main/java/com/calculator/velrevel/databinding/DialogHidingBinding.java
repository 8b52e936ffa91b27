/*
 * Holds the views of the hiding dialog: the root ConstraintLayout, a BackBarLayout, a Lottie
 * animation view and the message text. The constructor stores them, and getRoot returns the root
 * layout.
 */
package com.calculator.velrevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.views.BackBarLayout;

public final class DialogHidingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BackBarLayout backBarLayout;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final TextView messageTextView;

    /**
     * Stores the views it is given in their fields with no lookup, so the caller must already have
     * found them in the inflated layout.
     */
    public DialogHidingBinding(@NonNull ConstraintLayout rootView,
                               @NonNull BackBarLayout backBarLayout, @NonNull LottieAnimationView lottieAnimationView,
                               @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.backBarLayout = backBarLayout;
        this.lottieAnimationView = lottieAnimationView;
        this.messageTextView = messageTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
