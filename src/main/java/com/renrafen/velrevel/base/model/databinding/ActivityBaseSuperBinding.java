/*
 * View binding for the activity_base_super layout, whose root is a single FrameLayout that also
 * serves as the content container.
 */
package com.renrafen.velrevel.base.model.databinding;

import com.renrafen.velrevel.base.model.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class ActivityBaseSuperBinding implements ViewBinding {
    public final FrameLayout container;
    private final FrameLayout root;

    private ActivityBaseSuperBinding(FrameLayout rootView, FrameLayout container2) {
        this.root = rootView;
        this.container = container2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityBaseSuperBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBaseSuperBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added afterwards only when attachToParent
        // is true, and then parent must be non-null.
        View root = layoutInflater.inflate(R.layout.activity_base_super, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseSuperBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            // A root that is not a FrameLayout throws ClassCastException in the cast above; the
            // same view then fills both root and container.
            return new ActivityBaseSuperBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
