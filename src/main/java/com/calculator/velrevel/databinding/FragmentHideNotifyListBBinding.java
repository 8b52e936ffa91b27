/*
 * Wraps the views of the fragment_hide_notify_list_b layout in one object, so callers reach each
 * widget through a final field instead of repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every required child by ID in a fixed order
 * and calls the private constructor only after all of them are found. Every field is assigned once
 * there and never changes, so an instance holds references into one specific inflated tree. If any
 * required child is absent, bind throws instead of returning a partly filled object.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FragmentHideNotifyListBBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts whatever root it receives to
     * ConstraintLayout, so a layout whose top view is another type fails there with a
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clTip;
    public final Guideline glApp;
    public final ImageView ivApp1;
    public final ImageView ivApp2;

    public final ConstraintLayout llHideNotification;
    public final RecyclerView rv;
    public final SwitchCompat switchHideNotification;
    public final TextView tvClear;
    public final AppCompatTextView tvEmpty;
    public final AppCompatButton tvEnable;
    public final TextView tvHideNotifyTitle;
    public final TextView tvTip;
    public final ImageView ivApp3;
    public final ImageView ivApp4;
    public final ImageView ivAppElse;
    /**
     * The parameter order differs from the field declaration order: ivApp3, ivApp4 and ivAppElse
     * come right after ivApp2 here. The call in bind must follow this list, not the field list, or
     * ImageViews of the same type would be silently swapped.
     */
    private FragmentHideNotifyListBBinding(ConstraintLayout rootView, ConstraintLayout clTip,
                                           Guideline glApp, ImageView ivApp1, ImageView ivApp2, ImageView ivApp3, ImageView ivApp4, ImageView ivAppElse,
                                           ConstraintLayout llHideNotification,
                                           RecyclerView rv, SwitchCompat switchHideNotification, TextView tvClear,
                                           AppCompatTextView tvEmpty,
                                           AppCompatButton tvEnable, TextView tvHideNotifyTitle, TextView tvTip) {
        this.rootView = rootView;
        this.clTip = clTip;
        this.glApp = glApp;
        this.ivApp1 = ivApp1;
        this.ivApp2 = ivApp2;
        this.ivApp3 = ivApp3;
        this.ivApp4 = ivApp4;
        this.ivAppElse = ivAppElse;
        this.llHideNotification = llHideNotification;
        this.rv = rv;
        this.switchHideNotification = switchHideNotification;
        this.tvClear = tvClear;
        this.tvEmpty = tvEmpty;
        this.tvEnable = tvEnable;
        this.tvHideNotifyTitle = tvHideNotifyTitle;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHideNotifyListBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHideNotifyListBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given, so the parent
        // only supplies layout parameters. Attaching is done by the next step when requested.
        View root = inflater.inflate(R.layout.fragment_hide_notify_list_b, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true. With a null parent this dereference throws
            // NullPointerException, which is why the one-argument overload always passes false.
            parent.addView(root);
        }
        // Binding happens after any attach, so if bind fails, the root has already been added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHideNotifyListBBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup. When a check fails, control skips every later
        // lookup and falls through to the throw, with id still naming the first missing view.
        int id;

        id = R.id.clTip;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and returns null when no child has the ID.
        ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
        if (clTip != null) {
            id = R.id.glApp;
            Guideline glApp = ViewBindings.findChildViewById(rootView, id);
            if (glApp != null) {
                id = R.id.ivApp1;
                ImageView ivApp1 = ViewBindings.findChildViewById(rootView, id);
                if (ivApp1 != null) {
                    id = R.id.ivApp2;
                    ImageView ivApp2 = ViewBindings.findChildViewById(rootView, id);
                    if (ivApp2 != null) {
                        id = R.id.ivApp3;
                        ImageView ivApp3 = ViewBindings.findChildViewById(rootView, id);
                        if (ivApp3 != null) {
                            id = R.id.ivApp4;
                            ImageView ivApp4 = ViewBindings.findChildViewById(rootView, id);
                            if (ivApp4 != null) {
                                id = R.id.ivAppElse;
                                ImageView ivAppElse = ViewBindings.findChildViewById(rootView, id);
                                if (ivAppElse != null) {

                                    // Lookups run in this fixed order. For example, if ivAppElse
                                    // is found but llHideNotification is not, id equals
                                    // R.id.llHideNotification when the chain exits, and that name
                                    // appears in the exception.
                                    id = R.id.llHideNotification;
                                    ConstraintLayout llHideNotification = ViewBindings.findChildViewById(rootView, id);
                                    if (llHideNotification != null) {
                                        id = R.id.rv;
                                        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                                        if (rv != null) {
                                            id = R.id.switchHideNotification;
                                            SwitchCompat switchHideNotification = ViewBindings.findChildViewById(rootView, id);
                                            if (switchHideNotification != null) {
                                                id = R.id.tvClear;
                                                TextView tvClear = ViewBindings.findChildViewById(rootView, id);
                                                if (tvClear != null) {
                                                    id = R.id.tvEmpty;
                                                    AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvEmpty != null) {
                                                        id = R.id.tvEnable;
                                                        AppCompatButton tvEnable = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvEnable != null) {
                                                            id = R.id.tvHideNotifyTitle;
                                                            TextView tvHideNotifyTitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvHideNotifyTitle != null) {
                                                                id = R.id.tvTip;
                                                                TextView tvTip = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTip != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The arguments follow the constructor's
                                                                    // parameter order, and the root cast to
                                                                    // ConstraintLayout happens only at this point.
                                                                    return new FragmentHideNotifyListBBinding((ConstraintLayout) rootView, clTip
                                                                            , glApp, ivApp1, ivApp2, ivApp3, ivApp4, ivAppElse,
                                                                            llHideNotification,
                                                                            rv, switchHideNotification, tvClear, tvEmpty, tvEnable, tvHideNotifyTitle,
                                                                            tvTip);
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
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view. It throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view was absent from the inflated layout, so no binding is constructed and
        // the caller gets this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
