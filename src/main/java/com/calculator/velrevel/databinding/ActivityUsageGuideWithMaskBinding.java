/*
 * Binds the usage-guide-with-mask layout. inflate builds the view tree, and bind checks that ten
 * child views exist by id before it constructs the binding. This binding stores only the root
 * FrameLayout, so callers reach children through getRoot and their own lookups. A missing child
 * stops binding with a NullPointerException naming its resource.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityUsageGuideWithMaskBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Receives every child that bind verified but stores only the root, so no child reference is
     * held by the binding.
     */
    private ActivityUsageGuideWithMaskBinding(@NonNull FrameLayout rootLayout,
                                              @NonNull Guideline guideline,
                                              @NonNull ImageView imgAppIcon,
                                              @NonNull ImageView imgAppLogo,
                                              @NonNull ImageView imgArrow,
                                              @NonNull ConstraintLayout layoutRoot,
                                              @NonNull SwitchMaterial swAllow,
                                              @NonNull TextView textView2,
                                              @NonNull TextView textView3,
                                              @NonNull ConstraintLayout tipScrollView,
                                              @NonNull TextView tvAppName) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUsageGuideWithMaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUsageGuideWithMaskBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so the view is not added twice; when parent is
        // non-null, it still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_usage_guide_with_mask, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUsageGuideWithMaskBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its id.
        int id;
        missingId: {
            // This id comes from the Material library's R class rather than the app's, so the
            // layout's guideline must use that library id for the lookup to succeed.
            id = com.google.android.material.R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.img_app_icon;
            ImageView imgAppIcon = rootView.findViewById(id);
            if (imgAppIcon == null) {
                break missingId;
            }

            id = R.id.img_app_logo;
            ImageView imgAppLogo = rootView.findViewById(id);
            if (imgAppLogo == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = rootView.findViewById(id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.sw_allow;
            SwitchMaterial swAllow = rootView.findViewById(id);
            if (swAllow == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // tip_scrollView is looked up as a ConstraintLayout; findViewById casts at the
            // assignment, so a view of another class here throws ClassCastException.
            id = R.id.tip_scrollView;
            ConstraintLayout tipScrollView = rootView.findViewById(id);
            if (tipScrollView == null) {
                break missingId;
            }

            id = R.id.tv_appName;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout for this cast to succeed.
            return new ActivityUsageGuideWithMaskBinding((FrameLayout) rootView, guideline,
                    imgAppIcon, imgAppLogo, imgArrow, layoutRoot, swAllow, textView2, textView3,
                    tipScrollView, tvAppName);
        }
        // For example, if img_arrow is absent, id still holds R.id.img_arrow when the block exits,
        // so the message ends with its full name, such as package:id/img_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
