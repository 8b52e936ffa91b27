/*
 * Wraps the root FrameLayout of activity_set_pwd_security, which has no looked-up children, so
 * binding only casts the root and stores it.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class ActivitySetPwdSecurityBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * Refers to the same FrameLayout as rootView; bind passes one object for both.
     */
    @NonNull
    public final FrameLayout rootAlias;

    private ActivitySetPwdSecurityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySetPwdSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPwdSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_pwd_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPwdSecurityBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at run time, so this explicit test turns a null
        // argument into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout root = (FrameLayout) rootView;
        return new ActivitySetPwdSecurityBinding(root, root);
    }
}
