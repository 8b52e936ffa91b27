/*
 * Binds the password-security selection screen layout to typed references. inflate builds the view
 * tree from the layout resource, and bind finds each required child by id, throwing
 * NullPointerException for the first missing one. Five child views are kept as public fields for
 * callers, and the root ConstraintLayout is reached through getRoot. Instances come only from
 * bind, since the constructor is private.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.ui.drawables.view.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivitySelectPwdSecurityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BackBarLayout backBarLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * This TextView is the androidx.arch.ui.drawables.view type, unlike subtitleText, so the view
     * under titleText must be of that class.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Receives only views that bind has already checked as non-null, which is what backs the
     * NonNull annotations on the fields.
     */
    private ActivitySelectPwdSecurityBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull BackBarLayout backBarLayout, @NonNull LinearLayout contentLayout,
                                             @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
                                             @NonNull android.widget.TextView subtitleText,
                                             @NonNull android.widget.TextView textView6) {
        this.rootLayout = rootLayout;
        this.backBarLayout = backBarLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySelectPwdSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPwdSecurityBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; the addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_select_pwd_security, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPwdSecurityBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.backBarLayout;
            BackBarLayout backBarLayout = rootView.findViewById(id);
            if (backBarLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            android.widget.TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.textView6;
            android.widget.TextView textView6 = rootView.findViewById(id);
            if (textView6 == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            return new ActivitySelectPwdSecurityBinding((ConstraintLayout) rootView, backBarLayout,
                    contentLayout, footerLayout, titleText, subtitleText, textView6);
        }
        // getResourceName gives a full name such as package:id/footerLayout, so a missing footer
        // puts that name in the message; an id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
