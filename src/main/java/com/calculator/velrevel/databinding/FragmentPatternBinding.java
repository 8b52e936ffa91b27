/*
 * Binds the fragment_pattern layout, which combines a PatternLockView, several text and image
 * views, and an included layout wrapped in its own LayoutWeatherContainerBinding. inflate builds
 * the tree and passes the root to bind, which looks up children by ID in a fixed order. Unlike the
 * other lookups, the weather container is found as a plain View and then handed to
 * LayoutWeatherContainerBinding.bind, so its field exposes a nested binding rather than a view. If
 * any required child is missing, bind throws with that child's resource name and no instance is
 * created.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.pattern.PatternLockView;

public final class FragmentPatternBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Guideline guidelineBottom;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivRight;
    public final ConstraintLayout layoutTitle;
    /**
     * Holds a nested binding for the included container, so its children are reached through this
     * object rather than through fields of this class.
     */
    public final LayoutWeatherContainerBinding layoutWeatherContainer;
    public final PatternLockView patternLockView;
    public final AppCompatTextView tvLockedApp;
    public final TextView tvLockedAppInfo;
    public final AppCompatTextView tvSubTitlePattern;
    public final AppCompatTextView tvTitlePattern;
    public final TextView tvWrongPattern;

    /**
     * The sixth parameter is the nested binding, not a View. bind passes the object it built from
     * the container view.
     */
    private FragmentPatternBinding(ConstraintLayout rootView, Guideline guidelineBottom, AppCompatImageView ivLeft,
                                   AppCompatImageView ivRight, ConstraintLayout layoutTitle, LayoutWeatherContainerBinding layoutWeatherContainer,
                                   PatternLockView patternLockView, AppCompatTextView tvLockedApp, TextView tvLockedAppInfo,
                                   AppCompatTextView tvSubTitlePattern, AppCompatTextView tvTitlePattern, TextView tvWrongPattern) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutTitle = layoutTitle;
        this.layoutWeatherContainer = layoutWeatherContainer;
        this.patternLockView = patternLockView;
        this.tvLockedApp = tvLockedApp;
        this.tvLockedAppInfo = tvLockedAppInfo;
        this.tvSubTitlePattern = tvSubTitlePattern;
        this.tvTitlePattern = tvTitlePattern;
        this.tvWrongPattern = tvWrongPattern;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPatternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters. Attaching happens separately below, when
        // requested.
        View root = inflater.inflate(R.layout.fragment_pattern, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPatternBinding bind(@NonNull View rootView) {
        // Records the ID being searched, so the throw at the end can name whichever required view
        // was not found.
        int id;

        id = R.id.guidelineBottom;
        Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
        if (guidelineBottom != null) {
            id = R.id.ivLeft;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft != null) {
                id = R.id.ivRight;
                AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
                if (ivRight != null) {
                    id = R.id.layoutTitle;
                    ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
                    if (layoutTitle != null) {
                        id = R.id.layoutWeatherContainer;
                        // Looked up as a plain View because only its root is needed here. Its
                        // contents are bound by the next step.
                        View layoutWeatherContainer = ViewBindings.findChildViewById(rootView, id);
                        if (layoutWeatherContainer != null) {
                            // Runs before patternLockView and the later views are searched, so
                            // anything it throws propagates before those lookups happen. The local
                            // is named binding but is passed as the layoutWeatherContainer
                            // argument.
                            LayoutWeatherContainerBinding binding = LayoutWeatherContainerBinding.bind(layoutWeatherContainer);
                            id = R.id.patternLockView;
                            // findChildViewById is generic, so if the view with this ID is not a
                            // PatternLockView, the assignment throws ClassCastException rather
                            // than returning null.
                            PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
                            if (patternLockView != null) {
                                id = R.id.tvLockedApp;
                                AppCompatTextView tvLockedApp = ViewBindings.findChildViewById(rootView, id);
                                if (tvLockedApp != null) {
                                    id = R.id.tvLockedAppInfo;
                                    TextView tvLockedAppInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLockedAppInfo != null) {
                                        id = R.id.tvSubTitlePattern;
                                        AppCompatTextView tvSubTitlePattern = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubTitlePattern != null) {
                                            id = R.id.tvTitlePattern;
                                            AppCompatTextView tvTitlePattern = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitlePattern != null) {
                                                id = R.id.tvWrongPattern;
                                                TextView tvWrongPattern = ViewBindings.findChildViewById(rootView, id);
                                                if (tvWrongPattern != null) {
                                                    // Reached only when every lookup succeeded, and the
                                                    // root must be a ConstraintLayout for the cast to
                                                    // succeed.
                                                    return new FragmentPatternBinding((ConstraintLayout) rootView, guidelineBottom, ivLeft,
                                                            ivRight, layoutTitle, binding, patternLockView, tvLockedApp, tvLockedAppInfo,
                                                            tvSubTitlePattern, tvTitlePattern, tvWrongPattern);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if layoutTitle is missing, id still equals R.id.layoutTitle, the weather
        // container is never looked up, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
