/*
 * Holds direct references to the calculator screen's views: ten digit buttons, backspace, clear,
 * decimal and four operator buttons, an equation area with its separator and expression text, a
 * Lottie animation view, and the nested password layout binding. Its only method, getRoot, returns
 * the root ConstraintLayout. The class has no inflate or bind method, so whoever builds it must
 * find every view first and pass them in.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityCalculatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * digitButton0 through digitButton9 are ten separate fields, one per button, rather than an
     * array, so code that handles them together has to list each one.
     */
    @NonNull
    public final AppCompatButton digitButton0;

    @NonNull
    public final AppCompatButton digitButton1;

    @NonNull
    public final AppCompatButton digitButton2;

    @NonNull
    public final AppCompatButton digitButton3;

    @NonNull
    public final AppCompatButton digitButton4;

    @NonNull
    public final AppCompatButton digitButton5;

    @NonNull
    public final AppCompatButton digitButton6;

    @NonNull
    public final AppCompatButton digitButton7;

    @NonNull
    public final AppCompatButton digitButton8;

    @NonNull
    public final AppCompatButton digitButton9;

    /**
     * Backspace and the four operators are image buttons, while clear and decimal are text
     * buttons, so the two groups need different types wherever they are handled.
     */
    @NonNull
    public final AppCompatImageButton backspaceButton;

    @NonNull
    public final AppCompatButton clearButton;

    @NonNull
    public final AppCompatImageButton divideButton;

    @NonNull
    public final AppCompatButton decimalButton;

    @NonNull
    public final AppCompatImageButton minusButton;

    @NonNull
    public final AppCompatImageButton multiplyButton;

    @NonNull
    public final AppCompatImageButton plusButton;

    @NonNull
    public final ConstraintLayout equationLayout;

    /**
     * This is a binding, not a View; its own getRoot gives the password area's root layout, and
     * its tvPass fields hold the individual text views.
     */
    @NonNull
    public final LayoutCalPasswordBinding passwordLayout;

    @NonNull
    public final View equationSeparator;

    /**
     * A Lottie view, so it plays animation files through the Lottie library rather than showing a
     * static image.
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final AppCompatTextView expressionTextView;

    /**
     * Each argument is stored in the field of the same name, with no lookup or checks, so passing
     * views in the wrong order binds them to the wrong fields without any error.
     */
    public ActivityCalculatorBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatButton digitButton0, @NonNull AppCompatButton digitButton1,
                                     @NonNull AppCompatButton digitButton2, @NonNull AppCompatButton digitButton3,
                                     @NonNull AppCompatButton digitButton4, @NonNull AppCompatButton digitButton5,
                                     @NonNull AppCompatButton digitButton6, @NonNull AppCompatButton digitButton7,
                                     @NonNull AppCompatButton digitButton8, @NonNull AppCompatButton digitButton9,
                                     @NonNull AppCompatImageButton backspaceButton, @NonNull AppCompatButton clearButton,
                                     @NonNull AppCompatImageButton divideButton, @NonNull AppCompatButton decimalButton,
                                     @NonNull AppCompatImageButton minusButton, @NonNull AppCompatImageButton multiplyButton,
                                     @NonNull AppCompatImageButton plusButton,
                                     @NonNull ConstraintLayout equationLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull LayoutCalPasswordBinding passwordLayout,
                                     @NonNull View equationSeparator,
                                     @NonNull LottieAnimationView lottieAnimationView,
                                     @NonNull AppCompatTextView expressionTextView) {
        this.rootView = rootView;
        this.digitButton0 = digitButton0;
        this.digitButton1 = digitButton1;
        this.digitButton2 = digitButton2;
        this.digitButton3 = digitButton3;
        this.digitButton4 = digitButton4;
        this.digitButton5 = digitButton5;
        this.digitButton6 = digitButton6;
        this.digitButton7 = digitButton7;
        this.digitButton8 = digitButton8;
        this.digitButton9 = digitButton9;
        this.backspaceButton = backspaceButton;
        this.clearButton = clearButton;
        this.divideButton = divideButton;
        this.decimalButton = decimalButton;
        this.minusButton = minusButton;
        this.multiplyButton = multiplyButton;
        this.plusButton = plusButton;
        this.equationLayout = equationLayout;
        this.passwordLayout = passwordLayout;
        this.equationSeparator = equationSeparator;
        this.lottieAnimationView = lottieAnimationView;
        this.expressionTextView = expressionTextView;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor, which is the view a caller
     * places on screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
