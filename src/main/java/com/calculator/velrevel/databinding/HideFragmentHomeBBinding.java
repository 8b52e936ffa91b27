/*
 * Binds the views of the hide_fragment_home_b layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up nineteen required child views by id in a fixed order and builds the instance
 * through the private constructor. bind throws a NullPointerException naming the first id it
 * cannot find, so an instance only exists when every view was found. The layout root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

/**
 * Instances come only from bind, after all nineteen lookups succeed, so no public field of an
 * existing instance is null.
 */
public final class HideFragmentHomeBBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view passed to bind, cast to ConstraintLayout, not the
     * result of an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BackBarLayout backBar;

    @NonNull
    public final View bgNotifications;

    @NonNull
    public final ConstraintLayout clTap;

    @NonNull
    public final ConstraintLayout clTip;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flTop;

    /**
     * Filled from the layout view with id gl, not from an id named guideline, so a rename on
     * either side must be kept in step inside bind.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivTip;

    @NonNull
    public final View lineLeft;

    @NonNull
    public final View lineRight;

    @NonNull
    public final LinearLayoutCompat llRestoreLauncher;

    @NonNull
    public final Space pointSpace;

    @NonNull
    public final View redPoint;

    @NonNull
    public final AppCompatTextView tvEnable;

    @NonNull
    public final AppCompatTextView tvHiddenApps;

    @NonNull
    public final AppCompatTextView tvNotifications;

    @NonNull
    public final AppCompatTextView tvRestoreLauncher;

    @NonNull
    public final AppCompatTextView tvSetLauncherTip;

    /**
     * Only bind calls this, and the argument order in its return must match this parameter list.
     * clTap and clTip are both ConstraintLayout, and several parameters are plain View or
     * AppCompatTextView, so a swapped pair would still compile and bind the wrong views.
     */
    private HideFragmentHomeBBinding(@NonNull ConstraintLayout rootView, @NonNull BackBarLayout backBar,
            @NonNull View bgNotifications, @NonNull ConstraintLayout clTap, @NonNull ConstraintLayout clTip,
            @NonNull FrameLayout flContainer, @NonNull FrameLayout flTop, @NonNull Guideline guideline,
            @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivTip, @NonNull View lineLeft,
            @NonNull View lineRight, @NonNull LinearLayoutCompat llRestoreLauncher, @NonNull Space pointSpace,
            @NonNull View redPoint, @NonNull AppCompatTextView tvEnable, @NonNull AppCompatTextView tvHiddenApps,
            @NonNull AppCompatTextView tvNotifications, @NonNull AppCompatTextView tvRestoreLauncher,
            @NonNull AppCompatTextView tvSetLauncherTip) {
        this.rootLayout = rootView;
        this.backBar = backBar;
        this.bgNotifications = bgNotifications;
        this.clTap = clTap;
        this.clTip = clTip;
        this.flContainer = flContainer;
        this.flTop = flTop;
        this.guideline = guideline;
        this.ivSetting = ivSetting;
        this.ivTip = ivTip;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.llRestoreLauncher = llRestoreLauncher;
        this.pointSpace = pointSpace;
        this.redPoint = redPoint;
        this.tvEnable = tvEnable;
        this.tvHiddenApps = tvHiddenApps;
        this.tvNotifications = tvNotifications;
        this.tvRestoreLauncher = tvRestoreLauncher;
        this.tvSetLauncherTip = tvSetLauncherTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HideFragmentHomeBBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and its layout params are only
        // resolved once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HideFragmentHomeBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so the inflater returns the new layout root, which bind
        // needs. With true it would return parent instead. Parent is still passed so the root gets
        // layout params suited to that container.
        View root = inflater.inflate(R.layout.hide_fragment_home_b, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HideFragmentHomeBBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // Each failed lookup jumps past this block with id still holding the id that failed;
        // falling out of the block without returning happens only on such a break.
        missingId: {
            id = R.id.backBar;
            BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
            if (backBar == null) {
                break missingId;
            }

            id = R.id.bgNotifications;
            View bgNotifications = ViewBindings.findChildViewById(rootView, id);
            if (bgNotifications == null) {
                break missingId;
            }

            id = R.id.clTap;
            ConstraintLayout clTap = ViewBindings.findChildViewById(rootView, id);
            if (clTap == null) {
                break missingId;
            }

            id = R.id.clTip;
            ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
            if (clTip == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.flTop;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.gl;
            Guideline gl = ViewBindings.findChildViewById(rootView, id);
            if (gl == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivTip;
            AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.lineLeft;
            View lineLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineLeft == null) {
                break missingId;
            }

            id = R.id.lineRight;
            View lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.llRestoreLauncher;
            LinearLayoutCompat llRestoreLauncher = ViewBindings.findChildViewById(rootView, id);
            if (llRestoreLauncher == null) {
                break missingId;
            }

            id = R.id.pointSpace;
            Space pointSpace = ViewBindings.findChildViewById(rootView, id);
            if (pointSpace == null) {
                break missingId;
            }

            id = R.id.redPoint;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.tvEnable;
            AppCompatTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tvHiddenApps;
            AppCompatTextView tvHiddenApps = ViewBindings.findChildViewById(rootView, id);
            if (tvHiddenApps == null) {
                break missingId;
            }

            id = R.id.tvNotifications;
            AppCompatTextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifications == null) {
                break missingId;
            }

            id = R.id.tvRestoreLauncher;
            AppCompatTextView tvRestoreLauncher = ViewBindings.findChildViewById(rootView, id);
            if (tvRestoreLauncher == null) {
                break missingId;
            }

            id = R.id.tvSetLauncherTip;
            AppCompatTextView tvSetLauncherTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSetLauncherTip == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout, and gl fills the guideline slot.
            return new HideFragmentHomeBBinding((ConstraintLayout) rootView, backBar, bgNotifications, clTap, clTip,
                    flContainer, flTop, gl, ivSetting, ivTip, lineLeft, lineRight, llRestoreLauncher, pointSpace,
                    redPoint, tvEnable, tvHiddenApps, tvNotifications, tvRestoreLauncher, tvSetLauncherTip);
        }
        // Turns the id left by the break into its full resource name for the message. Example: if
        // tvEnable and tvNotifications are both missing, the checks stop at tvEnable first, so
        // only tvEnable's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
