/*
 * Binds activity_transfer, whose root FrameLayout is the only view kept, so bind just checks and
 * casts the root and stores it twice.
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

public final class ActivityTransferBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * The same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout rootAlias;

    private ActivityTransferBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootAlias) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        // Annotations are not enforced at run time, so a null root is rejected here with the
        // message "rootView" before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout root = (FrameLayout) rootView;
        return new ActivityTransferBinding(root, root);
    }
}
