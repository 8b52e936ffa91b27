/*
 * Holds the password area's root ConstraintLayout and five text views, tvPass1 through tvPass5.
 * ActivityCalculatorBinding exposes this object as its passwordLayout. The constructor stores the
 * views, and getRoot returns the root layout.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The five tvPass fields are separate views, one field each, so code that fills or clears them
     * in order has to address each one by name.
     */
    @NonNull
    public final AppCompatTextView tvPass1;

    @NonNull
    public final AppCompatTextView tvPass2;

    @NonNull
    public final AppCompatTextView tvPass3;

    @NonNull
    public final AppCompatTextView tvPass4;

    @NonNull
    public final AppCompatTextView tvPass5;

    /**
     * Keeps the root and the five tvPass views in fields of the same name; nothing is inflated
     * here, so the caller passes views already found in the layout.
     */
    public LayoutCalPasswordBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageView ivFinger, @NonNull AppCompatTextView tvHint,
                                    @NonNull AppCompatTextView tvPass1,
                                    @NonNull AppCompatTextView tvPass2, @NonNull AppCompatTextView tvPass3,
                                    @NonNull AppCompatTextView tvPass4, @NonNull AppCompatTextView tvPass5) {
        this.rootView = rootView;
        this.tvPass1 = tvPass1;
        this.tvPass2 = tvPass2;
        this.tvPass3 = tvPass3;
        this.tvPass4 = tvPass4;
        this.tvPass5 = tvPass5;
    }

    /**
     * Returns the ConstraintLayout passed first, which is the view behind
     * ActivityCalculatorBinding's passwordLayout on screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
