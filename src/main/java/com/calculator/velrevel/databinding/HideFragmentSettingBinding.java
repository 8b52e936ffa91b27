/*
 * Binds the hide_fragment_setting layout, whose root is a LinearLayout, to four typed child views.
 * inflate builds the layout and passes its root to bind. bind looks up backBar, llHideRecentTask,
 * switchHideRecentTask and tvHowToWork in that order. It builds the instance only when all four
 * exist; otherwise it throws a NullPointerException naming the first one absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class HideFragmentSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final BackBarLayout backBar;

    /**
     * A child LinearLayout found by id, separate from rootLayout even though both share the type.
     */
    @NonNull
    public final LinearLayout llHideRecentTask;

    @NonNull
    public final SwitchCompat switchHideRecentTask;

    @NonNull
    public final TextView tvHowToWork;

    /**
     * Called only from bind after every lookup succeeds. rootView and llHideRecentTask are both
     * LinearLayout, so swapping them in bind's return would still compile.
     */
    private HideFragmentSettingBinding(@NonNull LinearLayout rootView,
            @NonNull BackBarLayout backBar,
            @NonNull LinearLayout llHideRecentTask,
            @NonNull SwitchCompat switchHideRecentTask,
            @NonNull TextView tvHowToWork) {
        this.rootLayout = rootView;
        this.backBar = backBar;
        this.llHideRecentTask = llHideRecentTask;
        this.switchHideRecentTask = switchHideRecentTask;
        this.tvHowToWork = tvHowToWork;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HideFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root comes back detached and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HideFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated root for bind, not parent. A
        // true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.hide_fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HideFragmentSettingBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // Leaves the block early on the first null lookup, keeping that lookup's id for the error
        // below.
        missingId: {
            id = R.id.backBar;
            BackBarLayout backBar = ViewBindings.findChildViewById(rootView, id);
            if (backBar == null) {
                break missingId;
            }

            id = R.id.llHideRecentTask;
            LinearLayout llHideRecentTask = ViewBindings.findChildViewById(rootView, id);
            if (llHideRecentTask == null) {
                break missingId;
            }

            id = R.id.switchHideRecentTask;
            SwitchCompat switchHideRecentTask = ViewBindings.findChildViewById(rootView, id);
            if (switchHideRecentTask == null) {
                break missingId;
            }

            id = R.id.tvHowToWork;
            TextView tvHowToWork = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToWork == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a LinearLayout.
            return new HideFragmentSettingBinding((LinearLayout) rootView, backBar, llHideRecentTask,
                    switchHideRecentTask, tvHowToWork);
        }
        // The resource name of the failing id ends the exception message, e.g. a missing
        // switchHideRecentTask is reported by its own name even if tvHowToWork is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
