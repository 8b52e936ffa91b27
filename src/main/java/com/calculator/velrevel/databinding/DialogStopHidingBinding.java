/*
 * Holds the views of the stop-hiding dialog: its root ConstraintLayout and three text views. The
 * constructor stores them, and getRoot returns the root so a caller can show the dialog.
 */
package com.calculator.velrevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogStopHidingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dividerTextView;

    @NonNull
    public final AppCompatTextView secondaryTextView;

    @NonNull
    public final AppCompatTextView stopTextView;

    /**
     * Stores the given views in fields of the same name; nothing is inflated or checked here, so
     * the caller must supply views that already exist.
     */
    public DialogStopHidingBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView dividerTextView, @NonNull AppCompatTextView secondaryTextView,
                                   @NonNull AppCompatTextView stopTextView) {
        this.rootView = rootView;
        this.dividerTextView = dividerTextView;
        this.secondaryTextView = secondaryTextView;
        this.stopTextView = stopTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
