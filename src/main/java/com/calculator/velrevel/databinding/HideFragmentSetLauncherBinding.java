/*
 * Binds the hide_fragment_set_launcher layout to six typed child views under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks the views up in a fixed
 * order and hands them to the private constructor. A missing view stops bind with a
 * NullPointerException naming the first absent id, so any instance has all six fields set.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class HideFragmentSetLauncherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BackBarLayout backBar;

    @NonNull
    public final LottieAnimationView lottieAnimView;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvHowToWork;

    /**
     * Declared as an AppCompatButton, so the layout view with id tvSetDefault must be of that
     * type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton tvSetDefault;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this. tvFeedback, tvHowToWork and tvTitle share the TextView type, so the
     * compiler cannot catch them passed in the wrong order.
     */
    private HideFragmentSetLauncherBinding(@NonNull ConstraintLayout rootView,
            @NonNull BackBarLayout backBar,
            @NonNull LottieAnimationView lottieAnimView,
            @NonNull TextView tvFeedback,
            @NonNull TextView tvHowToWork,
            @NonNull AppCompatButton tvSetDefault,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.backBar = backBar;
        this.lottieAnimView = lottieAnimView;
        this.tvFeedback = tvFeedback;
        this.tvHowToWork = tvHowToWork;
        this.tvSetDefault = tvSetDefault;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HideFragmentSetLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HideFragmentSetLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root rather than parent. Attaching,
        // when asked, is done by addView next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.hide_fragment_set_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HideFragmentSetLauncherBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // A null lookup breaks out to the lines after this block, keeping in id the id that
        // failed.
        missingId: {
            id = R.id.backBar;
            BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
            if (backBar == null) {
                break missingId;
            }

            id = R.id.lottieAnimView;
            LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimView == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvHowToWork;
            TextView tvHowToWork = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToWork == null) {
                break missingId;
            }

            id = R.id.tvSetDefault;
            AppCompatButton tvSetDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvSetDefault == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all six lookups succeeded; the cast requires the layout root to be a
            // ConstraintLayout.
            return new HideFragmentSetLauncherBinding((ConstraintLayout) rootView, backBar, lottieAnimView, tvFeedback,
                    tvHowToWork, tvSetDefault, tvTitle);
        }
        // Example: with tvFeedback and tvTitle both missing, tvFeedback is checked first, so the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
